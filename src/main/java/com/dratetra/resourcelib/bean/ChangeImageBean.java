/*
 * Carries a list position and a replacement image URL, and can travel between Android components
 * as a Parcelable. writeToParcel flattens the two fields, and CREATOR rebuilds a bean from a
 * Parcel through the protected constructor.
 */
package com.dratetra.resourcelib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChangeImageBean implements Parcelable {
    private int changePosition;
    private String changeUrl;

    public ChangeImageBean(int changePosition, String changeUrl) {
        this.changePosition = changePosition;
        this.changeUrl = changeUrl;
    }

    /**
     * Reads in the same order that writeToParcel writes, the int and then the String. If the two
     * orders differ, the URL is read from the wrong bytes.
     */
    protected ChangeImageBean(Parcel in) {
        changePosition = in.readInt();
        changeUrl = in.readString();
    }

    public int getChangePosition() {
        return changePosition;
    }

    public void setChangePosition(int changePosition) {
        this.changePosition = changePosition;
    }

    public String getChangeUrl() {
        return changeUrl;
    }

    public void setChangeUrl(String changeUrl) {
        this.changeUrl = changeUrl;
    }

    /**
     * Android looks up this public static field by the name CREATOR to unparcel the type, so the
     * name and modifiers have to stay as they are.
     */
    public static final Creator<ChangeImageBean> CREATOR = new Creator<ChangeImageBean>() {
        @Override
        public ChangeImageBean createFromParcel(Parcel in) {
            return new ChangeImageBean(in);
        }

        @Override
        public ChangeImageBean[] newArray(int size) {
            return new ChangeImageBean[size];
        }
    };

    /**
     * Returns 0 because the bean writes only an int and a String and holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is not used. Any new field must be added here and in the Parcel
     * constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeInt(changePosition);
        dest.writeString(changeUrl);
    }
}
