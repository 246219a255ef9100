/*
 * Never withholds the cloud reward slot, and keeps a persisted count of its shows in GlobalCache
 * that performShown raises.
 */
package com.dalvafen.modulelogin.ad.factory;

import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.bravora.commonutils.cache.GlobalCache;

public class CloudRewardFactoryRule {

    /**
     * Always false, so genCloudReward depends only on the platform mapping.
     */
    protected static boolean noNeedToProductCloudReward() {
        return false;
    }

    /**
     * 广告成功显示回调
     *
     * @param IAD 广告实体
     */
    public static void performShown(IAD IAD) {
        if (IAD != null) {
            updateTimesOfShown(null);
        }
    }

    private static int getTimesOfShown() {
        return GlobalCache.getADSetting().getShownTimesOf(ADTYPE.CLOUD_REWARD.getName());
    }

    /**
     * null adds one to the stored count (e.g. 2 becomes 3) and passes null as the show time; 0
     * resets count and show time to 0; any other value is stored as the count.
     */
    private static void updateTimesOfShown(Integer times) {
        if (times == null) {
            GlobalCache.getADSetting().putShowTimeOf(ADTYPE.CLOUD_REWARD.getName(), null);
            times = getTimesOfShown() + 1;
        } else if (times == 0) {
            GlobalCache.getADSetting().putShowTimeOf(ADTYPE.CLOUD_REWARD.getName(), 0L);
        }
        GlobalCache.getADSetting().putShownTimesOf(ADTYPE.CLOUD_REWARD.getName(), times);
    }


}
