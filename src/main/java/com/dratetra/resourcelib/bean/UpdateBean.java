/*
 * Holds the fields of one update check as a plain mutable holder whose setters assign directly.
 * The three flags are separate booleans that default to false, and nothing here ties
 * ForceUpdateFlag or ReLoginFlag to UpdateFlag.
 */
package com.dratetra.resourcelib.bean;

public class UpdateBean {

    private int KBValue;
    private boolean ReLoginFlag;
    private boolean ForceUpdateFlag;
    private String NewestVersion;
    private String SoftwareUrl;
    private boolean UpdateFlag;
    private String VersionText;

    public int getKBValue() {
        return KBValue;
    }

    /**
     * The parameter differs from the field only in case, so no this. prefix is needed.
     */
    public void setKBValue(int kbValue) {
        KBValue = kbValue;
    }

    public boolean isReLoginFlag() {
        return ReLoginFlag;
    }

    /**
     * Here the parameter has exactly the field's name, so this. is required or the field would
     * never change.
     */
    public void setReLoginFlag(boolean ReLoginFlag) {
        this.ReLoginFlag = ReLoginFlag;
    }

    public boolean isForceUpdateFlag() {
        return ForceUpdateFlag;
    }

    public void setForceUpdateFlag(boolean ForceUpdateFlag) {
        this.ForceUpdateFlag = ForceUpdateFlag;
    }

    public String getNewestVersion() {
        return NewestVersion;
    }

    public void setNewestVersion(String NewestVersion) {
        this.NewestVersion = NewestVersion;
    }

    public String getSoftwareUrl() {
        return SoftwareUrl;
    }

    public void setSoftwareUrl(String SoftwareUrl) {
        this.SoftwareUrl = SoftwareUrl;
    }

    public boolean isUpdateFlag() {
        return UpdateFlag;
    }

    public void setUpdateFlag(boolean UpdateFlag) {
        this.UpdateFlag = UpdateFlag;
    }

    public String getVersionText() {
        return VersionText;
    }

    public void setVersionText(String VersionText) {
        this.VersionText = VersionText;
    }
}
