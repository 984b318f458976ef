package com.dratetra.resourcelib.event;

/**
 * The outcome of a WeChat payment, posted by the WeChat pay result screen.
 */
public class WXPayResultEvent {
    public boolean success;

    public WXPayResultEvent(boolean success) {
        this.success = success;
    }
}
