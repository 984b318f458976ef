/*
 * Stand-in for the NIM UIKit's DataCacheManager (com.netease.nim.uikit.impl.cache): the UIKit
 * stand-in's providers read the in-process IM stand-in directly, so there is no cache to build.
 */
package com.netease.nim.uikit.impl.cache;

public final class DataCacheManager {

    private DataCacheManager() {
    }

    public static void buildDataCacheAsync() {
    }
}
