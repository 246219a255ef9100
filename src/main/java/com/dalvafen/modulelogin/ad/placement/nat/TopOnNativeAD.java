/*
 * Default native placement on top of BaseNativeAD, supplying the placement id, view size, mode and
 * padding values. Every lifecycle and IAD method here, including load and show, has an empty body,
 * so this class itself never calls any perform hook of the base class.
 */
package com.dalvafen.modulelogin.ad.placement.nat;

import android.content.Context;
import android.os.Bundle;

import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.bussiness.ad.IADPlatform;
import com.bravora.commonutils.utils.DisplayUtil;

public class TopOnNativeAD extends BaseNativeAD {
    private final String TAG = "TopOnNativeAD";

    public TopOnNativeAD(Context context, IADPlatform platform) {
        super(context, platform);
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        super.onCreate(context, savedInstanceState);
    }

    protected String getPlacementId() {
        return mPlatform.getPlacementIdOfNative();
    }

    /**
     * The height is 340dp in pixels less the padding on both sides; e.g. where 340dp is 1020 px, a
     * padding of 30 gives 960.
     */
    protected int getAdViewHeight(int padding) {
        // view的高度
        int height = (int) DisplayUtil.dip2px(getContext(), 340f);
        return height - padding * 2;
    }

    protected int getAdViewWidth() {
        return ADService.getAvailableAdWidth(getContext());
    }

    protected Integer getBigSmallMode() {
        return null;
    }

    protected int getAdViewPadding() {
        return -1;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void load() {
    }

    @Override
    public void show() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onStop() {
    }
}
