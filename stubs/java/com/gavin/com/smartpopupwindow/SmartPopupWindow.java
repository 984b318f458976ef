/*
 * Stand-in for SmartPopupWindow (com.gavin.com.smartpopupwindow, a private library): an
 * android.widget.PopupWindow built by Builder.build(activity, view)...createPopupWindow(), which
 * dims the Activity's window while it shows and places itself beside an anchor with
 * showAtAnchorView. Only the members the app calls.
 */
package com.gavin.com.smartpopupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class SmartPopupWindow extends PopupWindow {

    /** Vertical placement for showAtAnchorView. */
    public static final class VerticalPosition {
        public static final int CENTER = 0;
        public static final int ABOVE = 1;
        public static final int BELOW = 2;
        public static final int ALIGN_TOP = 3;
        public static final int ALIGN_BOTTOM = 4;

        private VerticalPosition() {
        }
    }

    /** Horizontal placement for showAtAnchorView. */
    public static final class HorizontalPosition {
        public static final int CENTER = 0;
        public static final int LEFT = 1;
        public static final int RIGHT = 2;
        public static final int ALIGN_LEFT = 3;
        public static final int ALIGN_RIGHT = 4;

        private HorizontalPosition() {
        }
    }

    private final Activity activity;
    private float alpha = 1f;

    private SmartPopupWindow(Activity activity, View contentView, int width, int height) {
        super(contentView, width, height);
        this.activity = activity;
    }

    /**
     * Shows the popup beside anchor: vertical is a VerticalPosition (BELOW: under it, ABOVE: over
     * it, ALIGN_TOP/ALIGN_BOTTOM: edges level, CENTER: centred on it), horizontal a
     * HorizontalPosition (LEFT/RIGHT: outside it, ALIGN_LEFT/ALIGN_RIGHT: edges level, CENTER).
     */
    public void showAtAnchorView(View anchor, int vertical, int horizontal) {
        View content = getContentView();
        content.measure(measureSpec(getWidth()), measureSpec(getHeight()));
        int w = getWidth() > 0 ? getWidth() : content.getMeasuredWidth();
        int h = getHeight() > 0 ? getHeight() : content.getMeasuredHeight();
        int aw = anchor.getWidth();
        int ah = anchor.getHeight();
        int x;
        switch (horizontal) {
            case HorizontalPosition.LEFT: x = -w; break;
            case HorizontalPosition.RIGHT: x = aw; break;
            case HorizontalPosition.ALIGN_LEFT: x = 0; break;
            case HorizontalPosition.ALIGN_RIGHT: x = aw - w; break;
            default: x = (aw - w) / 2; break;
        }
        // showAsDropDown measures y from the anchor's bottom edge.
        int y;
        switch (vertical) {
            case VerticalPosition.ABOVE: y = -(ah + h); break;
            case VerticalPosition.BELOW: y = 0; break;
            case VerticalPosition.ALIGN_TOP: y = -ah; break;
            case VerticalPosition.ALIGN_BOTTOM: y = -h; break;
            default: y = -(ah + h) / 2; break;
        }
        dim(true);
        showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        dim(true);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        dim(false);
    }

    private void dim(boolean on) {
        if (alpha >= 1f || activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = on ? alpha : 1f;
        if (on) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(lp);
    }

    private static int measureSpec(int size) {
        if (size >= 0) {
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        }
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    public static class Builder {
        private final Activity activity;
        private final View contentView;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private float alpha = 1f;
        private boolean outsideTouchDismiss = true;
        private int softInputMode = -1;

        private Builder(Activity activity, View contentView) {
            this.activity = activity;
            this.contentView = contentView;
        }

        public static Builder build(Activity activity, View contentView) {
            return new Builder(activity, contentView);
        }

        /** Popup size in px, or ViewGroup.LayoutParams.WRAP_CONTENT / MATCH_PARENT. */
        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** Alpha of the Activity's window while the popup shows (1: not dimmed). */
        public Builder setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        /** Whether a touch outside the popup (or Back) closes it. */
        public Builder setOutsideTouchDismiss(boolean dismiss) {
            this.outsideTouchDismiss = dismiss;
            return this;
        }

        /** The soft keyboard resizes the window rather than covering the popup's fields. */
        public Builder setSoftInputMode() {
            this.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
            return this;
        }

        public SmartPopupWindow createPopupWindow() {
            SmartPopupWindow window = new SmartPopupWindow(activity, contentView, width, height);
            window.alpha = alpha;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setOutsideTouchable(outsideTouchDismiss);
            window.setFocusable(outsideTouchDismiss);
            if (softInputMode >= 0) {
                window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                window.setSoftInputMode(softInputMode);
            }
            return window;
        }
    }
}
