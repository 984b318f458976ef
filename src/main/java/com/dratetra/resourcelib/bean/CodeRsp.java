/*
 * Pairs a mobile number with its verification code as two strings. Both stay null until set, and
 * neither is checked for format or length.
 */
package com.dratetra.resourcelib.bean;

public class CodeRsp {
    private String Mobile;
    private String MobileVCode;

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getMobileVCode() {
        return MobileVCode;
    }

    public void setMobileVCode(String mobileVCode) {
        MobileVCode = mobileVCode;
    }
}
