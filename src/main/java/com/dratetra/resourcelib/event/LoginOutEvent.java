package com.dratetra.resourcelib.event;

/**
 * Posted when the user logs out.
 */
public class LoginOutEvent {}
