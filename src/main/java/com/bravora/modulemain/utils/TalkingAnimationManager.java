package com.bravora.modulemain.utils;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.dalvafen.bussiness.device.talk.TalkingCallback;

/**
 * The wave around the talk button: a steady pulse (startDefaultAnimation) while the line is open,
 * and a shape from the microphone's level while talking (show, by the screen).
 */
public abstract class TalkingAnimationManager implements TalkingCallback {

    /**
     * Draws the wave for a level: transRate 0-1, the parts of the wave left out.
     */
    public abstract void show(int widthToRemove, float heightToRemove, float transRate);

    /** Hands each ended animation to animationEnd. */
    private final Animation.AnimationListener mEndListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation a) {
        }

        @Override
        public void onAnimationEnd(Animation a) {
            animationEnd(a);
        }

        @Override
        public void onAnimationRepeat(Animation a) {
        }
    };

    /**
     * An animation ended; the screen usually goes back to the pulse.
     */
    protected void animationEnd(Animation animation) {
    }

    /**
     * The steady pulse: the wave grows a fifth and back, once; animationEnd follows.
     */
    public AnimationSet startDefaultAnimation() {
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation animation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(600);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(1);
        animation.setAnimationListener(mEndListener);
        set.addAnimation(animation);
        return set;
    }

    /**
     * The wave for one level: it grows by transRate and back; animationEnd follows.
     */
    public AnimationSet transformAnimation(float transRate, float heightToRemove, int widthToRemove) {
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation animation = new ScaleAnimation(1f, 1f + transRate, 1f, 1f + transRate,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        set.addAnimation(animation);
        set.setAnimationListener(mEndListener);
        return set;
    }

    @Override
    public void onTalking(int volume) {
        float rate = Math.max(0, Math.min(100, volume)) / 100f;
        show(0, 1f - rate, rate);
    }
}
