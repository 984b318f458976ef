/*
 * Holds a mobile number and a platform type.
 */
package com.dratetra.resourcelib.body;

public class CodeBody {

    /**
     * PlatType starts at 1, the same default ReqLoginBody uses, so callers need not set it.
     */
    private int PlatType = 1;
    private String Mobile;

    public int getPlatType() {
        return PlatType;
    }

    public void setPlatType(int PlatType) {
        this.PlatType = PlatType;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }
}
