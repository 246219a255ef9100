/*
 * Decides whether the alarm native slot is withheld. It is withheld for paid cloud-storage users
 * when the setting is 0, and, for type ids other than 3, within one hour of the recorded shut
 * time.
 */
package com.dalvafen.modulelogin.ad.factory;

import com.dalvafen.bussiness.ad.ADTYPE;
import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.cache.HabitCache;

public class AlarmNativeFactoryRule {
    /**
     * 1 × 3600 × 1000 = 3,600,000 ms, one hour.
     */
    private static int SHOW_INTERVAL = 1 * 3600 * 1000;

    public static boolean noNeedToProductAlarm(int adType) {
        //付费云存用户不显示
        if (GlobalCache.getADSetting().getPayCloudGetAdOf(ADTYPE.NATIVE_ALARM.getName()) == 0) {
            if (HabitCache.getAvailableCloudStorage()) {
                return true;
            }
        }
        if (adType != 3) {
            long shutTime = GlobalCache.getADSetting().getShutTimeOf(ADTYPE.NATIVE_ALARM.getName());
            //时间未到之前,不显示广告
            if (System.currentTimeMillis() - shutTime < SHOW_INTERVAL && shutTime > 0) {
                // Example: shut at T and now T plus 30 minutes gives 1,800,000 < 3,600,000, so the
                // slot is withheld; a shut time of 0 or less never withholds.
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public static class Constant {
        public static final String NATIVE_AD_PLACE = "nativeAdPlace";
        public static final String NATIVE_AD_STYLE = "nativeAdStyle";

        public static final Integer NATIVE_AD_STYLE_SMALL = 0;
        public static final Integer NATIVE_AD_STYLE_NORMAL = 1;
    }
}
