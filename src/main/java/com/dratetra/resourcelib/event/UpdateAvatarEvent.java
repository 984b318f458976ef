package com.dratetra.resourcelib.event;

/**
 * Posted when the user's avatar changed.
 */
public class UpdateAvatarEvent {}
