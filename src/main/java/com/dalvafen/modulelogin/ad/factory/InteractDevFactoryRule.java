/*
 * Decides whether the device-interact slot is withheld, reading user state from UserCache and
 * HabitCache and per-kind settings and counters from GlobalCache under the DEV_INTERACT name. A
 * successful load reported through performLoaded raises a stored count. noNeedToProductInteract
 * compares that count with the daily limit. When the last load fell on another GMT day, it first
 * resets the count to 0.
 */
package com.dalvafen.modulelogin.ad.factory;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.JAGson;

import java.util.List;
import java.util.Set;

public class InteractDevFactoryRule {

    /**
     * Checks run in order and the first hit returns true: no access token, ads disabled for the
     * user, paid cloud storage, no cached device list, a blacklisted device, then the daily load
     * limit.
     */
    protected static boolean noNeedToProductInteract() {
        UserCache userCache = UserCache.getInstance();
        if (TextUtils.isEmpty(userCache.getAccessToken())) {
            return true;
        }
        if (!userCache.isAdEnabled()) {
            return true;
        }

        String deviceListCache = HabitCache.getDeviceListCache();
        long now = System.currentTimeMillis();
        // Limit 0 always withholds and -1 means no limit; any other value withholds once today's
        // loads reach it, e.g. limit 3 withholds at 3 loads but not at 2.
        int limit = GlobalCache.getADSetting().getLimitNumOf(ADTYPE.DEV_INTERACT.getName());
        int timesOfLoaded = getTimesOfLoaded();
        long lastTime = GlobalCache.getADSetting().getLoadedTimeOf(ADTYPE.DEV_INTERACT.getName());

        //付费云存用户不显示
        if (GlobalCache.getADSetting().getPayCloudGetAdOf(ADTYPE.DEV_INTERACT.getName()) == 0) {
            if (HabitCache.getAvailableCloudStorage()) {
                return true;
            }
        }

        //无设备不展示广告
        if (GlobalCache.getADSetting().getNoDeviceGetAdOf(ADTYPE.DEV_INTERACT.getName()) == 0) {
            if (TextUtils.isEmpty(deviceListCache)) {
                return true;
            }
        }

        //设备黑名单拦截
        Set<String> deviceBlackList = GlobalCache.getADSetting().getDeviceBlackListOf(ADTYPE.DEV_INTERACT.getName());
        // The cached device list is parsed from JSON only when both it and the blacklist are
        // non-empty; any device whose eseeid matches a blacklist entry withholds the slot.
        if (!TextUtils.isEmpty(deviceListCache) && deviceBlackList != null && deviceBlackList.size() > 0) {
            List<DeviceInfo> deviceInfos = JAGson.getInstance().fromJson(deviceListCache, new TypeToken<List<DeviceInfo>>(){}.getType());
            for (String black : deviceBlackList) {
                for (DeviceInfo deviceInfo : deviceInfos) {
                    if (TextUtils.equals(black, deviceInfo.getEseeid())) {
                        return true;
                    }
                }
            }
        }

        //非当天 初始化计数
        if (!DateUtil.isTheSameDay(lastTime, now, "GMT")) {
            // A last load outside the current GMT day resets the stored count and time to 0. The
            // local copy read earlier must be zeroed too, or the previous day's count would be
            // compared.
            updateTimesOfLoaded(0);
            timesOfLoaded = 0;
        }

        //计数是否大于上限额度
        return limit == 0 || -1 != limit && timesOfLoaded >= limit;
    }

    /**
     * 广告成功加载回调
     *
     * @param IAD 广告实体
     */
    public static void performLoaded(IAD IAD) {
        // Each non-null loaded ad adds one to the count that noNeedToProductInteract checks.
        if (IAD != null) {
            updateTimesOfLoaded(null);
        }
    }

    private static int getTimesOfLoaded() {
        return GlobalCache.getADSetting().getLoadedTimesOf(ADTYPE.DEV_INTERACT.getName());
    }

    /**
     * null stores null as the load time and raises the count by one; 0 resets count and load time
     * to 0.
     */
    private static void updateTimesOfLoaded(Integer times) {
        if (times == null) {
            GlobalCache.getADSetting().putLoadedTimeOf(ADTYPE.DEV_INTERACT.getName(), null);
            times = getTimesOfLoaded() + 1;
        } else if (times == 0) {
            GlobalCache.getADSetting().putLoadedTimeOf(ADTYPE.DEV_INTERACT.getName(), 0L);
        }
        GlobalCache.getADSetting().putLoadedTimesOf(ADTYPE.DEV_INTERACT.getName(), times);
    }

}
