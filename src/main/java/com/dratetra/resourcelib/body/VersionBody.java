/*
 * Holds a version name and code, an OS type code and a channel string.
 */
package com.dratetra.resourcelib.body;

/**
 * 检查版本
 */

public class VersionBody {

    private String VersionName;
    private int VersionCode;
    /**
     * OS_Type keeps its underscore in the accessor names getOS_Type and setOS_Type; VersionCode is
     * an int, while VersionName is free text.
     */
    private int OS_Type;
    private String Channel;

    public int getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(int VersionCode) {
        this.VersionCode = VersionCode;
    }

    public String getChannel() {
        return Channel;
    }

    public void setChannel(String Channel) {
        this.Channel = Channel;
    }

    public String getVersionName() {
        return VersionName;
    }

    public void setVersionName(String VersionName) {
        this.VersionName = VersionName;
    }

    public int getOS_Type() {
        return OS_Type;
    }

    public void setOS_Type(int OS_Type) {
        this.OS_Type = OS_Type;
    }
}
