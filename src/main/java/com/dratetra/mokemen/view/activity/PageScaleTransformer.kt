/*
 * Shrinks ViewPager pages vertically by their distance from the center: scaleY is 1 at position 0
 * and 0.9 at one page away or beyond.
 */
package com.dratetra.mokemen.view.activity

import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * 编辑资料界面Viewpager滑动缩放动画
 */
object PageScaleTransformer : ViewPager.PageTransformer {
  
    override fun transformPage(page: View, position: Float) {
        if (position < -1 || position > 1) {
            page.scaleY = 0.9f
        } else if (position < 0) {
            // Example: position -0.5 gives 1 + 0.1 × -0.5 = 0.95.
            page.scaleY = 1+0.1f* position
        } else {
            page.scaleY = 1-0.1f* position
        }
    }
}
