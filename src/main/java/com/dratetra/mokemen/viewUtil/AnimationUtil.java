/*
 * Runs the X and Y scale animators of AnimatorUtil together on one view, using the values 0.8, 0.9
 * and 1.0, over 200 milliseconds.
 */
package com.dratetra.mokemen.viewUtil;

import android.animation.AnimatorSet;
import android.view.View;

import com.dratetra.djylib.util.AnimatorUtil;

public class AnimationUtil {

    public static void enlargeAndDecreaseAnimator(View imageView) {
        AnimatorSet animatorSet= new AnimatorSet();
        animatorSet.play(AnimatorUtil.scaleYAnimator(imageView,0.8f,0.9f,1.0f))
                .with(AnimatorUtil.scaleXAnimator(imageView,0.8f,0.9f,1.0f));
        animatorSet.setDuration(200);
        animatorSet.start();
    }
}
