package com.bravora.commonutils.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravora.commonutils.helper.ApplicationHelper;

/**
 * The app's habits across users, kept in SharedPreferences.
 */
public class HabitCache {

    private static final String PREFS = "habit_cache";
    private static final String KEY_FIRST_INSTALL = "first_install";

    private static SharedPreferences prefs() {
        return ApplicationHelper.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * True until the user accepts the privacy dialog.
     */
    public static boolean isFirstInstall() {
        return prefs().getBoolean(KEY_FIRST_INSTALL, true);
    }

    public static void setFirstInstall(boolean firstInstall) {
        prefs().edit().putBoolean(KEY_FIRST_INSTALL, firstInstall).apply();
    }

    // Ads, cloud promotions and the app switches.

    /**
     * The user's device list as the cloud last gave it (DeviceInfo JSON array); empty when the
     * user has no device.
     */
    public static String getDeviceListCache() {
        return prefs().getString("device_list_cache", "");
    }

    public static void setDeviceListCache(String json) {
        prefs().edit().putString("device_list_cache", json).apply();
    }

    /**
     * Whether a device of the user's list has paid cloud storage in service.
     */
    public static boolean getAvailableCloudStorage() {
        return prefs().getBoolean("available_cloud_storage", false);
    }

    public static void setAvailableCloudStorage(boolean available) {
        prefs().edit().putBoolean("available_cloud_storage", available).apply();
    }

    /**
     * Whether the user's list holds exactly one device.
     */
    public static boolean isSingleDevice() {
        return prefs().getBoolean("single_device", false);
    }

    public static void setSingleDevice(boolean single) {
        prefs().edit().putBoolean("single_device", single).apply();
    }

    /**
     * Whether the alarm screen's landscape view was last left full screen.
     */
    public static void setEnableLandFullScreen(boolean enable) {
        prefs().edit().putBoolean("enable_land_full_screen", enable).apply();
    }

    /**
     * Whether a device of the user's list has a 4G SIM card.
     */
    public static boolean getSupport4GDevice() {
        return prefs().getBoolean("support_4g_device", false);
    }

    public static void setSupport4GDevice(boolean support) {
        prefs().edit().putBoolean("support_4g_device", support).apply();
    }

    /**
     * Whether a device of the user's list can keep its recordings in cloud storage.
     */
    public static boolean getSupportCloudDevice() {
        return prefs().getBoolean("support_cloud_device", false);
    }

    public static void setSupportCloudDevice(boolean support) {
        prefs().edit().putBoolean("support_cloud_device", support).apply();
    }

    /**
     * Whether the free cloud panel's guide was shown.
     */
    public static boolean getActivePanelGuide() {
        return prefs().getBoolean("active_panel_guide", false);
    }

    public static void setActivePanelGuide(boolean shown) {
        prefs().edit().putBoolean("active_panel_guide", shown).apply();
    }

    /**
     * When the app's custom switches were last fetched; 0 never.
     */
    public static long getCustomTime() {
        return prefs().getLong("custom_time", 0);
    }

    public static void setCustomTime(long time) {
        prefs().edit().putLong("custom_time", time).apply();
    }

    /**
     * Whether the cloud storage store is offered.
     */
    public static boolean enableCloudStore() {
        return prefs().getBoolean("enable_cloud_store", false);
    }

    public static void setEnableCloudStore(boolean enable) {
        prefs().edit().putBoolean("enable_cloud_store", enable).apply();
    }

    /**
     * 1 when the app offers the 4G features.
     */
    public static int getIOT4G() {
        return prefs().getInt("iot_4g", 0);
    }

    public static void setIOT4G(int iot4g) {
        prefs().edit().putInt("iot_4g", iot4g).apply();
    }

    /**
     * The phone's public address as the cloud saw it.
     */
    public static String getIpaddr() {
        return prefs().getString("ip_addr", "");
    }

    public static void setIpaddr(String ip) {
        prefs().edit().putString("ip_addr", ip).apply();
    }

    /**
     * The cloud storage payment ways, as the cloud's JSON.
     */
    public static String getPayWay() {
        return prefs().getString("pay_way", "");
    }

    public static void setPayWay(String payWay) {
        prefs().edit().putString("pay_way", payWay).apply();
    }

    /**
     * Whether the splash shows again when the app comes back from the background.
     */
    public static boolean isSupportHotStart() {
        return prefs().getBoolean("support_hot_start", false);
    }

    public static void setSupportHotStart(boolean support) {
        prefs().edit().putBoolean("support_hot_start", support).apply();
    }

    /**
     * Bits: 4 hides the device password edit, 2 hides the multi-channel password edit entry, 1
     * lets multi-channel devices' passwords be edited.
     */
    public static int getMultiChannelDevEditPwdFlag() {
        return prefs().getInt("multi_channel_dev_edit_pwd_flag", 0);
    }

    public static void setMultiChannelDevEditPwdFlag(int flags) {
        prefs().edit().putInt("multi_channel_dev_edit_pwd_flag", flags).apply();
    }

    /**
     * The longest live preview in seconds; 0 no limit.
     */
    public static int getMaxPreviewDuration() {
        return prefs().getInt("max_preview_duration", 0);
    }

    public static void setMaxPreviewDuration(int seconds) {
        prefs().edit().putInt("max_preview_duration", seconds).apply();
    }

    /**
     * Whether devices' firmware versions are to be checked.
     */
    public static boolean isCheckFWVersion() {
        return prefs().getBoolean("check_fw_version", false);
    }

    public static void setCheckFWVersion(boolean check) {
        prefs().edit().putBoolean("check_fw_version", check).apply();
    }

    /**
     * When the ad ratio was last fetched; 0 never.
     */
    public static long getRatioTime() {
        return prefs().getLong("ratio_time", 0);
    }

    public static void setRatioTime(long time) {
        prefs().edit().putLong("ratio_time", time).apply();
    }

    /**
     * The ad ratio's placements and platforms (AdShowDetail JSON), or empty.
     */
    public static String getAdvertCache() {
        return prefs().getString("advert_cache", "");
    }

    public static void setAdvertCache(String json) {
        prefs().edit().putString("advert_cache", json).apply();
    }

    /**
     * The device last added by QR code as "id#addedAtMillis", or empty.
     */
    public static String getLastUseQrAddDevInfo() {
        return prefs().getString("last_qr_add_dev_info", "");
    }

    public static void clearLastUseQrAddDevInfo() {
        prefs().edit().remove("last_qr_add_dev_info").apply();
    }

    /**
     * Remembers now as the time the user closed the ad or banner named key.
     */
    public static void setFloatCloseTimeOf(String key) {
        prefs().edit().putLong("float_close_time_" + key, System.currentTimeMillis()).apply();
    }

    /**
     * When the user last closed the ad or banner named key; 0 when never.
     */
    public static long getFloatCloseTimeOf(String key) {
        return prefs().getLong("float_close_time_" + key, 0L);
    }

    /**
     * The content of the last call push that opened the call screen, so a repeat of it is not
     * opened again; null when none.
     */
    public static String getLastCallInfo() {
        return prefs().getString("last_call_info", null);
    }

    public static void cacheLastCallInfo(String content) {
        prefs().edit().putString("last_call_info", content).apply();
    }
}
