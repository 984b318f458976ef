/*
 * Stand-in for CityInfoBean of CityPicker (crazyandcoder, com.lljjcoder.style.citylist.bean): a
 * province or city: its area code (id), name and, for a province, its cities. Only the members the
 * app calls.
 */
package com.lljjcoder.style.citylist.bean;

import java.util.ArrayList;

public class CityInfoBean {

    private String id;
    private String name;
    private ArrayList<CityInfoBean> cityList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The cities of a province (empty for a city). */
    public ArrayList<CityInfoBean> getCityList() {
        if (cityList == null) {
            cityList = new ArrayList<>();
        }
        return cityList;
    }
}
