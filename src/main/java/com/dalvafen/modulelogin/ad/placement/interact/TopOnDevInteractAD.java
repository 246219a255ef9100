/*
 * Dev-mode interact placement that shows a single 60 dp icon. load stamps the request, asks Glide
 * to fetch the platform's dev icon at original size with full disk caching into the icon view, and
 * reports the icon and link as loading. A Glide failure reports a failure, and a success posts the
 * ready event. show passes the icon to the listener and logs the show, and a tap on the icon logs
 * and reports a click with the dev link.
 */
package com.dalvafen.modulelogin.ad.placement.interact;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dalvafen.bussiness.ad.IADPlatform;
import com.bravora.commonutils.utils.DisplayUtil;

/** 开发者模式-TopOn */
public class TopOnDevInteractAD extends BaseInteractAD {

    private ImageView mAdInteractIconIv;

    public TopOnDevInteractAD(Context context, IADPlatform platform) {
        super(context, platform);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) DisplayUtil.dip2px(getContext(), 60), (int) DisplayUtil.dip2px(getContext(), 60));
        mAdInteractIconIv = new ImageView(getContext());
        mAdInteractIconIv.setLayoutParams(layoutParams);
        // The click reports the value from getPlacementIdOfDevInteractUrl to both the listener and
        // the log.
        mAdInteractIconIv.setOnClickListener(view -> performClick(true, mPlatform.getPlacementIdOfDevInteractUrl()));
    }


    @Override
    public void load() {
        performPreLoad();
        Glide.with(getContext()).load(mPlatform.getPlacementIdOfDevInteractIcon())
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL
                ).diskCacheStrategy(DiskCacheStrategy.ALL))
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                                boolean isFirstResource) {
                        // The failure is sent with a fixed message as its code, and returning
                        // false leaves Glide's own error handling on the target in place.
                        performFailed(true, "渲染失败");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        // Posting defers the ready callback to the main thread, after Glide has
                        // returned.
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                performLoaded(true);
                            }
                        });
                        // Returning false lets Glide still set the drawable into the icon view.
                        return false;
                    }
                })
                .into(mAdInteractIconIv);

        // This runs right after the request starts; because the ready event is posted, onAdLoading
        // reaches the listener before onAdReady when load is called on the main thread.
        performLoading(mPlatform.getPlacementIdOfDevInteractIcon(), mPlatform.getPlacementIdOfDevInteractUrl());
    }

    @Override
    public void show() {
        // Null params leave the 60 dp layout params from the constructor on the view.
        performAttachView(mAdInteractIconIv, null);
        performShown(true);
    }

    @Override
    protected int getPosition() {
        // Returning 8 makes performStartLoad use the dev factory rule.
        return 8;
    }
}
