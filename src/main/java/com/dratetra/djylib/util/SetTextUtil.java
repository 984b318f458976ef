/*
 * TextView helpers that ignore a null view and show non-text values through String.valueOf.
 */
package com.dratetra.djylib.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class SetTextUtil {

    /**
     * Shows a text, or a number as its digits; null shows as empty.
     */
    public static void setText(TextView textView, Object text) {
        if (textView != null) {
            // A CharSequence passes through unchanged and keeps its spans; an Integer 42 shows as
            // "42".
            textView.setText(text == null ? "" : text instanceof CharSequence ? (CharSequence) text : String.valueOf(text));
        }
    }

    /**
     * Empty text hides the view, other text shows it.
     */
    public static void setTextWithGone(TextView textView, CharSequence text) {
        if (textView == null) {
            return;
        }
        // Visibility is set before the text; a null or zero-length text gives GONE.
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        textView.setText(text);
    }
}
