/*
 * Base listener that leaves only onGranted to subclasses: a denial shows the explanation dialog,
 * its settings button opens the app settings page, and cancel does nothing.
 */
package com.dratetra.djylib.permission;

import android.app.Activity;

public abstract class PermissionGrantedListener implements PermissionListener {
    @Override
    public void onDenied(Activity context, PermissionListener listener, String... permissions) {
        //没有权限
        PermissionUtil.showMessageByParams(context, PermissionUtil.getDeniedPermission(context, permissions), listener);
    }

    @Override
    public void onToSetting(Activity context) {
        PermissionUtil.toPermission(context);
    }

    @Override
    public void onCancel() {

    }
}
