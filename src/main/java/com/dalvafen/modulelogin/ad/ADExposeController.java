package com.dalvafen.modulelogin.ad;

import android.text.TextUtils;

import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.utils.JAGson;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.http.pojo.user.AdShowDetail;
import com.dalvafen.http.pojo.user.DetailParameter;
import com.dalvafen.modulelogin.ad.factory.ADFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Picks the platform (exposure type) that shows a placement. The ad ratio from the cloud (kept by
 * CustomSwitchManager in HabitCache's advert cache) lists each placement's sources with their
 * ratios: one is drawn by ratio, its settings are saved for the rules and the platform, and its
 * type is returned. Without sources for the placement, the exposure saved before holds (-1: no
 * ad).
 */
public class ADExposeController {

    private final Random mRandom = new Random();

    public int getSplashPlatform() {
        return platformOf(ADTYPE.SPLASH);
    }

    public int getNativeBannerPlatform() {
        return platformOf(ADTYPE.NATIVE);
    }

    public int getInterstitialPlatform() {
        return platformOf(ADTYPE.INTERSTITIAL);
    }

    public int getRewardPlatform() {
        return platformOf(ADTYPE.CLOUD_REWARD);
    }

    public int getDevInteractPlatform() {
        return platformOf(ADTYPE.DEV_INTERACT);
    }

    public int getPreInteractPlatform() {
        return platformOf(ADTYPE.PRE_INTERACT);
    }

    public int getAlarmNativePlatform() {
        return platformOf(ADTYPE.NATIVE_ALARM);
    }

    private int platformOf(ADTYPE adType) {
        List<AdShowDetail.Source> sources = new ArrayList<>();
        int total = 0;
        String json = HabitCache.getAdvertCache();
        AdShowDetail detail = TextUtils.isEmpty(json) ? null : JAGson.getInstance().fromJson(json, AdShowDetail.class);
        if (detail != null && detail.getList() != null) {
            for (AdShowDetail.Source source : detail.getList()) {
                if (TextUtils.equals(adType.getName(), source.getAd_type()) && source.getRatio() > 0) {
                    sources.add(source);
                    total += source.getRatio();
                }
            }
        }
        if (sources.isEmpty()) {
            return GlobalCache.getADSetting().getConfigurationOfExposure(adType.getName());
        }
        int draw = mRandom.nextInt(total);
        AdShowDetail.Source chosen = sources.get(sources.size() - 1);
        for (AdShowDetail.Source source : sources) {
            draw -= source.getRatio();
            if (draw < 0) {
                chosen = source;
                break;
            }
        }
        apply(adType, chosen);
        return chosen.getType();
    }

    /**
     * Saves the source's limits for the placement's rules and its ids for its platform.
     */
    private void apply(ADTYPE adType, AdShowDetail.Source source) {
        ADFactory.Config config = ADFactory.edit().put(source.getType(), adType);
        DetailParameter p = source.getParameter();
        if (p == null) {
            return;
        }
        GlobalCache.ADSetting setting = GlobalCache.getADSetting();
        String name = adType.getName();
        if (p.getLimitNum() != null) {
            setting.putLimitNumOf(name, p.getLimitNum());
        }
        if (p.getEcpm() != null) {
            setting.putEcpmOf(name, p.getEcpm());
        }
        if (p.getNoDeviceIsGetAd() != null) {
            setting.putNoDeviceGetAdOf(name, p.getNoDeviceIsGetAd());
        }
        if (p.getPayCloudIsGetAd() != null) {
            setting.putPayCloudGetAdOf(name, p.getPayCloudIsGetAd());
        }
        setting.putDeviceBlackListOf(name, p.getDeviceBlackList());
        config.put(source.getType(), p.getAppid(), p.getAppkey(), p.getSpid(), p.getNbid(), p.getInid(), null,
                p.getSp_src(), p.getReid(), p.getIcon(), p.getIconRedirectUri(), p.getIcon(), p.getIconRedirectUri(),
                p.getNbid(), String.valueOf(p.getAdFormats())).commit();
    }
}
