package com.dratetra.resourcelib.event;

/**
 * Posted when the avatar or album changed.
 */
public class RefreshAvatarEvent {}
