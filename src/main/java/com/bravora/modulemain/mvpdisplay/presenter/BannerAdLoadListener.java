/*
 * A Glide callback for the banner image. Once the picture is ready, it sizes the banner view from
 * the screen width and the image's aspect ratio. It then hands the banner and its close button to
 * the presenter's view on the presenter's handler.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;

class BannerAdLoadListener implements RequestListener<Drawable> {
    final BannerAdResultListener listener;
    final ImageView bannerIv;
    final ImageView closeIv;

    BannerAdLoadListener(BannerAdResultListener listener, ImageView bannerIv, ImageView closeIv) {
        this.listener = listener;
        this.bannerIv = bannerIv;
        this.closeIv = closeIv;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Nothing is shown on failure, because showBannerAd is only reached from onResourceReady.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
        if (listener.presenter.mHandler != null) {
            listener.presenter.mHandler.post(() -> {
                // Height divided by width of the loaded image; a 600x200 image gives 0.333.
                float ratio = resource.getIntrinsicHeight() * 1.0f / resource.getIntrinsicWidth();
                // Screen width minus 12dp on each side. On a 1080px screen where 12dp is 36px,
                // this gives 1008.
                float width = DisplayUtil.getDisplayMetrics(listener.presenter.getContext()).widthPixels - DisplayUtil.dip2px(listener.presenter.getContext(), 12) * 2.0f;
                // With the numbers above, 1008 * 0.333 is truncated to 336px. This replaces the
                // WRAP_CONTENT height set when the view was built.
                int height = (int) (width * ratio);
                bannerIv.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        height));
                if (listener.presenter.getView() != null) {
                    ((X35LiveConfigContact.IView) listener.presenter.getView()).showBannerAd(bannerIv, closeIv);
                }
            });
        }
        // Returning false lets Glide still set the drawable into bannerIv.
        return false;
    }
}
