/*
 * A Glide callback for the float ad image. It holds back the ad until its picture has loaded, then
 * hands the image and close views to the presenter's view on the presenter's handler.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;

class FloatAdLoadListener implements RequestListener<Drawable> {
    /**
     * Kept only so the presenter can be reached through it.
     */
    final FloatAdResultListener listener;
    final ImageView floatIv;
    final ImageView closeIv;

    FloatAdLoadListener(FloatAdResultListener listener, ImageView floatIv, ImageView closeIv) {
        this.listener = listener;
        this.floatIv = floatIv;
        this.closeIv = closeIv;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves failure handling to Glide. showFloatAd is never reached on this
        // path, so a failed image leaves no ad on screen.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
        if (listener.presenter.mHandler != null) {
            listener.presenter.mHandler.post(() -> {
                if (listener.presenter.getView() != null) {
                    ((X35LiveConfigContact.IView) listener.presenter.getView()).showFloatAd(floatIv, closeIv);
                }
            });
        }
        // Returning false lets Glide go on to put the drawable into floatIv after this callback.
        return false;
    }
}
