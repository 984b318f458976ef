/*
 * Pairs a message with an int drawable for an adapter item. There is no no-argument constructor,
 * so every instance starts from a message, with the drawable either passed in or left at its
 * default.
 */
package com.dratetra.resourcelib.bean;

public class ItemAdapterBean {
    /**
     * Stays 0 when the one-argument constructor is used, so code that reads getDrawable must
     * handle 0 before using it as a resource.
     */
    private int drawable=0;
    private String message;

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public ItemAdapterBean(String message) {
        this.message = message;
    }

    public ItemAdapterBean(String message,int drawable) {
        this.message = message;
        this.drawable=drawable;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
