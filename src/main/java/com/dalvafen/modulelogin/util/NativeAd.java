/*
 * Shows a built-in splash ad. On creation it lays a splash layout over the activity and loads any
 * ad image cached earlier. showSplash then asks the server for an ad and starts a 5-second
 * countdown that dismisses the splash if no ad is shown in time. A non-empty reply loads the first
 * image with Glide, saves it to disk on a background thread and restarts the countdown for
 * SplashActivity.SHOW_ADV_MILLS_TIME. mIsClickSkip is set by the skip button, by an image click
 * that has a target URL, or when the countdown ends. Once set, it stops late server replies from
 * updating the UI and stops onFinish from dismissing again.
 */
package com.dalvafen.modulelogin.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.activity.SplashActivity;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.IOException;

public class NativeAd extends BaseAdLife {

    private MyCountDown mCountDown;
    private TextView mSkipTv;
    private ImageView mBackgroundIv;
    private Drawable mDrawable;
    private String mADImgUrl;
    private String mADSkipUrl;
    private boolean mIsClickSkip;
    /**
     * Passed to FileUtil.getIMGADV both when reading in onCreate and when writing in saveAdv, so
     * each newly loaded ad image replaces the cached one.
     */
    private String oldFileName = "AppAdvImg.jpg";
    private Context mContext;

    public NativeAd(Context context) {
        mContext = context;
    }

    @Override
    public void onCreate(Bundle localBundle) {
        // Inflated without a parent and added over the current content at full size. initView must
        // come after this, because the views it looks up belong to this layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_my_splash, null);
        FrameLayout.LayoutParams layoutPa =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        ((Activity)mContext).addContentView(view, layoutPa);
        initView();
        File oldFile = new File(FileUtil.getIMGADV(oldFileName));
        // If the file is missing or cannot be decoded, mDrawable stays null, and updateUI then
        // loads the image without a placeholder.
        if (oldFile.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(oldFile.getAbsolutePath());
            if (bitmap != null) {
                mDrawable = new BitmapDrawable(mContext.getResources(), bitmap);
                Log.i("xxx", "onCreate: ------->"+mDrawable);
            }
        }
    }



    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Stops any pending countdown so its onFinish cannot send a dismissal after the activity
        // is gone.
        if (mCountDown != null) {
            mCountDown.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public int getUploadType() {
        return -1;
    }

    @Override
    public int getArea() {
        return 0;
    }

    @Override
    public void showSplash() {
        requestAdUrl();
        //开始请求的时候就开始倒计时，请求未返回时倒计时结束也会跳转
        mCountDown = new MyCountDown(5000, 1000);
        mCountDown.start();
    }

    //广告的请求
    private void requestAdUrl() {
        OpenAPIManager.getInstance().getUserController().getAdvertisementUrl(AppVersionUtil.getAppVersionName(mContext), "", LoginUserInfo.class,
                new JAResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(Integer code, LoginUserInfo loginUserInfo, IOException e) {
                // Checked on the callback thread and again on the UI thread, because the skip
                // button can be pressed between the two.
                if (mIsClickSkip) {
                    return;
                }
                ((Activity)mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mIsClickSkip) {
                            return;
                        }
                        updateUI(loginUserInfo);
                    }
                });
            }
        });
    }

    private void initView() {
        mSkipTv = ((Activity)mContext).findViewById(R.id.skip_tv);
        mBackgroundIv = ((Activity)mContext).findViewById(R.id.splash_bg_iv);
        //跳过按钮
        mSkipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the timer and sets mIsClickSkip before dismissing, so onFinish and any
                // later server reply do nothing more.
                if (mCountDown != null) {
                    mCountDown.cancel();
                }
                mIsClickSkip = true;
                if (sAdListener != null) {
                    sAdListener.onAdDismissed();
                }
            }
        });
        //广告UI展示
        mBackgroundIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a non-empty target URL, the click ends the countdown and marks the splash
                // as left. With no URL, the countdown keeps running. onAdClick is sent in both
                // cases, and the URL may be null or empty.
                if (!TextUtils.isEmpty(mADSkipUrl)) {
                    if (mCountDown != null) {
                        mCountDown.cancel();
                    }
                    mIsClickSkip = true;
                }
                if (sAdListener != null) {
                    sAdListener.onAdClick(mADSkipUrl);
                }
            }
        });
    }

    private void updateUI(LoginUserInfo response) {
        // A null response, null list or empty list counts as failure. Calling onFinish directly
        // then dismisses the splash unless mIsClickSkip is already set.
        if (response == null || response.getList() == null || response.getList().size() < 1) {
            //如果请求失败的话，默认显示白色背景
            mBackgroundIv.setBackgroundColor(mContext.getResources().getColor(R.color.common_utils_white));
            mSkipTv.setText(mContext.getResources().getString(SrcStringManager.SRC_splash_skip));
            mCountDown.onFinish();
        } else {
            //请求成功，网络加载图片
            mCountDown.cancel();
            // Only the first entry of the list is used.
            mADSkipUrl = response.getList().get(0).getImg_skipurl();
            mADImgUrl = response.getList().get(0).getImg_loadurl();

            if (sAdListener != null) {
                sAdListener.onAdLoading(mADImgUrl, mADSkipUrl);
            }

            SimpleTarget target = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    mBackgroundIv.setImageBitmap(bitmap);//图片的展示
                    mSkipTv.setText(mContext.getResources().getString(SrcStringManager.SRC_splash_skip));
                    mSkipTv.setVisibility(View.VISIBLE);
                    // The cache write runs on its own thread in saveAdv, keeping disk I/O off the
                    // UI thread.
                    saveAdv(bitmap, oldFileName);//广告图片缓存
                    // Replaces the cancelled timer. When it runs out, onFinish dismisses the
                    // splash unless it was skipped first.
                    mCountDown = new MyCountDown(SplashActivity.SHOW_ADV_MILLS_TIME, 1000);
                    mCountDown.start();
                    if (sAdListener != null) {
                        sAdListener.onAdShow(false);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // If the image fails to load, the splash is dismissed directly, and the
                    // failure is then reported with an empty message.
                    mCountDown.onFinish();
                    if (sAdListener != null) {
                        sAdListener.onAdFailed(false, "");
                    }
                }
            };
            // The two requests differ only in the placeholder: when a cached bitmap exists, it is
            // shown while the new image loads.
            if (mDrawable == null) {
                //如果之前没有广告缓存
                Glide.with(mContext)
                        .asBitmap()//指定动图也按照静图去请求
                        .load(response.getList().get(0).getImg_loadurl())
                        .into(target);
            } else {
                //如果之前有广告缓存，采用缓存先展示
                Glide.with(mContext)
                        .asBitmap()//指定动图也按照静图去请求
                        .load(response.getList().get(0).getImg_loadurl())
                        .apply(new RequestOptions().placeholder(mDrawable))
                        .into(target);
            }
        }
    }

    //倒计时器
    class MyCountDown extends CountDownTimer {
        public MyCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * 处理倒计时
         *
         * @param millisUntilFinished
         */
        @Override
        public void onTick(long millisUntilFinished) {
            if (!TextUtils.isEmpty(mADSkipUrl) || !TextUtils.isEmpty(mADImgUrl)) {
                // Rounds to the nearest second: 4600 ms left gives 4.6, shown as 5, and 4400 ms
                // gives 4.
                int number = Math.round(millisUntilFinished / 1000f);
                mSkipTv.setText(String.format("%d " + mContext.getResources().getString(SrcStringManager.SRC_splash_skip), number));
            }
        }

        @Override
        public void onFinish() {
            // The flag makes this run only once, even when called directly from updateUI and also
            // by the timer. Setting it also blocks any later server reply.
            if (!mIsClickSkip) {
                mIsClickSkip = true;
                if (sAdListener != null) {
                    sAdListener.onAdDismissed();
                }
            }
        }
    }

    private void saveAdv(final Bitmap bmp, final String fileName) {
        Log.i("xxx", "saveAdv: -------->"+fileName);
        // Writes to the same path that onCreate reads from, on a thread started for each save.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileUtil.savePicCache(bmp, FileUtil.getIMGADV(fileName));
            }
        }).start();
    }
}
