/*
 * Stand-in for the NIM UIKit's DialogMaker (com.netease.nim.uikit.common.ui.dialog): one progress
 * dialog at a time, a plain android.app.ProgressDialog.
 */
package com.netease.nim.uikit.common.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

@SuppressWarnings("deprecation")
public final class DialogMaker {

    private static ProgressDialog dialog;

    private DialogMaker() {
    }

    public static void showProgressDialog(Context context, String message) {
        showProgressDialog(context, message, true);
    }

    public static void showProgressDialog(Context context, String message, boolean cancelable) {
        dismissProgressDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // Its window went with a finished Activity.
            }
        }
        dialog = null;
    }
}
