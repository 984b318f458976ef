package com.dratetra.resourcelib.event;

/**
 * Posted when the user published a post: their own post list reloads.
 */
public class RefreshMyDynamic {}
