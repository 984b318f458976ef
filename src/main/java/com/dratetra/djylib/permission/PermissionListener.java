/*
 * Callbacks for a permission request: granted, denied, choosing settings, or cancelling the
 * explanation dialog.
 */
package com.dratetra.djylib.permission;

import android.app.Activity;

public interface PermissionListener {
    void onGranted(String... permissions);

    void onDenied(Activity context, PermissionListener listener, String... permissions);

    void onToSetting(Activity context);

    void onCancel();
}
