/*
 * Shows toasts through the ToastUtils library using a custom layout with a text view and an
 * optional icon. The plain, exception, success and error variants all end in customToast, the last
 * two after loading their icon drawable. The toast view is always built from Utils.getApp(); the
 * Context or Fragment arguments only select an overload. customToast cancels any current toast,
 * then builds and shows the new one on the main thread after a 100 ms timer.
 */
package com.dratetra.djylib.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.hjq.toast.ToastUtils;
import com.dratetra.djylib.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ToastUtil {

    /**
     * No null check on msg here, unlike the Context overload, which drops a null message.
     */
    public static void showToast(String msg) {
        customToast(Utils.getApp(), msg, null);
    }

    public static void showToast(Context context, String msg) {
        if (msg != null) {
            customToast(Utils.getApp(), msg, null);
        }
    }


    public static void showExceptionToast(Context context, String msg) {
        // Wraps msg as 数据异常(msg); string concatenation turns a null msg into the text null.
        msg = "数据异常(" + msg +")";
        showToast(Utils.getApp(), msg);
    }

    public static void showExceptionToast(String msg) {
        msg = "数据异常(" + msg +")";
        showToast(Utils.getApp(), msg);
    }

    public static void showToast(Fragment fragment, String msg) {
        // fragment must be non-null here, unlike the success and error Fragment overloads, which
        // check for null.
        showToast(fragment.getContext(), msg);
    }

    public static void showSuccessToast(Context context, String msg) {
        // Does nothing when Utils.getApp() returns null; the drawable is loaded from the
        // application resources with no theme.
        if (Utils.getApp() != null) {
            Drawable drawable = ResourcesCompat.getDrawable(Utils.getApp().getApplicationContext().getResources(), R.drawable.common_toast_success, null);
            customToast(Utils.getApp(), msg, drawable);
        }
    }

    public static void showSuccessToast(String msg) {
        if (Utils.getApp() != null) {
            Drawable drawable = ResourcesCompat.getDrawable(Utils.getApp().getApplicationContext().getResources(), R.drawable.common_toast_success, null);
            customToast(Utils.getApp(), msg, drawable);
        }
    }

    public static void showSuccessToast(Fragment fragment, String msg) {
        if (fragment != null) {
            showSuccessToast(fragment.getContext(), msg);
        }
    }

    public static void showErrorToast(Context context, String msg) {
        if (Utils.getApp() != null) {
            Drawable drawable = ResourcesCompat.getDrawable(Utils.getApp().getApplicationContext().getResources(), R.drawable.common_toast_error, null);
            customToast(Utils.getApp(), msg, drawable);
        }
    }

    public static void showErrorToast(String msg) {
        if (Utils.getApp() != null) {
            Drawable drawable = ResourcesCompat.getDrawable(Utils.getApp().getApplicationContext().getResources(), R.drawable.common_toast_error, null);
            customToast(Utils.getApp(), msg, drawable);
        }
    }

    public static void showErrorToast(Fragment fragment, String msg) {
        if (fragment != null) {
            showErrorToast(fragment.getContext(), msg);
        }
    }

    /**
     * After cancelling, an Rx timer fires after 100 ms and observeOn moves the work to the main
     * thread. There the layout is inflated, msg is put in toast_text, the icon is set, and
     * ToastUtils.setView and show are called. Errors thrown there reach the error consumer and are
     * only printed.
     */
    protected static void customToast(Context context, String msg, Drawable icon) {

        ToastUtils.cancel();

        Observable.timer(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    LayoutInflater inflater = (LayoutInflater) Utils.getApp().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated with a null parent because the view is handed to ToastUtils instead
                    // of being attached to a view hierarchy.
                    View layout = inflater.inflate(R.layout.common_toast_layout, null);

                    ImageView toast_icon = (ImageView) layout.findViewById(R.id.toast_icon);

                    TextView toast_text = (TextView) layout.findViewById(R.id.toast_text);
                    toast_text.setText(msg);

                    if (icon != null) {
                        toast_icon.setVisibility(View.VISIBLE);
                        toast_icon.setImageDrawable(icon);
                    } else {
                        // GONE rather than INVISIBLE, so the hidden icon takes no space in the
                        // layout.
                        toast_icon.setVisibility(View.GONE);
                    }

                    ToastUtils.setView(layout);
                    ToastUtils.show(msg);
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }
}
