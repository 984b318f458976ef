/*
 * Stand-in for AMap's location answer (com.amap.api:location), see AMapLocationClient.
 */
package com.amap.api.location;

public class AMapLocation {
    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;
    private final String cityCode;

    AMapLocation(double latitude, double longitude, String province, String city, String cityCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    /** 0: a location was found. */
    public int getErrorCode() {
        return 0;
    }
}
