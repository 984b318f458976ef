/*
 * Stand-in for the NIM UIKit's NimLocation (com.netease.nim.uikit.location.model): a place, as the
 * stand-in locator (NimLocationManager) and geocoder (NimGeocoder) answer it.
 */
package com.netease.nim.uikit.location.model;

public class NimLocation {

    private final double latitude;
    private final double longitude;
    private final String countryName;
    private final String provinceName;
    private final String cityName;
    private final String districtName;
    private final String streetName;
    private final String cityCode;

    public NimLocation(double latitude, double longitude, String countryName, String provinceName,
                       String cityName, String districtName, String streetName, String cityCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.countryName = countryName;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.districtName = districtName;
        this.streetName = streetName;
        this.cityCode = cityCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Always: the stand-in only makes places with coordinates. */
    public boolean hasCoordinates() {
        return true;
    }

    public boolean hasAddress() {
        return !getFullAddr().isEmpty();
    }

    /** Province, city (when not the same), district and street, run together as in Chinese. */
    public String getFullAddr() {
        StringBuilder address = new StringBuilder();
        for (String part : new String[]{provinceName, cityName, districtName, streetName}) {
            if (part != null && address.indexOf(part) < 0) {
                address.append(part);
            }
        }
        return address.toString();
    }

    /** The address as the locator gives it: the same as getFullAddr. */
    public String getAddrStr() {
        return getFullAddr();
    }

    public String getCountryName() {
        return countryName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getCityCode() {
        return cityCode;
    }
}
