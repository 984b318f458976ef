/*
 * Looks up this app's package info to report its version name and code, with "" and 0 when the
 * lookup fails. It also opens an APK in the system installer through the app's FileProvider.
 */
package com.dratetra.djylib.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The app's version, and installing a downloaded update.
 */
public class AppUtils {

    /**
     * Uses no extra flags; any exception is logged and turned into null, which both getters map to
     * their fallback.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            L.E(e);
            return null;
        }
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Hands the APK to the system's package installer.
     */
    public static void installApk(Context context, File apk) {
        // The authority must match a FileProvider declared as packageName + ".fileprovider", and
        // the file must lie under one of its configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        // NEW_TASK lets a non-activity context start the installer; the read grant lets the
        // installer open the content URI.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
