/*
 * Wraps a single VerifyToken string, which is null until set, with a plain getter and setter.
 */
package com.dratetra.resourcelib.bean;

public class RealPicBean {

    /**
     * VerifyToken : string
     */

    private String VerifyToken;

    public String getVerifyToken() {
        return VerifyToken;
    }

    public void setVerifyToken(String VerifyToken) {
        this.VerifyToken = VerifyToken;
    }
}
