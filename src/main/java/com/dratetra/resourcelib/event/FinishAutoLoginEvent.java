package com.dratetra.resourcelib.event;

/**
 * Posted when a login finished elsewhere: the one-key login screen closes.
 */
public class FinishAutoLoginEvent {}
