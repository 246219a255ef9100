/*
 * Splash placement whose onCreate locks the screen orientation and, on a cold start only, attaches
 * a full-screen layout. The layout's ad_container becomes the inherited mContainerLayout, and
 * destroy() detaches the layout again. A hot start reports position 5. Private helpers work on a
 * per-placement user-group JSON config kept in GlobalCache. updateUserGroupConfig records a price
 * and the id of the range that contains it, and the other helpers read that config back for
 * logging or to build a rangeId entry.
 */
package com.dalvafen.modulelogin.ad.placement.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.http.pojo.user.UserGroupConfigDetail;
import com.dalvafen.modulelogin.R;
import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.StatusBarUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopOnSplashAD extends BaseSplashAD {
    private static final String TAG = "TopOnSplashAD";

    private Map<String, Object> mLocalMap;
    private View mRootView;

    public TopOnSplashAD(Context context, IADPlatform platform) {
        super(context, platform);
    }

    @Override
    protected int getPosition() {
        // A hot start uses position 5, while a cold start keeps the base class value.
        return mHotStart ? 5 : super.getPosition();
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        super.onCreate(context, savedInstanceState);
        initParam();
        // No view is inflated on a hot start, so mRootView stays null and destroy() has nothing to
        // remove.
        if(!mHotStart) {
            initView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {

    }

    @Override
    public void load() {
        super.load();

    }

    private void updateUserGroupConfig(double price) {
        // Nothing is stored without a platform and a splash placement id, because the config is
        // keyed by that id.
        if (mPlatform == null || TextUtils.isEmpty(mPlatform.getPlacementIdOfSplash())) return;
        String placementId = mPlatform.getPlacementIdOfSplash();

        String json = GlobalCache.getADSetting().getUserGroupConfig(placementId);
        UserGroupConfigDetail detail = JAGson.getInstance().fromJson(json, UserGroupConfigDetail.class);
        // 服务器没有配置用户分层配置时直接返回
        if (null == detail) return;

        // Stores the price and the id of the matching range, then writes the whole detail back as
        // JSON under the same key. A price with no matching range stores an empty id.
        detail.setHistoryPrice(price);
        detail.setRangeId(hitRange(detail.getSplashAd(), price));

        GlobalCache.getADSetting().putUserGroupConfig(placementId, JAGson.getInstance().toJson(detail));
    }

    /**
     * Returns the id of the first entry whose range contains price, with both ends included.
     * Entries with fewer than two bounds are skipped, and values after the second are ignored.
     * Reversed bounds are swapped, so [5.0, 1.0] matches 3.0. A null list or no match returns the
     * empty string.
     */
    private String hitRange(List<UserGroupConfigDetail.DetailParameter> range, Double price) {
        String id = "";
        if(null == range) {
            return id;
        }

        for (UserGroupConfigDetail.DetailParameter detailParameter : range) {
            List<Double> numberScope = detailParameter.getRange();
            if(null == numberScope || numberScope.size() <= 1) {
                continue;
            }
            double min = numberScope.get(0);
            double max = numberScope.get(1);

            if(min > max) {
                double temp = max;
                max = min;
                min = temp;
            }

            if(price.compareTo(min) >= 0 && price.compareTo(max) <= 0) {
                return detailParameter.getId();
            }
        }

        return id;
    }

    @Override
    public void show() {

    }

    @Override
    public void destroy() {
        // The view is hidden and detached if it was attached. The field is then cleared, so a
        // repeated call does nothing.
        if (mRootView != null) {
            mRootView.setVisibility(View.GONE);
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        mRootView = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME;
    }

    private void initView() {
        // Inflated without a parent, then added over the activity content at full size.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_topon, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        ((Activity) getContext()).addContentView(mRootView, params);
        mContainerLayout = mRootView.findViewById(R.id.ad_container);
        if (mContainerLayout != null) {
            // Removes any click listener from the container.
            mContainerLayout.setOnClickListener(null);
        }
    }

    private void initParam() {
        // Requests the sensor variant of the current orientation, so landscape stays landscape and
        // anything else becomes portrait. The screen size and a top offset go into locals, where
        // the offset is 0 in landscape and the status-bar height otherwise.
        int orientation = ((Activity) getContext()).getResources().getConfiguration().orientation;
        int top;
        int width = 0, height = 0;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

            width = getContext().getResources().getDisplayMetrics().widthPixels;
            height = getContext().getResources().getDisplayMetrics().heightPixels;
            top = 0;

        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

            width = getContext().getResources().getDisplayMetrics().widthPixels;
            height = getContext().getResources().getDisplayMetrics().heightPixels;
            top = StatusBarUtils.getStatusBarHeight(getContext());

        } else {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

            width = ((Activity) getContext()).getResources().getDisplayMetrics().widthPixels;
            height = ((Activity) getContext()).getResources().getDisplayMetrics().heightPixels;
            top = StatusBarUtils.getStatusBarHeight(getContext());
        }
    }

    private void handlerADLogUserTiered() {
        // Logs the stored user-group JSON as it is, and does nothing when no JSON is stored for
        // the splash placement id.
        String json = GlobalCache.getADSetting().getUserGroupConfig(mPlatform.getPlacementIdOfSplash());
        if(!TextUtils.isEmpty(json)) {
            mADLogCollector.userTiered(json);
        }
    }

    /**
     * Reads the stored config back. When a non-empty range id was recorded, it builds a one-entry
     * map under the key "rangeId".
     */
    private void injectionCustomRule(String placementId) {
        String json = GlobalCache.getADSetting().getUserGroupConfig(placementId);
        UserGroupConfigDetail detail = JAGson.getInstance().fromJson(json, UserGroupConfigDetail.class);
        // 服务器没有配置用户分层配置时直接返回
        if (null == detail) return;

        String layerId = detail.getRangeId();
        if(TextUtils.isEmpty(layerId)) return;

        Map<String, String> customRule = new HashMap(1);
        customRule.put("rangeId", layerId);
    }
}
