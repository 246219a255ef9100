/*
 * Base for the ad platforms. Each instance stores its cloud settings in its own SharedPreferences
 * file, named by its exposure type, and every getter reads that file when called, so a later
 * saveConfiguration is seen at once. init starts the SDK once per instance through initSDK.
 * Subclasses override initSDK and the obtain methods of the placements they offer, while the rest
 * return null.
 */
package com.dalvafen.modulelogin.ad.platform;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.bravora.commonutils.helper.ApplicationHelper;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.bussiness.ad.ISplashAD;

import java.util.Map;

/**
 * An ad platform keyed by its exposure type. The cloud's settings for it (app id and key, the
 * placement ids, ad formats) are saved with saveConfiguration and kept in SharedPreferences. A
 * placement the platform does not have is null.
 */
public abstract class BaseADPlatform implements IADPlatform {

    /** adFormats value of a platform whose splash is a full-screen (interstitial style) ad. */
    protected static final String FORMAT_INTERSTITIAL = "1";

    /**
     * The type serves as the exposure type, as the log type and as the file suffix. For example,
     * type 9 reads and writes "ad_platform_9".
     */
    private final int mType;
    /**
     * This flag is read and set only inside the synchronized init.
     */
    private boolean mInitialized;

    protected BaseADPlatform(int type) {
        mType = type;
    }

    /**
     * The context is fetched from ApplicationHelper on each call and used without a null check.
     * The helper must therefore hold a context before any getter or saveConfiguration runs.
     */
    private SharedPreferences prefs() {
        return ApplicationHelper.getInstance().getContext()
                .getSharedPreferences("ad_platform_" + mType, Context.MODE_PRIVATE);
    }

    @Override
    public int getExposureType() {
        return mType;
    }

    @Override
    public int getLogTye() {
        // Returns the same number as getExposureType.
        return mType;
    }

    @Override
    public void attachBase(Context context) {
    }

    /**
     * Starts the SDK on the first call only.
     */
    @Override
    public final synchronized void init(Application application) {
        // The flag is set before initSDK runs. If initSDK throws, later calls do not retry it.
        if (!mInitialized) {
            mInitialized = true;
            initSDK(application);
        }
    }

    /**
     * The default starts no SDK, for platforms that need none.
     */
    protected void initSDK(Application application) {
    }

    /**
     * null tells callers the platform has no splash placement. The other obtain methods below
     * follow the same rule for their placements.
     */
    public ISplashAD obtainSplash(Context context) {
        return null;
    }

    public IAD obtainNative(Context context) {
        return null;
    }

    public IAD obtainAlarmNative(Context context) {
        return null;
    }

    public IAD obtainInterstitial(Context context) {
        return null;
    }

    public IAD obtainCloudReward(Context context) {
        return null;
    }

    public IAD obtainDevInteract(Context context) {
        return null;
    }

    public IAD obtainPreInteract(Context context) {
        return null;
    }

    /**
     * Whether a native ad can be loaded ahead and kept for later.
     */
    public boolean supportPreload() {
        // The default is false, so a native ad is loaded only when it is needed.
        return false;
    }

    public void saveConfiguration(String appId, String appKey, String placementOfSplash, String placementOfNative,
                                  String placementOfInterstitial, Map<String, String> extraMaps,
                                  String placementOfSplashSource, String placementOfCloudReward,
                                  String placementOfDevInteractIcon, String placementOfDevInteractUrl,
                                  String placementOfPreInteractIcon, String placementOfPreInteractUrl,
                                  String placementOfAlarmNative, String adFormats) {
        // All thirteen keys are written in one edit, so a save replaces the previous settings
        // together. In SharedPreferences a null value removes its key, so the matching getter
        // falls back to null.
        SharedPreferences.Editor editor = prefs().edit()
                .putString("app_id", appId)
                .putString("app_key", appKey)
                .putString("splash", placementOfSplash)
                .putString("native", placementOfNative)
                .putString("interstitial", placementOfInterstitial)
                .putString("splash_source", placementOfSplashSource)
                .putString("cloud_reward", placementOfCloudReward)
                .putString("dev_interact_icon", placementOfDevInteractIcon)
                .putString("dev_interact_url", placementOfDevInteractUrl)
                .putString("pre_interact_icon", placementOfPreInteractIcon)
                .putString("pre_interact_url", placementOfPreInteractUrl)
                .putString("alarm_native", placementOfAlarmNative)
                .putString("ad_formats", adFormats);
        // Extra entries are stored under "extra_" plus their key, for example "x" becomes
        // "extra_x". Extras from earlier saves that are missing from the new map are not cleared.
        if (extraMaps != null) {
            for (Map.Entry<String, String> entry : extraMaps.entrySet()) {
                editor.putString("extra_" + entry.getKey(), entry.getValue());
            }
        }
        // apply writes to disk in the background, but it updates the in-memory values at once, so
        // the getters see them immediately.
        editor.apply();
    }

    protected String getAppId() {
        return prefs().getString("app_id", null);
    }

    protected String getAppKey() {
        return prefs().getString("app_key", null);
    }

    protected String getAdFormats() {
        // Returns null when nothing has been saved. AdMob compares this value with
        // FORMAT_INTERSTITIAL to pick its splash.
        return prefs().getString("ad_formats", null);
    }

    @Override
    public String getPlacementIdOfSplash() {
        // Each placement getter returns null until saveConfiguration has stored a non-null id
        // under its key.
        return prefs().getString("splash", null);
    }

    @Override
    public String getPlacementIdOfNative() {
        return prefs().getString("native", null);
    }

    @Override
    public String getPlacementIdOfAlarmNative() {
        return prefs().getString("alarm_native", null);
    }

    @Override
    public String getPlacementIdOfCloudReward() {
        return prefs().getString("cloud_reward", null);
    }

    @Override
    public String getPlacementIdOfDevInteractIcon() {
        return prefs().getString("dev_interact_icon", null);
    }

    @Override
    public String getPlacementIdOfDevInteractUrl() {
        return prefs().getString("dev_interact_url", null);
    }

    @Override
    public String getPlacementIdOfPreInteractIcon() {
        return prefs().getString("pre_interact_icon", null);
    }

    @Override
    public String getPlacementIdOfPreInteractUrl() {
        return prefs().getString("pre_interact_url", null);
    }
}
