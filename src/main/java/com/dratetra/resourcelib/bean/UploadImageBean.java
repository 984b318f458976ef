/*
 * Describes one image with local and remote URLs plus a tag ID and a tag value, all public mutable
 * Strings. Its ordering places beans with a non-empty tagValue ahead of beans without one.
 */
package com.dratetra.resourcelib.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class UploadImageBean implements Serializable, Comparable {
    public String nativeUrl;
    public String interNetUrl;
    public String tagId;
    public String tagValue;

    public UploadImageBean() {
        nativeUrl = "";
        interNetUrl = "";
        tagValue = "";
        tagId = "";
    }

    public UploadImageBean(String nativeUrl) {
        this.nativeUrl = nativeUrl;
        interNetUrl = "";
        tagValue = "";
        tagId = "";
    }

    /**
     * Stores the arguments as given, so tagValue may be null; compareTo treats null the same as
     * empty.
     */
    public UploadImageBean(String nativeUrl, String interNetUrl, String tagId, String tagValue) {
        this.interNetUrl = interNetUrl;
        this.nativeUrl = nativeUrl;
        this.tagId = tagId;
        this.tagValue = tagValue;
    }

    /**
     * The argument must be an UploadImageBean or the cast throws. For example, stable-sorting
     * tagValues "", "x", "" puts "x" first and keeps the two untagged beans in their order.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        UploadImageBean uploadImageBean = (UploadImageBean) o;
        if (!TextUtils.isEmpty(uploadImageBean.tagValue) && !TextUtils.isEmpty(this.tagValue))
            return 0;
        if (!TextUtils.isEmpty(uploadImageBean.tagValue))
            return 1;
        // Neither bean has a tagValue, so they compare equal.
        if (TextUtils.isEmpty(this.tagValue))
            return 0;
        // Only this bean has a tagValue, so it sorts before the other.
        return -1;
    }
}
