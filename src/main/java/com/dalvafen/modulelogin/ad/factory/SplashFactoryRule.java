/*
 * Decides whether a splash ad should be produced, and keeps daily load and show counters for
 * splash ads in the shared ad settings cache. Each check first refreshes the minimum interval from
 * the ODM splash setting, then applies the login, ad-switch and per-scene rules. Scene 3 follows
 * server settings: cloud storage, no device, blacklist, daily limit and request interval. Each of
 * its skips, like the login and ad-switch skips, is reported through uploadSkipAdReason. Other
 * scenes follow local habits and skip without a report. performLoaded and performASplashShown
 * raise the counters the next check reads.
 */
package com.dalvafen.modulelogin.ad.factory;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.ISplashAD;
import com.dalvafen.http.log.ans.ADSkipLoadReasonLogger;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAGeneral;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DeviceIdUtils;
import com.bravora.commonutils.utils.JAGson;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 开屏广告工厂
 */
public class SplashFactoryRule {

    /**
     * Minimum gap in seconds between loads, or between shows. Because it is static, a value read
     * earlier persists when later settings have no splash section. Each check raises it to at
     * least 60.
     */
    public static long intervalSec = -1;

    /**
     * 上层以下任意一项基础的前置条件不满足，则都应该不需要生产Splash对象
     */
    protected static boolean noNeedToProductSplash(int scene) {
        // intervalSec is refreshed before any rule runs; values under 60, including the initial
        // -1, become 60.
        JAODMManager odmManager = JAODMManager.mJAODMManager;
        JAGeneral.AdSetting setting = odmManager.getJaGeneral().getAdSetting();
        if (null != setting) {
            JAGeneral.AdSetting.Splash splash = setting.getSplash();
            if (null != splash) {
                intervalSec = splash.getIntervalSec();
            }
        }
        if (intervalSec < 60) {//服务器远端控制加载次数、时间间隔等参数 小于60s无效
            intervalSec = 60;
        }
        // A return of true means no splash ad should be produced.
        UserCache instance = UserCache.getInstance();

        if (TextUtils.isEmpty(instance.getAccessToken())) {
            uploadSkipAdReason("未登录状态");
            return true;
        }
        if (!instance.isAdEnabled()) {
            uploadSkipAdReason("关闭彩蛋");
            return true;
        }

        // Only scene 3 uses the server-driven rules, and only they report a skip reason.
        boolean bConsiderDeviceStatus = (3 == scene);
        String deviceListCache = HabitCache.getDeviceListCache();
        long currentTimeMillis = System.currentTimeMillis();

        int limit = GlobalCache.getADSetting().getLimitNumOf(ADTYPE.SPLASH.getName());
        if (bConsiderDeviceStatus) {//服务器远端控制加载次数、时间间隔等参数
            /** 优先限制条件：付费云存储不加载、无设备不加载 */
            int timesOfLoaded = getTimesOfLoaded();
            long timeOfLoaded = GlobalCache.getADSetting().getLoadedTimeOf(ADTYPE.SPLASH.getName());
            if (0 == GlobalCache.getADSetting().getPayCloudGetAdOf(ADTYPE.SPLASH.getName()) && HabitCache.getAvailableCloudStorage()) {
                uploadSkipAdReason("云存付费用户不展示");
                return true;
            }
            if (0 == GlobalCache.getADSetting().getNoDeviceGetAdOf(ADTYPE.SPLASH.getName()) && TextUtils.isEmpty(deviceListCache)) {
                uploadSkipAdReason("无设备不展示");
                return true;
            }
            Set<String> deviceSet = GlobalCache.getADSetting().getDeviceBlackListOf(ADTYPE.SPLASH.getName());
            if (!TextUtils.isEmpty(deviceListCache) && null != deviceSet && deviceSet.size() > 0) {
                List<DeviceInfo> infoList = JAGson.getInstance().fromJson(deviceListCache, new TypeToken<List<DeviceInfo>>() {
                }.getType());
                for (String eseeId:deviceSet) {
                    for (DeviceInfo info:infoList) {
                        if (TextUtils.equals(eseeId, info.getEseeid())) {
                            uploadSkipAdReason("黑名单");
                            return true;
                        }
                    }
                }
            }

            // On a new GMT day the load counter is reset to 0 before the limit test.
            if (!DateUtil.isTheSameDay(timeOfLoaded, currentTimeMillis, "GMT")) {
                updateTimesOfLoaded(0);
                timesOfLoaded = 0;
            }
            // A limit of 0 always skips and -1 is unlimited. Otherwise the daily load count must
            // stay below the limit: a limit of 3 skips at a count of 3.
            if (limit == 0 || (-1 != limit && timesOfLoaded >= limit)) {
                uploadSkipAdReason("当天达到展示次数限制");
                return true;
            }
            // Past the count check, a load within intervalSec of the last one is also skipped. At
            // the 60-second floor that window is 60000 ms. A negative gap does not skip.
            long loadedTimeInterval = currentTimeMillis - timeOfLoaded;
            if (loadedTimeInterval >= 0 && loadedTimeInterval <= intervalSec * 1000) {
                uploadSkipAdReason("请求间隔限制内");
                return true;
            }
        } else {//通过用户习惯性参数来动态判断加载缓存次数、时间间隔
            int timesOfSplashShown = getTimesOfSplashShown();
            long timeOfSplashShown = GlobalCache.getADSetting().getShowTimeOf(ADTYPE.SPLASH.getName());
            // Outside scene 3, an empty cached device list skips the ad.
            if (TextUtils.isEmpty(deviceListCache)) {
                return true;
            }
            // 场景9~12：安装未满7天不展示
            if ((scene >= 9 && scene <= 12)) {
                long firstInstallTimeInterval = currentTimeMillis - DeviceIdUtils.getAppInstallTime();
                // Seven days is 604,800,000 ms, which fits in an int, so the product does not
                // overflow.
                if (firstInstallTimeInterval < 7 * 24 * 60 * 60 * 1000) {
                    return true;
                }
            }

            if (DateUtil.isTheSameDay(timeOfSplashShown, currentTimeMillis, "GMT")) {
                // On the same GMT day a limit of -1 caps shows at 10. Any other limit, including
                // 0, skips once the count reaches it.
                if (-1 == limit) {
                    if (timesOfSplashShown >= 10) {
                        return true;
                    }
                } else if (timesOfSplashShown >= limit) {
                    return true;
                }

                long showTimeInterval = currentTimeMillis - timeOfSplashShown;
                // Shows closer together than intervalSec are skipped, using the same window as the
                // scene 3 load check.
                if (showTimeInterval >= 0 && showTimeInterval <= intervalSec * 1000) {
                    return true;
                }
            } else {
                // On a different day the shown counter is reset and the ad is allowed.
                updateTimesOfSplashShown(0);
            }
        }
        return false;
    }

    //开屏广告加载的次数
    public static void performLoaded(ISplashAD iad) {
        if (null != iad) {
            updateTimesOfLoaded(null);
        }
    }

    private static int getTimesOfLoaded() {
        return GlobalCache.getADSetting().getLoadedTimesOf(ADTYPE.SPLASH.getName());
    }

    private static void updateTimesOfLoaded(Integer times) {
        if (null == times) {
            GlobalCache.getADSetting().putLoadedTimeOf(ADTYPE.SPLASH.getName(), null);
            times = getTimesOfLoaded() + 1;
        } else if (times == 0) {
            GlobalCache.getADSetting().putLoadedTimeOf(ADTYPE.SPLASH.getName(), (long) 0);
        }
        GlobalCache.getADSetting().putLoadedTimesOf(ADTYPE.SPLASH.getName(), times);
    }

    //开屏广告展示的次数
    public static void performASplashShown(ISplashAD iad) {
        if (null != iad) {
            updateTimesOfSplashShown(null);
        }
    }

    private static int getTimesOfSplashShown() {
        return GlobalCache.getADSetting().getShownTimesOf(ADTYPE.SPLASH.getName());
    }

    /**
     * Handles null, 0 and other values as updateTimesOfLoaded does, but for the shown counter and
     * the show time.
     */
    private static void updateTimesOfSplashShown(Integer times) {
        if (null == times) {
            GlobalCache.getADSetting().putShowTimeOf(ADTYPE.SPLASH.getName(), null);
            times = getTimesOfSplashShown() + 1;
        } else if (times == 0) {
            GlobalCache.getADSetting().putShowTimeOf(ADTYPE.SPLASH.getName(), (long) 0);
        }
        GlobalCache.getADSetting().putShownTimesOf(ADTYPE.SPLASH.getName(), times);
    }

    /**
     * Sends the reason as a one-element message list through ADSkipLoadReasonLogger. Nothing is
     * sent while HabitCache reports a first install.
     */
    private static void uploadSkipAdReason(String reason) {
        if (HabitCache.isFirstInstall()) {
            return;
        }
        ADSkipLoadReasonLogger logger = new ADSkipLoadReasonLogger();
        List<String> params = new ArrayList<>();
        params.add(reason);
        logger.setMsg(params);
        logger.upload();
    }

}
