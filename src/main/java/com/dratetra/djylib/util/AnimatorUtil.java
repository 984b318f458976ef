/*
 * Builds ObjectAnimators that drive a View's float properties by name, so each helper is a thin
 * call to ObjectAnimator.ofFloat with one of the property-name constants. The shake helpers add a
 * duration, a repeat mode and easing on top of the rotation helper. AnimatorEndListener lets
 * callers react only to an animation's end. Nothing here starts an animation, so callers must call
 * start() on the result.
 */
package com.dratetra.djylib.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class AnimatorUtil {
    /**
     * These strings must match View setter names (rotation maps to setRotation), because
     * ObjectAnimator looks up the property by name at run time.
     */
    public static final String ROTATION = "rotation";
    public static final String SCALE_X = "scaleX";
    public static final String SCALE_Y = "scaleY";
    public static final String TRANSLATION_X = "translationX";
    public static final String TRANSLATION_Y = "translationY";
    public static final String ALPHA = "alpha";

    public static ObjectAnimator rotationAnimator(View target, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, ROTATION, values);
        return animator;
    }

    public static ObjectAnimator scaleXAnimator(View target, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, SCALE_X, values);
        return animator;
    }

    public static ObjectAnimator scaleYAnimator(View target, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, SCALE_Y, values);
        return animator;
    }

    public static ObjectAnimator translationXAnimator(View target, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, TRANSLATION_X, values);
        return animator;
    }

    public static ObjectAnimator translationYAnimator(View target, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, TRANSLATION_Y, values);
        return animator;
    }

    public static ObjectAnimator alphaAnimator(View target, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, ALPHA, values);
        return animator;
    }

    /**
     * 摇摆动画
     */
    public static ObjectAnimator shakeAnimator(View target, int duration) {
        // Thirteen keyframes give three full swings of ±30 degrees that end at rest. With the 1500
        // ms default, each of the 12 gaps lasts 125 ms, and the interpolator eases the whole run
        // rather than each swing.
        ObjectAnimator animator = rotationAnimator(target, 0, 30, 0, -30, 0, 30, 0, -30, 0, 30, 0,
                -30, 0);
        animator.setDuration(duration);
        // REVERSE only has an effect if the caller also sets a repeat count, because the default
        // count is 0.
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        return animator;
    }

    /**
     * 摇摆动画，默认时长1500毫秒
     */
    public static ObjectAnimator shakeAnimator(View target) {
        return shakeAnimator(target, 1500);
    }

    /**
     * Empty start, cancel and repeat callbacks leave subclasses to implement only onAnimationEnd;
     * a cancelled animation still reaches onAnimationEnd.
     */
    public static abstract class AnimatorEndListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
