/*
 * Decides how often the app pulls two sets of server settings, and writes the results into the
 * HabitCache preferences. controlCustom fetches the app's custom switch fields on first use, or
 * when the last success is more than an hour old. From the reply it sets flags such as cloud
 * support, 4G support, pay way, hot start, password-edit bits and preview length. controlAdShow
 * does the same for ad ratio data, with a ten-minute window. The saved timestamps are the only
 * state between calls, and each is written only after a good reply, so a failed request is retried
 * on the next call.
 */
package com.bravora.modulemain.utils;

import android.text.TextUtils;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.CustomInfo;
import com.dalvafen.http.pojo.user.AdShowDetail;
import com.dalvafen.http.pojo.user.RatioAdInfo;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.event.CloudRefreshEvent;

import java.io.IOException;

public class CustomSwitchManager {

    private CustomSwitchManager() {

    }

    /**
     * Holder idiom: the JVM creates the instance the first time getInstance touches this class,
     * and its class initialisation makes the creation happen once even across threads.
     */
    public static class SingletonManager {
        final private static CustomSwitchManager instance = new CustomSwitchManager();
    }

    public static CustomSwitchManager getInstance() {
        return SingletonManager.instance;
    }

    /**
     * A stored time of 0 means no successful fetch yet, so the request goes out at once. Otherwise
     * it compares elapsed milliseconds with 3,600,000 (one hour). For example, a success 30
     * minutes ago gives 1,800,000, so the call is skipped; 61 minutes gives 3,660,000, so it is
     * made.
     */
    public void controlCustom(int location) {
        //未请求到自定义字段时，判断周期或者超时
        long customTime = HabitCache.getCustomTime();
        if (customTime == 0) { //首载板块
            initCustom(location);
        } else {
            long time = System.currentTimeMillis() - customTime;
            if (time > 60 * 60 * 1000) {
                initCustom(location);
            }
        }
    }


    /**
     * 自定义开关字段
     */
    private void initCustom(final int location) {
        // The request is asynchronous: everything in onResultBack runs later, after initCustom has
        // already returned.
        OpenAPIManager.getInstance().getCloudController().customApp(VRCamOpenApi.REAL_APP_BUNDLE, CustomInfo.class, new JAResultListener<Integer, CustomInfo>() {
            @Override
            public void onResultBack(Integer code, CustomInfo result, IOException error) {
                if (code == JAHttpManager.CODE_SUCCESS && result != null) {
                    //储存，减少请求次数
                    HabitCache.setCustomTime(System.currentTimeMillis());
                    // This is a substring test on the display field, so any value containing
                    // "cloud" anywhere turns cloud storage on.
                    if (result.getCustom_display().contains("cloud")) {//是否具有云功能
                        HabitCache.setEnableCloudStore(true);
                    } else {
                        HabitCache.setEnableCloudStore(false);
                    }

                    // Location 1 broadcasts the cloud flag just written above. It goes out before
                    // the location-0-only block below, though that block never runs when location
                    // is 1.
                    if (location == 1) {
                        //发布通知出去
                        CloudRefreshEvent.getInstance().notifyCloudRefreshResult(HabitCache.enableCloudStore());
                    }

                    HabitCache.setIOT4G(result.getIOT4G());//是否具备4g功能

                    if (!TextUtils.isEmpty(result.getRealIp())) {
                        HabitCache.setIpaddr(result.getRealIp());//获取真实ip
                    }

                    // Only location 0 records the pay way. In that branch the beta-host setting
                    // forces cloud storage on after the server value was stored, so the override
                    // wins.
                    if (location == 0) {
                        if (result.getCloud_pay() != null) {
                            HabitCache.setPayWay(result.getCloud_pay().toString());//付费方式
                        }
                        if (VRCamOpenApi.USE_BETA_HOST){ //测试用
                            HabitCache.setEnableCloudStore(true);
                        }
                    }

                    //热启动开关
                    if (result.getAppCustomSwitch()!=null){
                        if (result.getAppCustomSwitch().getHotStart() == 1){
                            HabitCache.setSupportHotStart(true);
                        }else {
                            HabitCache.setSupportHotStart(false);
                        }

                        // Packs three server switches into one bit field: 4 hides device password
                        // edit, 2 hides the multi-channel entry and 1 enables multi-channel edit.
                        // For example, switches 1, 0, 1 give 4 | 1 = 5. If getAppCustomSwitch() is
                        // null, both the hot-start flag and this field keep their old cached
                        // values.
                        int customFlags = 0;
                        if (result.getAppCustomSwitch().getHideDevEditPwd() == 1){
                            customFlags |= 4;
                        }

                        if (result.getAppCustomSwitch().getHideInclusiveMultiChannelDevEditPwdInlet() == 1){
                            customFlags |= 2;
                        }

                        if (result.getAppCustomSwitch().getInclusiveMultiChannelDevEditPwd() == 1){
                            customFlags |= 1;
                        }

                        HabitCache.setMultiChannelDevEditPwdFlag(customFlags);
                    }

                    //预览时长
                    HabitCache.setMaxPreviewDuration(result.getMaxPreviewDuration());
                }
            }
        });
        // Runs as soon as the request has been sent, whether or not it later succeeds.
        HabitCache.setCheckFWVersion(true);
    }


    /**
     * A stored time of 0 means the first load. Otherwise the refresh happens only when more than
     * 600,000 ms (ten minutes) have passed since the last stored ad data.
     */
    public void controlAdShow() {
        long time = HabitCache.getRatioTime();
        if (time == 0) { //首载
            requestRatio();
        } else {
            long ratioTime = System.currentTimeMillis() - time;
            if (ratioTime > 10 * 60 * 1000) {
                requestRatio();
            }
        }
    }

    private void requestRatio() {
        OpenAPIManager.getInstance().getCloudController().ratioControlAd("all", RatioAdInfo.class, new JAResultListener<Integer, RatioAdInfo>() {
            @Override
            public void onResultBack(Integer code, RatioAdInfo result, IOException error) {
                if (code == JAHttpManager.CODE_SUCCESS && result.getAck().equals("200")) {
                    AdShowDetail data = result.getData();
                    if (data != null) {
                        // The time and the JSON cache are written together and only when data is
                        // present; a success reply without data leaves both unchanged, so the next
                        // controlAdShow asks again.
                        HabitCache.setRatioTime(System.currentTimeMillis());
                        HabitCache.setAdvertCache(JAGson.getInstance().toJson(data));
                    }
                }
            }
        });
    }
}
