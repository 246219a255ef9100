/*
 * Keeps a soft reference to an ad view and can clear the ad's parent of every other child so that
 * only the ad view is left in it; it also names numeric ad-source type codes as constants.
 */
package com.dalvafen.modulelogin.util.render;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public class TopOnNativeAdRenderUtils {

    private Context mContext;
    private String TAG = "TopOnNativeAdRenderUtils";

    private SoftReference<View> adView;
    public static boolean mIsLoadSource;
    private Integer bigSmallMode;

    private final int TYPE_GDT_AD = 8;//广点通
    private final int TYPE_CSJ_AD = 15;//穿山甲
    private final int TYPE_BAIDU_AD = 22;//百度
    private final int TYPE_KS_AD = 28;//快手
    private final int TYPE_SIGMOB_AD = 29;//sigmob
    private final int TYPE_GROMORE_AD  = 46;//gromore
    private final int TYPE_QUMENG_AD = 100454;//趣盟
    private final int TYPE_HUAWEI_AD = 100448;//华为。
    private final int TYPE_OPPO_AD = 100449;//OPPO。
    private final int TYPE_VIVO_AD = 100510;//VIVO。
    private final int TYPE_XIAOMI_AD = 49;//小米。
    private final int TYPE_MEI_SHU_AD = 100513;//美数。

    private ImageView mMainUrlIv;

    public void renderAd() {

    }


    public void removeThirdPathLogo() {
        if (adView != null && adView.get() != null) {
            ViewGroup parent = (ViewGroup) adView.get().getParent();
            // Removing all children detaches the ad view too, so it is added back right after; a
            // parent holding [logo, ad] ends up holding only [ad].
            parent.removeAllViews();
            parent.addView(adView.get());
        }
    }


    public void exposure() {

    }
}
