/*
 * Stand-in for ToastUtils (getActivity/ToastUtils, package com.hjq.toast): shows a plain
 * android.widget.Toast, with the view given to setView when there is one. Only the members the app
 * calls.
 */
package com.hjq.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Method;

public final class ToastUtils {

    private static View sView;
    private static Toast sToast;

    private ToastUtils() {
    }

    /**
     * Cancels the toast shown last, if any.
     */
    public static void cancel() {
        runOnMain(() -> {
            if (sToast != null) {
                sToast.cancel();
                sToast = null;
            }
        });
    }

    /**
     * The view for the toasts shown from now on. Its context is the one the toasts use.
     */
    public static void setView(View view) {
        sView = view;
    }

    /**
     * Shows text: in the set view when there is one (its TextView, or the one with id
     * android.R.id.message, gets the text), else as a plain text toast. Texts longer than 20
     * characters stay longer.
     */
    @SuppressWarnings("deprecation")
    public static void show(CharSequence text) {
        final View view = sView;
        runOnMain(() -> {
            if (sToast != null) {
                sToast.cancel();
            }
            int duration = text != null && text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
            Toast toast;
            if (view != null) {
                TextView message = null;
                if (view instanceof TextView) {
                    message = (TextView) view;
                } else if (view.findViewById(android.R.id.message) instanceof TextView) {
                    message = view.findViewById(android.R.id.message);
                }
                if (message != null) {
                    message.setText(text);
                }
                toast = new Toast(view.getContext().getApplicationContext());
                toast.setView(view);
                toast.setDuration(duration);
            } else {
                toast = Toast.makeText(applicationContext(), text, duration);
            }
            sToast = toast;
            toast.show();
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * The Application is looked up through ActivityThread, so no init call is needed here; the
     * real ToastUtils throws from show until ToastUtils.init(Application) has been called.
     */
    private static Context applicationContext() {
        try {
            Method method = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            Object application = method.invoke(null);
            if (application != null) {
                return (Context) application;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ToastUtils: no Application", e);
        }
        throw new IllegalStateException("ToastUtils: no Application is running yet");
    }
}
