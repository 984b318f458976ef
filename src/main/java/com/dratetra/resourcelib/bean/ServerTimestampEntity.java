package com.dratetra.resourcelib.bean;

/**
 * The server's current time, in seconds.
 */
public class ServerTimestampEntity {
    private long Timestamp;

    public long getTimestamp() {
        return Timestamp;
    }
}
