package com.dratetra.resourcelib.event;

/**
 * Posted when circles changed (created, updated, followed): circle lists reload.
 */
public class RefreshSocialCircleEvent {}
