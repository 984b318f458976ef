/*
 * Holds a single picture URL string, null until setPicUrl is called.
 */
package com.dratetra.resourcelib.body;

/**
 * 上传头像之后的图片检测
 *
 */
public class CheckPictureBody {

    private String PicUrl;

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String PicUrl) {
        this.PicUrl = PicUrl;
    }
}
