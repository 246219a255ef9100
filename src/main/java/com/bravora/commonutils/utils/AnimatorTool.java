package com.bravora.commonutils.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Small view animations.
 */
public class AnimatorTool {

    /**
     * Shakes the view sideways a few times (about half a second), started at once.
     */
    public static Animator shakeAnimator(View view, Animator.AnimatorListener listener) {
        float d = view.getResources().getDisplayMetrics().density * 8;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, -d, d, -d, d, -d / 2, d / 2, 0);
        animator.setDuration(500);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
        return animator;
    }
}
