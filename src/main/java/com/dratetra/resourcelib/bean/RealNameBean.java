/*
 * Carries one boolean, Result, which reads false until setResult is called.
 */
package com.dratetra.resourcelib.bean;

public class RealNameBean {

    /**
     * Result : true
     */

    private boolean Result;

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean Result) {
        this.Result = Result;
    }
}
