package com.dratetra.resourcelib.event;

/**
 * Posted when the real-name verification was submitted.
 */
public class RealNameEvent {}
