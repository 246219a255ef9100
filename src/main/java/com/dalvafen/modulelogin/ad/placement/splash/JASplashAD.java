/*
 * Shows a splash ad that the app serves itself. load() asks the user controller for ad entries,
 * drops the ones whose type the cached device flags do not support, and stores one random survivor
 * in mAdv. The inflated layout is attached in onCreate on a cold start or in show() on a hot
 * start, and updateUI() then fetches the image with Glide, using the image cached by an earlier
 * show as the placeholder. A successful load saves the image to disk off the calling thread and
 * starts a countdown. The countdown ending, the skip label or a click on the image reports back
 * through the base class's perform* callbacks, and mIsClickSkip keeps the timer from dismissing a
 * second time.
 */
package com.dalvafen.modulelogin.ad.placement.splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.activity.SplashActivity;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.IOException;
import java.util.Random;

public class JASplashAD extends BaseSplashAD{
    /**
     * The same file name is used to read the placeholder and to save each newly loaded image, so
     * every successful show replaces the cached image.
     */
    private final static String AD_FILE_NAME = "AppAdvImg.jpg";

    /** 倒计时 */
    private MyCountDown mCountDown;
    /** 点击跳过按钮 */
    private boolean mIsClickSkip;
    /** 广告分类实体类 */
    private LoginUserInfo.AdvUrlClass mAdv;

    /**
     * Inflated once in onCreate and set to null by destroy().
     */
    private View mRootView;
    private ImageView mBackgroundIv;
    private TextView mSkipTv;

    public JASplashAD(Context context, IADPlatform platform) {
        super(context, platform);
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        super.onCreate(context, savedInstanceState);
        // The hot-start flag is restored from saved state, so a recreated activity still waits for
        // show() to attach the view.
        if(savedInstanceState != null) {
            mHotStart = savedInstanceState.getBoolean("hot_splash", false);
        }

        mRootView = LayoutInflater.from(context).inflate(R.layout.activity_my_splash, null);
        // On a cold start the view covers the activity at once. On a hot start it is attached
        // later, in show().
        if (!mHotStart) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            ((Activity) context).addContentView(mRootView, params);
        }
        initView();
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // The base teardown is skipped while the cache reports a first install.
        if (!HabitCache.isFirstInstall()) {
            super.onDestroy();
        }
    }

    @Override
    public void load() {
        super.load();
        // Cleared on every load so that a countdown started for this ad can dismiss it again.
        mIsClickSkip = false;
        performPreLoad();
        OpenAPIManager.getInstance().getUserController().getAdvertisementUrl(AppVersionUtil.getAppVersionName(getContext()), "default", LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(Integer code, final LoginUserInfo info, IOException e) {
                // The response is handled inside a runnable posted to the base class's handler,
                // and that runnable is what touches mAdv and the perform* callbacks.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != info && null != info.getList()) {
                            // The list is filtered in place, and the i-- after remove(i) makes the
                            // next pass check the same index again. Example: with types [1, 2, 3]
                            // and no 4G support, index 0 is removed, then index 0 is checked again
                            // and now holds the type-2 entry. Types other than 1 and 2 are always
                            // kept.
                            for (int i = 0; i < info.getList().size(); i++) {
                                LoginUserInfo.AdvUrlClass auc = info.getList().get(i);
                                if(auc.getAdv_type() == 1){
                                    if (!HabitCache.getSupport4GDevice()) {
                                        info.getList().remove(i);
                                        i--;
                                    }
                                }else if(auc.getAdv_type() == 2){
                                    if (!HabitCache.getSupportCloudDevice()) {
                                        info.getList().remove(i);
                                        i--;
                                    }
                                }
                            }
                            int count = info.getList().size();
                            if (count > 0) {
                                // nextInt(count) returns a value from 0 to count-1, so with 3
                                // entries left any of indexes 0, 1 and 2 can be picked.
                                mAdv = info.getList().get(new Random().nextInt(count));
                                performLoaded(true, mAlreadyResult);
                                return;
                            }
                        }
                        // Reached when info or its list is null, including after a failed request
                        // whose IOException is not read, and when filtering leaves no entries.
                        performFailed(true, "没有任何广告返回");
                    }
                });
            }
        });
    }

    @Override
    public void show() {
        if (mHotStart) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            ((Activity) getContext()).addContentView(mRootView, params);
        }
        // updateUI dereferences mAdv, so show() must follow a load that set it.
        updateUI();
    }

    @Override
    public void destroy() {
        // The timer is cancelled first so that onTick and onFinish stop touching views or
        // dismissing after teardown.
        if (mCountDown != null) {
            mCountDown.cancel();
        }
        if (mRootView != null) {
            mRootView.setVisibility(View.GONE);
            // The view is hidden and then detached from whatever parent addContentView gave it.
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        mRootView = null;
    }

    private void initView() {
        mSkipTv = mRootView.findViewById(R.id.skip_tv);
        mBackgroundIv = mRootView.findViewById(R.id.splash_bg_iv);

        mSkipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is cancelled and the flag set before dismissing, so onFinish cannot
                // report a second dismissal.
                if (mCountDown != null) {
                    mCountDown.cancel();
                }

                mIsClickSkip = true;
                performDismiss(true);
            }
        });

        mBackgroundIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty link stops the countdown and blocks auto-dismiss. With no ad or
                // an empty link, performClick still runs with a null or empty URL and the timer
                // keeps going.
                String jumpUrl = (mAdv == null) ? null : mAdv.getImg_skipurl();
                if (!TextUtils.isEmpty(jumpUrl)) {
                    if (mCountDown != null) {
                        mCountDown.cancel();
                    }
                    mIsClickSkip = true;
                }
                performClick(true, jumpUrl);
            }
        });
    }

    private void updateUI() {
        if(mListener != null) {
            // The listener receives the image URL and the link URL before the image request
            // starts.
            mListener.onAdLoading(mAdv.getImg_loadurl(), mAdv.getImg_skipurl());
        }

        // On success the steps run in order: show the bitmap, set the skip text, cache the bitmap,
        // start a new countdown, log both URLs, then report shown.
        SimpleTarget simpleTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                mBackgroundIv.setImageBitmap(resource);
                mSkipTv.setText(getContext().getResources().getString(SrcStringManager.SRC_splash_skip));
                mSkipTv.setVisibility(View.VISIBLE);
                saveAdv(resource, AD_FILE_NAME);
                // 开始倒计时
                mCountDown = new MyCountDown(SplashActivity.SHOW_ADV_MILLS_TIME, 1000);
                mCountDown.start();

                mADLogCollector.mediaUrl(mAdv.getImg_loadurl());
                mADLogCollector.skipUrl(mAdv.getImg_skipurl());
                performShown(true);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (mCountDown != null) {
                    // If a timer exists, its onFinish runs here directly. That dismisses the ad
                    // unless mIsClickSkip is already set, and the failure is reported afterwards.
                    mCountDown.onFinish();
                }
                performFailed(true, "[ 渲染失败 ]");
            }
        };

        Drawable placeholder = null;

        // The image saved by an earlier successful show, if it can be decoded, is used as the
        // placeholder while the network image loads.
        File file = new File(FileUtil.getIMGADV(AD_FILE_NAME));
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap != null) {
                placeholder = new BitmapDrawable(getContext().getResources(), bitmap);
            }
        }
        if (placeholder == null) {
            Glide.with(getContext()).asBitmap().load(mAdv.getImg_loadurl()).into(simpleTarget);
        } else {
            Glide.with(getContext()).asBitmap().load(mAdv.getImg_loadurl())
                    .apply(new RequestOptions().placeholder(placeholder)).into(simpleTarget);
        }
    }

    private void saveAdv(final Bitmap resource, final String fileName) {
        // The bitmap is written on a new thread and nothing waits for it to finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileUtil.savePicCache(resource, FileUtil.getIMGADV(fileName));
            }
        }).start();
    }

    /**
     * Counts down in 1-second ticks. It updates the skip label and dismisses the ad when time runs
     * out, reading mAdv and the views of the enclosing ad.
     */
    private class MyCountDown extends CountDownTimer {
        /**
         * millisInFuture The number of millis in the future from the call
         * to {@link #start()} until the countdown is done and {@link #onFinish()}
         * is called.
         * countDownInterval The interval along the way to receive
         * {@link #onTick(long)} callbacks.
         */
        public MyCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The label is updated only when the ad has a link or an image URL. Example: 2499 ms
            // left gives 2.499, which rounds to 2, so the label shows "2" followed by the skip
            // text.
            if (!TextUtils.isEmpty(mAdv.getImg_skipurl()) || !TextUtils.isEmpty(mAdv.getImg_loadurl())) {
                // 四舍五入: 1.5 -> 2; 0.622 -> 1
                int remainTime = Math.round(millisUntilFinished / 1000f);
                mSkipTv.setText(String.format("%d " + getContext().getResources().getString(SrcStringManager.SRC_splash_skip), remainTime));
            }
        }

        @Override
        public void onFinish() {
            // An earlier skip, a link click or an earlier onFinish sets the flag, which stops a
            // second performDismiss.
            if (!mIsClickSkip) {
                mIsClickSkip = true;
                performDismiss(true);
            }
        }
    }
}
