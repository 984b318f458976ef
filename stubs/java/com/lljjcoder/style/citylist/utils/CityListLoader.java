/*
 * Stand-in for CityListLoader of CityPicker (crazyandcoder, com.lljjcoder.style.citylist.utils):
 * the provinces and their cities, read (once, on first use) from the app's asset
 * china_city_data.json (a small list: a few provinces with a few cities each). Only the members
 * the app calls.
 */
package com.lljjcoder.style.citylist.utils;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.style.citylist.bean.CityInfoBean;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public final class CityListLoader {

    public static final String CITY_DATA = "china_city_data.json";

    private static final CityListLoader INSTANCE = new CityListLoader();

    private ArrayList<CityInfoBean> proListData;

    private CityListLoader() {
    }

    public static CityListLoader getInstance() {
        return INSTANCE;
    }

    /** The provinces (an ArrayList). */
    public synchronized ArrayList<CityInfoBean> getProListData() {
        // The data is read lazily from the running Application's assets on the first call; the
        // real loader fills this list only after loadProData(context) has been called.
        if (proListData == null) {
            try (Reader reader = new InputStreamReader(application().getAssets().open(CITY_DATA), StandardCharsets.UTF_8)) {
                proListData = new Gson().fromJson(reader, new TypeToken<ArrayList<CityInfoBean>>() { }.getType());
            } catch (IOException e) {
                throw new IllegalStateException("CityListLoader: cannot read asset " + CITY_DATA, e);
            }
        }
        return proListData;
    }

    private static Application application() {
        try {
            Object application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (application != null) {
                return (Application) application;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("CityListLoader: no Application", e);
        }
        throw new IllegalStateException("CityListLoader: no Application is running yet");
    }
}
