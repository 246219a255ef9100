/*
 * Decides whether a native ad should be produced, and keeps daily load and show counters for
 * native ads in the shared ad settings cache. The factory asks noNeedToProductNative before
 * building an ad. performLoaded and performShown then raise the counters the next check reads. In
 * scene 3 the rules come from server-side settings: a cloud-storage flag, a no-device flag, a
 * device blacklist and a daily load limit. Every other scene uses local habits instead: cloud
 * storage, single device, at most a few shows a day and a one-minute gap.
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

public class NativeFactoryRule {

    public NativeFactoryRule() {
    }

    /**
     * 上层以下任意一项基础的前置条件不满足，则都应该不需要生产Native对象
     */
    protected static boolean noNeedToProductNative(int scene) {
        // A return of true means no native ad should be produced. The access token and the ad
        // switch are checked first for every scene, so a logged-out or opted-out user never
        // reaches the per-scene rules.
        UserCache instance = UserCache.getInstance();

        if (TextUtils.isEmpty(instance.getAccessToken())) {
            return true;
        }
        if (!instance.isAdEnabled()) {
            return true;
        }

        // Only scene 3 uses the server-driven counters; any other scene value falls to the habit
        // rules in the else branch.
        boolean bConsiderDeviceStatus = (3 == scene);
        String deviceListCache = HabitCache.getDeviceListCache();
        long currentTimeMillis = System.currentTimeMillis();

        int limit = GlobalCache.getADSetting().getLimitNumOf(ADTYPE.NATIVE.getName());
        if (bConsiderDeviceStatus) {//服务器远端控制加载次数、时间间隔等参数
            /** 优先限制条件：付费云存储不加载、无设备不加载 */
            int timesOfLoaded = getTimesOfLoaded();
            long timeOfLoaded = GlobalCache.getADSetting().getLoadedTimeOf(ADTYPE.NATIVE.getName());
            if (0 == GlobalCache.getADSetting().getPayCloudGetAdOf(ADTYPE.NATIVE.getName()) && HabitCache.getAvailableCloudStorage()) {
                return true;
            }
            if (0 == GlobalCache.getADSetting().getNoDeviceGetAdOf(ADTYPE.NATIVE.getName()) && TextUtils.isEmpty(deviceListCache)) {
                return true;
            }
            Set<String> deviceSet = GlobalCache.getADSetting().getDeviceBlackListOf(ADTYPE.NATIVE.getName());
            // The cached JSON device list is parsed only when both it and the blacklist are
            // non-empty. Each blacklisted id is then compared with every device's eseeid, and one
            // match is enough to skip.
            if (!TextUtils.isEmpty(deviceListCache) && null != deviceSet && deviceSet.size() > 0) {
                List<DeviceInfo> infoList = JAGson.getInstance().fromJson(deviceListCache, new TypeToken<List<DeviceInfo>>() {
                }.getType());
                for (String eseeId:deviceSet) {
                    for (DeviceInfo info:infoList) {
                        if (TextUtils.equals(eseeId, info.getEseeid())) {
                            return true;
                        }
                    }
                }
            }

            // On a new GMT day the load counter is reset to 0 before the limit test, so loads from
            // an earlier day are not counted.
            if (!DateUtil.isTheSameDay(timeOfLoaded, currentTimeMillis, "GMT")) {
                updateTimesOfLoaded(0);
                timesOfLoaded = 0;
            }
            // A limit of 0 always blocks and -1 means unlimited. Otherwise loading goes on while
            // the count is below the limit: with a limit of 5, counts 0 to 4 pass and 5 blocks.
            if (limit != 0 && (-1 == limit || timesOfLoaded < limit)) {
                return false;
            } else {
                return true;
            }
        } else {//通过用户习惯性参数来动态判断加载缓存次数、时间间隔
            if (HabitCache.getAvailableCloudStorage()) {
                return true;
            } else if (!HabitCache.isSingleDevice()) {
                return true;
            }

            int timesOfShown = getTimesOfShown();
            long timeOfShown = GlobalCache.getADSetting().getShowTimeOf(ADTYPE.NATIVE.getName());
            if (DateUtil.isTheSameDay(timeOfShown, currentTimeMillis, "GMT")) {
                // Within the same GMT day a count above 3 blocks, so a count of 3 still passes
                // this test.
                if (timesOfShown > 3) {
                    return true;
                }

                long intervalOfShown = currentTimeMillis - timeOfShown;
                // Shows less than a minute apart are blocked. A negative gap, as when the clock is
                // set back, does not block.
                if (intervalOfShown >= 0 && intervalOfShown <= 60 * 1000) {
                    return true;
                }
            } else {
                // On a different day the shown counter is reset and nothing blocks.
                updateTimesOfShown(0);
            }
        }

        return false;
    }

    //原生广告加载的次数
    public static void performLoaded(IAD iad) {
        if (null != iad) {
            updateTimesOfLoaded(null);
        }
    }

    private static int getTimesOfLoaded() {
        return GlobalCache.getADSetting().getLoadedTimesOf(ADTYPE.NATIVE.getName());
    }

    /**
     * A null argument writes a null load time and then stores the count plus one. 0 stores a count
     * of 0 and a load time of 0. Any other value is stored as the count without touching the time.
     */
    private static void updateTimesOfLoaded(Integer times) {
        if (null == times) {
            GlobalCache.getADSetting().putLoadedTimeOf(ADTYPE.NATIVE.getName(), null);
            times = getTimesOfLoaded() + 1;
        } else if (times == 0) {
            GlobalCache.getADSetting().putLoadedTimeOf(ADTYPE.NATIVE.getName(), (long) 0);
        }
        GlobalCache.getADSetting().putLoadedTimesOf(ADTYPE.NATIVE.getName(), times);
    }

    public static void performShown(IAD iad) {
        if (null != iad) {
            updateTimesOfShown(null);
        }
    }

    private static int getTimesOfShown() {
        return GlobalCache.getADSetting().getShownTimesOf(ADTYPE.NATIVE.getName());
    }

    /**
     * Handles null, 0 and other values as updateTimesOfLoaded does, but for the shown counter and
     * the show time.
     */
    private static void updateTimesOfShown(Integer times) {
        if (null == times) {
            GlobalCache.getADSetting().putShowTimeOf(ADTYPE.NATIVE.getName(), null);
            times = getTimesOfShown() + 1;
        } else if (times == 0) {
            GlobalCache.getADSetting().putShowTimeOf(ADTYPE.NATIVE.getName(), (long) 0);
        }
        GlobalCache.getADSetting().putShownTimesOf(ADTYPE.NATIVE.getName(), times);
    }

}
