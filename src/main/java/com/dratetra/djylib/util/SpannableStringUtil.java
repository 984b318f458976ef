/*
 * Builds SpannableString values for display: a ForegroundColorSpan whose color comes from a color
 * resource id, an optional ClickableSpan that forwards taps to an OnSpanClickListener, or a bold
 * StyleSpan. Some overloads find each highlight string with indexOf, so only its first occurrence
 * is styled. Others take an explicit start/end range, and the range-less forms call them with 0
 * and the text length. The clickable spans give updateDrawState an empty body, so the span adds no
 * underline or link color and the foreground color stays visible.
 */
package com.dratetra.djylib.util;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

public class SpannableStringUtil {
    /**
     * Receives the text behind the tapped span: the matched highlight string in the search
     * overload, or the whole text in the range overload.
     */
    public interface OnSpanClickListener {
        /**
         * 点击事件的回调
         *
         * @param text 点击文字
         */
        void onClick(String text);
    }

    /**
     * Colors only the first occurrence of highLight: for text "abcabc" and highLight "bc", indexOf
     * gives 1, so the span covers [1, 3) and the second "bc" stays plain. highLight must be
     * non-null because toString is called on it.
     */
    public static SpannableString getSpannable(Context context, CharSequence text, CharSequence highLight,
                                               @ColorRes int LightColor) {
        // Null or empty text yields an empty SpannableString instead of an exception.
        if (text == null || TextUtils.isEmpty(text.toString())) {
            return new SpannableString("");
        }
        String source = text.toString();
        String temp = highLight.toString();
        SpannableString spanString = new SpannableString(text.toString());
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(LightColor));
        //高亮
        int start = source.indexOf(temp);
        if (start >= 0) {
            // SPAN_EXCLUSIVE_INCLUSIVE lets characters inserted right after the match take the
            // color too. If the highlight is absent, start is -1 and the text comes back unstyled.
            spanString.setSpan(span, start, start + temp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            return spanString;
        }
        return spanString;
    }

    /**
     * Each highlight string gets its own color span and, when clickListener is set, its own
     * ClickableSpan that reports that string. One text can therefore hold several separately
     * tappable phrases. A highlight that does not occur in text is skipped.
     */
    public static SpannableString getSpannable(Context context, CharSequence text, @ColorRes int LightColor,
                                               final OnSpanClickListener clickListener, CharSequence... highLight) {
        if (text == null || TextUtils.isEmpty(text.toString())) {
            return new SpannableString("");
        }
        StateListDrawable stateListDrawable = new StateListDrawable();
        String source = text.toString();
        SpannableString spanString = new SpannableString(text.toString());
        for (final CharSequence temp : highLight) {
            String item = temp.toString();
            ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(LightColor));
            //高亮
            int start = source.indexOf(item);
            if (start >= 0) {
                spanString.setSpan(span, start, start + item.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                if (clickListener != null) {
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            // 不绘制默认的链接样式
                        }

                        @Override
                        public void onClick(@NonNull View widget) {
                            clickListener.onClick(temp.toString());
                        }
                    };
                    // Uses the same range as the color span, so the tappable area is exactly the
                    // colored characters.
                    spanString.setSpan(clickableSpan, start, start + item.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spanString;
    }

    /**
     * Adds a color span to an existing spanString, so several calls can stack highlights on one
     * object. A null spanString is replaced by a new one built from text. Offsets are found in
     * text, so spanString must hold the same characters; otherwise the span lands elsewhere or
     * setSpan throws IndexOutOfBoundsException.
     */
    public static SpannableString getSpannable(Context context, SpannableString spanString, CharSequence text,
                                               CharSequence highLight, int LightColor) {
        if (text == null || TextUtils.isEmpty(text.toString())) {
            return new SpannableString("");
        }
        String source = text.toString();
        String temp = highLight.toString();
        if (spanString == null) {
            spanString = new SpannableString(text.toString());
        }
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(LightColor));
        //高亮
        int start = source.indexOf(temp);
        if (start >= 0) {
            spanString.setSpan(span, start, start + temp.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spanString;
    }

    /**
     * 获取点击标签文案
     *
     * @param text     总文案
     * @param start    起始
     * @param end      结束
     * @param listener 回调
     * @return
     */
    public static SpannableString getSpannable(Context context, final CharSequence text, int start, int end,
                                               @ColorRes int LightColor, final OnSpanClickListener listener) {
        // Requires 0 <= start <= end <= text length, otherwise setSpan throws
        // IndexOutOfBoundsException. The listener receives the entire text, not just the start–end
        // slice.
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foreSpan = new ForegroundColorSpan(context.getResources().getColor(LightColor));
        spannableString.setSpan(foreSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (listener != null) {
            ClickableSpan clickSpan = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onClick(text.toString());
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // 不绘制默认的链接样式
                }

            };
            spannableString.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static SpannableString getSpannable(Context context, CharSequence text, int start, int end,
                                               @ColorRes int LightColor) {
        return getSpannable(context, text, start, end, LightColor, null);
    }

    public static SpannableString getSpannable(Context context, CharSequence text,
                                               @ColorRes int LightColor, final OnSpanClickListener clickListener) {
        // Covers the whole text; an empty text gives the range 0..0.
        return getSpannable(context, text, 0, TextUtils.isEmpty(text) ? 0 : text.length(), LightColor, clickListener);
    }

    /**
     * Bolds [start, end) under the same bounds rule as setSpan.
     */
    public static SpannableString getBoldSpannable(CharSequence text, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannable.setSpan(styleSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static SpannableString getBoldSpannable(CharSequence text) {
        return getBoldSpannable(text, 0, TextUtils.isEmpty(text) ? 0 : text.length());
    }

}
