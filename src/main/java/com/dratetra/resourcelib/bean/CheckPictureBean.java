/*
 * Wraps a single int Result, which is 0 until set, with a plain getter and setter.
 */
package com.dratetra.resourcelib.bean;

public class CheckPictureBean {
    private int Result;

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }
}
