package com.dratetra.resourcelib.event;

/**
 * Posted when the user published a marriage card.
 */
public class RefreshMyMarriage {}
