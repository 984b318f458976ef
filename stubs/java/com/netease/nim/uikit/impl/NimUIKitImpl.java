/*
 * Stand-in for the NIM UIKit's NimUIKitImpl (com.netease.nim.uikit.impl): only the location
 * provider the app asks it for.
 */
package com.netease.nim.uikit.impl;

import com.netease.nim.uikit.api.model.location.LocationProvider;

public final class NimUIKitImpl {

    private static final LocationProvider LOCATION_PROVIDER = new LocationProvider();

    private NimUIKitImpl() {
    }

    public static LocationProvider getLocationProvider() {
        return LOCATION_PROVIDER;
    }
}
