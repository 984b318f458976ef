package com.dratetra.djylib.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class SetTextUtil {

    /**
     * Null text shows as empty.
     */
    public static void setText(TextView textView, CharSequence text) {
        if (textView != null) {
            textView.setText(text == null ? "" : text);
        }
    }

    public static void setText(TextView textView, int number) {
        setText(textView, String.valueOf(number));
    }

    /**
     * Empty text hides the view, other text shows it.
     */
    public static void setTextWithGone(TextView textView, CharSequence text) {
        if (textView == null) {
            return;
        }
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        textView.setText(text);
    }
}
