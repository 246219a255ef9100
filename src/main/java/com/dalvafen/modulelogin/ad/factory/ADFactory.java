/*
 * Turns an integer ad type id into an ad slot object of one kind: splash, native, alarm native,
 * interstitial, cloud reward, device interact or preview interact. Each gen method first asks the
 * matching rule class whether the slot should be withheld, and skips that check when the id is 0.
 * It then maps the id to a platform object through createPlatform and asks that platform for the
 * slot. The splash slot is kept in a static field and reused. Config, reached through edit,
 * buffers up to five platform configurations and pushes them to their platforms on commit.
 */
package com.dalvafen.modulelogin.ad.factory;

import android.content.Context;

import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.ISplashAD;
import com.dalvafen.modulelogin.ad.platform.AdMob;
import com.dalvafen.modulelogin.ad.platform.BaseADPlatform;
import com.dalvafen.modulelogin.ad.platform.JASelf;
import com.dalvafen.modulelogin.ad.platform.TopOn;
import com.dalvafen.modulelogin.ad.platform.TopOnForeign;
import com.bravora.commonutils.cache.GlobalCache;

import java.util.Map;

public class ADFactory {

    /**
     * Chinese text labels naming conditions under which an ad is withheld, among them not logged
     * in, device alarm, incoming call and system push messages, no device, paid cloud storage
     * users, blacklist, inside the request interval, and the daily display limit reached.
     */
    public static final String LIMIT_AD_ENABLE = "关闭彩蛋";
    public static final String LIMIT_NO_LOGIN = "未登录状态";
    public static final String LIMIT_ALARM_MESSAGE = "设备警报消息";
    public static final String LIMIT_CALL_MESSAGE = "呼入消息通知";
    public static final String LIMIT_SYSTEM_MESSAGE = "系统消息推送";
    public static final String LIMIT_NO_DEVICE = "无设备不展示";
    public static final String LIMIT_PAY_CLOUD = "云存付费用户不展示";
    public static final String LIMIT_BLACK_LIST = "黑名单";
    public static final String LIMIT_REQUEST_TIME = "请求间隔限制内";
    public static final String LIMIT_REQUEST_TIMES = "当天达到展示次数限制";

    /**
     * Key prefixes built as a short tag, an id kind and a '#'; each of the four tags has aid,
     * spid, inid and nbid forms, and the tt tag also has a name form.
     */
    public static final String AD_EXTRA_AID_PREFIX_TT = "tt_aid#";
    public static final String AD_EXTRA_SPID_PREFIX_TT = "tt_spid#";
    public static final String AD_EXTRA_INID_PREFIX_TT = "tt_inid#";
    public static final String AD_EXTRA_NBID_PREFIX_TT = "tt_nbid#";
    public static final String AD_EXTRA_PREFIX_TT_NAME = "tt_name#";
    public static final String AD_EXTRA_AID_PREFIX_KS = "ks_aid#";
    public static final String AD_EXTRA_SPID_PREFIX_KS = "ks_spid#";
    public static final String AD_EXTRA_INID_PREFIX_KS = "ks_inid#";
    public static final String AD_EXTRA_NBID_PREFIX_KS = "ks_nbid#";
    public static final String AD_EXTRA_AID_PREFIX_BD = "bd_aid#";
    public static final String AD_EXTRA_SPID_PREFIX_BD = "bd_spid#";
    public static final String AD_EXTRA_INID_PREFIX_BD = "bd_inid#";
    public static final String AD_EXTRA_NBID_PREFIX_BD = "bd_nbid#";
    public static final String AD_EXTRA_AID_PREFIX_GDT = "gdt_aid#";
    public static final String AD_EXTRA_SPID_PREFIX_GDT = "gdt_spid#";
    public static final String AD_EXTRA_INID_PREFIX_GDT = "gdt_inid#";
    public static final String AD_EXTRA_NBID_PREFIX_GDT = "gdt_nbid#";

    //单个广告平台的配置
    private static class ConfigParam {
        /**
         * Type id this entry is for; put always replaces the -1 default before the entry is
         * stored, and commit passes it to createPlatform to find the target platform.
         */
        int exposureType = -1;
        String appId;
        String appKey;
        String placementOfSplash;
        String placementOfNative;
        String placementOfInterstitial;
        /**
         * Holds the same map object the caller passed to put, so changes the caller makes to that
         * map before commit are seen by commit.
         */
        Map<String, String> extraMaps;

        String placementOfSplashSource;

        String placementOfCloudReward;
        private String placementOfDevInteractIcon;
        private String placementOfDevInteractUrl;
        private String placementOfPreInteractIcon;
        private String placementOfPreInteractUrl;
        private String placementOfAlarmNative;
        private String adFormats;
    }

    /**
     * Splash slot shared by all genSplash calls; it is set on the first successful build and
     * cleared only when the splash rule withholds the slot.
     */
    private static ISplashAD mSplashAD;

    /**
     * 生成开屏广告位
     *
     * @param context  上下文
     * @param adTypeId 广告类型id
     * @return 开屏广告位
     */
    public static synchronized ISplashAD genSplash(Context context, int adTypeId) {
        // Id 0 never consults SplashFactoryRule. For other ids a withheld splash also drops the
        // cached one, so the next allowed call builds a new slot instead of reusing the old one.
        if (adTypeId != 0 && SplashFactoryRule.noNeedToProductSplash(adTypeId)) {
            mSplashAD = null;
            return null;
        } else if (mSplashAD != null) {
            return mSplashAD;
        }

        // Reached only with an empty cache; if the id maps to no platform the field stays null and
        // null is returned. The method is synchronized so two callers cannot both build and
        // overwrite the cached splash.
        BaseADPlatform platform = createPlatform(adTypeId);
        if (platform != null) {
            mSplashAD = platform.obtainSplash(context);
        }
        return mSplashAD;
    }

    /**
     * 生成原生广告位
     *
     * @param context   上下文
     * @param adTypeId  广告类型id
     * @param isPreLoad 是否预加载
     * @return 原生广告位
     */
    public static IAD genNative(Context context, int adTypeId, boolean isPreLoad) {
        // Unlike the interstitial rule, the native rule receives the id itself.
        if (adTypeId != 0 && NativeFactoryRule.noNeedToProductNative(adTypeId)) {
            return null;
        }
        BaseADPlatform platform = createPlatform(adTypeId);
        if (platform != null) {
            // Outside preload the slot is always requested. During preload only platforms whose
            // supportPreload returns true are asked, and the others yield null.
            if (!isPreLoad) {
                return platform.obtainNative(context);
            } else if (platform.supportPreload()) {
                return platform.obtainNative(context);
            }
        }
        return null;
    }

    /**
     * 生成报警原生广告位
     *
     * @param context   上下文
     * @param adTypeId  广告类型id
     * @param isPreLoad 是否预加载
     * @return 原生广告位
     */
    public static IAD genAlarmNative(Context context, int adTypeId, boolean isPreLoad) {
        // Same flow as genNative but with the alarm rule and obtainAlarmNative; an id that maps to
        // no platform returns null whether or not it preloads.
        if (adTypeId != 0 && AlarmNativeFactoryRule.noNeedToProductAlarm(adTypeId)) {
            return null;
        }
        BaseADPlatform platform = createPlatform(adTypeId);
        if (platform != null) {
            if (!isPreLoad) {
                return platform.obtainAlarmNative(context);
            } else if (platform.supportPreload()) {
                return platform.obtainAlarmNative(context);
            }
        }
        return null;
    }

    /**
     * 生成插页广告位
     *
     * @param context  上下文
     * @param adTypeId 广告类型id
     * @return 插页广告位
     */
    public static IAD genInterstitial(Context context, int adTypeId) {
        // The interstitial rule takes no id, so the same login, device and daily-limit checks
        // apply to every nonzero id.
        if (adTypeId != 0 && InterstitialFactoryRule.noNeedToProductInterstitial()) {
            return null;
        }
        BaseADPlatform platform = createPlatform(adTypeId);
        if (platform != null) {
            return platform.obtainInterstitial(context);
        }
        return null;
    }

    /**
     * 生成云存激励广告位
     *
     * @param context  上下文
     * @param adTypeId 广告类型id
     * @return 云存激励广告位
     */
    public static IAD genCloudReward(Context context, int adTypeId) {
        // CloudRewardFactoryRule.noNeedToProductCloudReward returns false, so this check never
        // withholds the slot; only an unmapped id yields null.
        if (adTypeId != 0 && CloudRewardFactoryRule.noNeedToProductCloudReward()) {
            return null;
        }
        BaseADPlatform platform = createPlatform(adTypeId);
        if (platform != null) {
            return platform.obtainCloudReward(context);
        }
        return null;
    }

    /**
     * 生成设备互动广告位
     */
    public static IAD genDevInteract(Context context, int adTypeId) {
        // Withheld by the device-interact rule, which also enforces a per-day load count; id 0
        // skips it.
        if (adTypeId != 0 && InteractDevFactoryRule.noNeedToProductInteract()) {
            return null;
        }
        BaseADPlatform platform = createPlatform(adTypeId);
        if (platform != null) {
            return platform.obtainDevInteract(context);
        }
        return null;
    }

    /**
     * 生成预览互动广告位
     */
    public static IAD genPreInteract(Context context, int adTypeId) {
        // Withheld by the preview-interact rule and its own per-day load count; id 0 skips it.
        if (adTypeId != 0 && InteractPreFactoryRule.noNeedToProductInteract()) {
            return null;
        }
        BaseADPlatform platform = createPlatform(adTypeId);
        if (platform != null) {
            return platform.obtainPreInteract(context);
        }
        return null;
    }

    /**
     * 具体广告平台类
     *
     * @param adTypeId 广告类型id
     * @return 广告类型对应的广告平台类
     */
    private static BaseADPlatform createPlatform(int adTypeId) {
        // Ids 9 to 12 and 5 to 8 each map to a platform whose instance takes the id, while 0 and 3
        // map to instances that take none. Every other id, for example 1, 2, 4, 13 or a negative
        // one, gets null, which each caller treats as no slot.
        if (adTypeId >= 9 && adTypeId <= 12) {
            return AdMob.instance(adTypeId);
        } else if (adTypeId >= 5 && adTypeId <= 8) {
            return TopOnForeign.instance(adTypeId);
        } else {
            switch (adTypeId) {
                case 0:
                    return JASelf.instance();
                case 3:
                    return TopOn.instance();
                default:
                    return null;
            }
        }
    }

    /**
     * 广告配置编辑类
     */
    public static class Config {
        /**
         * Filled from index 0 with no gaps, so the first null marks the end; both put and commit
         * rely on this.
         */
        private final ConfigParam[] configs = new ConfigParam[5];

        /**
         * Private, so a builder can only be obtained through edit.
         */
        private Config() {

        }

        /**
         * Unlike the longer put, this writes the exposure type for the ad kind straight into
         * GlobalCache, without waiting for commit.
         */
        public Config put(int type, ADTYPE adType) {
            GlobalCache.getADSetting().putConfigurationOfExposure(adType.getName(), type);
            return this;
        }

        /**
         * 新增一个配置
         *
         * @param type                            广告类型
         * @param appId                           广告appId
         * @param appKey                          广告appKey
         * @param placementOfSplash               开屏广告位
         * @param placementOfNative               原生广告位
         * @param placementOfInterstitial         插页广告位
         * @param extraMaps                       其它参数
         * @return 广告配置编辑类
         */
        public Config put(int type,
                          String appId,
                          String appKey,
                          String placementOfSplash,
                          String placementOfNative,
                          String placementOfInterstitial,
                          Map<String, String> extraMaps,
                          String placementOfSplashSource,
                          String placementOfCloudReward,
                          String placementOfDevInteractIcon,
                          String placementOfDevInteractUrl,
                          String placementOfPreInteractIcon,
                          String placementOfPreInteractUrl,
                          String placementOfAlarmNative,
                          String adFormats) {

            // Scans the filled entries. A type already present keeps its first configuration and
            // the new values are discarded; otherwise the loop stops at the first free slot.
            int index;
            for (index = 0; index < configs.length; index++) {
                ConfigParam param = configs[index];
                if (param == null) {
                    break;
                }

                if (param.exposureType == type) {
                    return this;
                }
            }

            //配置已满
            if (index >= configs.length) {
                // All five slots hold other types, so the new configuration is dropped without
                // notice.
                return this;
            }

            // index now points at the first free slot, e.g. 2 when two distinct types were added
            // before.
            ConfigParam configParam = new ConfigParam();
            configParam.exposureType = type;
            configParam.appId = appId;
            configParam.appKey = appKey;
            configParam.placementOfSplash = placementOfSplash;
            configParam.placementOfNative = placementOfNative;
            configParam.placementOfInterstitial = placementOfInterstitial;
            configParam.extraMaps = extraMaps;
            configParam.placementOfSplashSource = placementOfSplashSource;

            configParam.placementOfCloudReward = placementOfCloudReward;
            configParam.placementOfDevInteractIcon = placementOfDevInteractIcon;
            configParam.placementOfDevInteractUrl = placementOfDevInteractUrl;
            configParam.placementOfPreInteractIcon = placementOfPreInteractIcon;
            configParam.placementOfPreInteractUrl = placementOfPreInteractUrl;
            configParam.placementOfAlarmNative = placementOfAlarmNative;
            configParam.adFormats = adFormats;
            configs[index] = configParam;
            return this;
        }

        /**
         * Hands each buffered entry, in insertion order, to its platform's saveConfiguration;
         * entries whose type maps to no platform are skipped. The buffer is not cleared, so a
         * second commit saves the same entries again.
         */
        public void commit() {
            ConfigParam param;
            for (int index = 0; index < configs.length; index++) {
                param = configs[index];
                if (param == null) {
                    break;
                }

                BaseADPlatform platform = createPlatform(param.exposureType);
                if (platform != null) {
                    platform.saveConfiguration(
                            param.appId,
                            param.appKey,
                            param.placementOfSplash,
                            param.placementOfNative,
                            param.placementOfInterstitial,
                            param.extraMaps,
                            param.placementOfSplashSource,

                            param.placementOfCloudReward,
                            param.placementOfDevInteractIcon,
                            param.placementOfDevInteractUrl,
                            param.placementOfPreInteractIcon,
                            param.placementOfPreInteractUrl,
                            param.placementOfAlarmNative,
                            param.adFormats
                    );
                }
            }
        }
    }

    /**
     * Each call gives a fresh, empty builder; nothing buffered in an earlier builder carries over.
     */
    public static Config edit() {
        return new Config();
    }
}
