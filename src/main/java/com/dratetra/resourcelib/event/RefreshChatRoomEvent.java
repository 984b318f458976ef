package com.dratetra.resourcelib.event;

/**
 * Posted when a circle's chat room data changed (follow, settings).
 */
public class RefreshChatRoomEvent {}
