/*
 * Holds the data for creating a group: the creator's user ID, icon, name, sign, an open-type code
 * and a nested location. Only the nested LocationInfoBean is Parcelable, so a location can be
 * passed through an Android Parcel on its own while the outer body cannot. UpdateGroupInfoBody and
 * UserIdBody reuse the same location type.
 */
package com.dratetra.resourcelib.body;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateGroupBody {

    private int CreateUserID;
    private String GroupIcon;
    private String GroupName;
    private String GroupSign;
    /**
     * The open-type code is kept as a bare int; this class places no limit on its values.
     */
    private int GroupOpenTypeID;
    private LocationInfoBean LocationInfo;

    public int getCreateUserID() {
        return CreateUserID;
    }

    public void setCreateUserID(int CreateUserID) {
        this.CreateUserID = CreateUserID;
    }

    public String getGroupIcon() {
        return GroupIcon;
    }

    public void setGroupIcon(String GroupIcon) {
        this.GroupIcon = GroupIcon;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public String getGroupSign() {
        return GroupSign;
    }

    public void setGroupSign(String GroupSign) {
        this.GroupSign = GroupSign;
    }

    public int getGroupOpenTypeID() {
        return GroupOpenTypeID;
    }

    public void setGroupOpenTypeID(int GroupOpenTypeID) {
        this.GroupOpenTypeID = GroupOpenTypeID;
    }

    public LocationInfoBean getLocationInfo() {
        return LocationInfo;
    }

    public void setLocationInfo(LocationInfoBean LocationInfo) {
        this.LocationInfo = LocationInfo;
    }

    /**
     * Nine location strings, coordinates included, are kept as text rather than numbers, so
     * parsing and checking fall to whoever reads them.
     */
    public static class LocationInfoBean implements Parcelable {

        /**
         * Lat and Long are strings, so a value such as "31.2" is stored exactly as set and never
         * checked as a number.
         */
        private String Lat;
        private String Long;
        private String LocationName;
        private String Country;
        private String Province;
        private String City;
        private String District;
        private String Street;
        private String StreetNum;

        public String getCountry() {
            return Country;
        }

        public void setCountry(String Country) {
            this.Country = Country;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String Province) {
            this.Province = Province;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getDistrict() {
            return District;
        }

        public void setDistrict(String District) {
            this.District = District;
        }

        public String getStreet() {
            return Street;
        }

        public void setStreet(String Street) {
            this.Street = Street;
        }

        public String getStreetNum() {
            return StreetNum;
        }

        public void setStreetNum(String StreetNum) {
            this.StreetNum = StreetNum;
        }


        /**
         * The public no-arg constructor leaves every field null for use with the setters; the
         * protected Parcel constructor below is called by CREATOR.
         */
        public LocationInfoBean() {
        }

        public String getLat() {
            return Lat;
        }

        public void setLat(String Lat) {
            this.Lat = Lat;
        }

        public String getLocationName() {
            return LocationName;
        }

        public void setLocationName(String LocationName) {
            this.LocationName = LocationName;
        }

        public String getLong() {
            return Long;
        }

        public void setLong(String Long) {
            this.Long = Long;
        }

        /**
         * Reads the strings back in the exact order writeToParcel wrote them: Lat, LocationName,
         * Long, then Country through StreetNum. Parcel values carry no names, so reordering either
         * method alone would shift each later value into the wrong field; for example, Long would
         * receive the location name.
         */
        protected LocationInfoBean(Parcel in) {
            this.Lat = in.readString();
            this.LocationName = in.readString();
            this.Long = in.readString();
            this.Country = in.readString();
            this.Province = in.readString();
            this.City = in.readString();
            this.District = in.readString();
            this.Street = in.readString();
            this.StreetNum = in.readString();
        }


        /**
         * Returns 0 because the bean holds only strings and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all nine strings in a fixed order that differs from the declaration order; a null
         * string is written as null and read back as null, and the flags argument is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Lat);
            dest.writeString(this.LocationName);
            dest.writeString(this.Long);
            dest.writeString(this.Country);
            dest.writeString(this.Province);
            dest.writeString(this.City);
            dest.writeString(this.District);
            dest.writeString(this.Street);
            dest.writeString(this.StreetNum);
        }


        /**
         * Parcelable factory required by Android: createFromParcel rebuilds a bean through the
         * Parcel constructor, and newArray allocates an array of the given size with null slots.
         */
        public static final Creator<LocationInfoBean> CREATOR = new Creator<LocationInfoBean>() {
            @Override
            public LocationInfoBean createFromParcel(Parcel in) {
                return new LocationInfoBean(in);
            }

            @Override
            public LocationInfoBean[] newArray(int size) {
                return new LocationInfoBean[size];
            }
        };

    }
}
