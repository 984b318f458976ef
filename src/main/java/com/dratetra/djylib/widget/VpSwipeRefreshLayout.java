/*
 * Keeps the pull-to-refresh gesture from taking over a mostly horizontal drag, so horizontally
 * scrolling children can handle it. ACTION_DOWN records the start point and clears the flag.
 * ACTION_MOVE compares the horizontal and vertical distances from that start, and the flag is
 * cleared again on ACTION_UP or ACTION_CANCEL. Every other case falls through to
 * SwipeRefreshLayout's own interception.
 */
package com.dratetra.djylib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dratetra.djylib.R;

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(R.color.common_theme_color);
        // The touch slop is the density-scaled distance in pixels a finger must travel before the
        // move counts as a drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private final int mTouchSlop;

    private float startX;
    private float startY;
    private boolean mIsVpDragger;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is judged horizontal, none of its remaining moves are
                // intercepted.
                if (mIsVpDragger) {
                    return false;
                }
                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // With a slop of 16 px, a move of dx = 20 and dy = 5 is judged horizontal and left
                // to the children, while dx = 20 and dy = 25 falls through to the refresh logic.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsVpDragger = false;
                break;
        }
        // 默认判断
        return super.onInterceptTouchEvent(ev);
    }
}
