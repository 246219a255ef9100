/*
 * Interact placement that shows an 80 dp square holding an ad icon, with a close button in its top
 * right corner. load works like the dev placement but uses the platform's pre icon and link: it
 * stamps the request, fetches the icon with Glide into the icon view, reports loading, and turns
 * the Glide result into a failure or a posted ready event. show passes the whole container to the
 * listener and logs the show. Tapping the icon reports a click, and tapping close reports a
 * dismissal. Position 9 sends loads through the pre factory rule.
 */
package com.dalvafen.modulelogin.ad.placement.interact;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.modulelogin.R;
import com.bravora.commonutils.utils.DisplayUtil;

public class TopOnPreInteractAD extends BaseInteractAD {

    private final FrameLayout mAdContainer;
    private ImageView mAdInteractIconIv, mAdInteractCloseIv;

    public TopOnPreInteractAD(Context context, IADPlatform platform) {
        super(context, platform);

        mAdContainer = new FrameLayout(getContext());
        int containerSize = (int) DisplayUtil.dip2px(getContext(), 80);

        ViewGroup.LayoutParams adContainerParams = new ViewGroup.LayoutParams(containerSize, containerSize);
        mAdContainer.setLayoutParams(adContainerParams);

        mAdInteractIconIv = new ImageView(getContext());
        // FIT_XY stretches the icon over the full square whatever its aspect ratio; added without
        // params, the FrameLayout gives it match-parent size.
        mAdInteractIconIv.setScaleType(ImageView.ScaleType.FIT_XY);
        mAdContainer.addView(mAdInteractIconIv);

        mAdInteractCloseIv = new ImageView(getContext());
        // Padding of left 6, top 8, right 8 and bottom 6 dp leaves a 10 by 10 dp area for the
        // close glyph inside its 24 dp box.
        mAdInteractCloseIv.setPadding((int) DisplayUtil.dip2px(getContext(), 6), (int) DisplayUtil.dip2px(getContext(), 8),
                (int) DisplayUtil.dip2px(getContext(), 8), (int) DisplayUtil.dip2px(getContext(), 6));

        int closePaddingAll = (int) DisplayUtil.dip2px(getContext(), 24);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closePaddingAll, closePaddingAll);
        // Only horizontal gravity is set, so the button sits at the top right of the container.
        closeParams.gravity = Gravity.RIGHT;
        mAdInteractCloseIv.setLayoutParams(closeParams);
        mAdInteractCloseIv.setImageResource(R.mipmap.icon_ad_interact_close);
        mAdContainer.addView(mAdInteractCloseIv);

        mAdInteractIconIv.setOnClickListener(view -> performClick(true, mPlatform.getPlacementIdOfPreInteractUrl()));
        // Close only notifies onAdDismissed and clears the timing stamps; nothing is logged or
        // uploaded.
        mAdInteractCloseIv.setOnClickListener(view -> performDismiss(true));
    }

    @Override
    public void load() {
        performPreLoad();
        Glide.with(getContext()).load(mPlatform.getPlacementIdOfPreInteractIcon())
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL
                ).diskCacheStrategy(DiskCacheStrategy.ALL))
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                                boolean isFirstResource) {
                        // Same fixed failure message as the dev placement; returning false leaves
                        // Glide's own error handling in place.
                        performFailed(true, "渲染失败");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        // As in the dev placement, the ready event is posted to the main-thread
                        // handler rather than fired from inside Glide's callback.
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                performLoaded(true);
                            }
                        });
                        return false;
                    }
                })
                .into(mAdInteractIconIv);

        performLoading(mPlatform.getPlacementIdOfPreInteractIcon(), mPlatform.getPlacementIdOfPreInteractUrl());
    }

    @Override
    public void show() {
        // The container, not just the icon, is attached so the close button appears with it; null
        // params keep its 80 dp size.
        performAttachView(mAdContainer, null);
        performShown(true);
    }

    @Override
    protected int getPosition() {
        // The BaseAD and BaseInteractAD constructors also read this value for the log position,
        // and it makes performStartLoad use the pre rule.
        return 9;
    }
}
