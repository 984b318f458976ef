/*
 * Holds the four strings of a share: title, body text, icon and URL. Each is null until its setter
 * runs.
 */
package com.dratetra.resourcelib.bean;

/**
 * 我要分享类
 */
public class ShareBean {


    /**
     * Title : string
     * Context : string
     * Icon : string
     * Url : string
     */

    private String Title;
    /**
     * Context is an ordinary String field with a plain getter and setter; it has no relation to
     * android.content.Context.
     */
    private String Context;
    private String Icon;
    private String Url;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getContext() {
        return Context;
    }

    public void setContext(String Context) {
        this.Context = Context;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
