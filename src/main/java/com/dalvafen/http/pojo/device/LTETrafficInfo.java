/*
 * Carries the cloud's read-only report on a device's SIM card, data use and recharge options. The
 * class has no setters or constructor, so every field keeps its Java default (0, 0f, false or
 * null) unless something such as a reflective JSON mapper fills it. The fields are named like
 * snake_case answer keys while the getters use camelCase. Renaming a field may therefore change
 * which key fills it, but renaming a getter does not.
 */
package com.dalvafen.http.pojo.device;

/**
 * A device's SIM card and its data as the cloud reports them. Data amounts are in MB, times in
 * seconds. Card status: 0 unknown, 1 normal, 2 not activated, 3 locked, 4 deactivated, 5 test
 * period. error is set on a failed answer ("no_sim", "operator_not_supported").
 */
public class LTETrafficInfo {
    private String error_description;
    private String iccid;
    private String phone;
    private String sim_type;
    private int signal;
    private int card_status;
    private int online_status;
    private String operator;
    private int channel_type;
    /**
     * Both amounts are in MB, and no getter here works out what is left. A caller subtracts them
     * itself, for example 1024.0 - 300.5 = 723.5 MB left.
     */
    private float all_flow;
    private float used_flow;
    /**
     * Seconds, not milliseconds, so multiply by 1000L before building a java.util.Date from it.
     */
    private long stop_time;
    private boolean speed_limited;
    private boolean package_exception;
    private boolean can_recharge;
    private boolean factory_mode;
    private boolean unlimited;
    private boolean trial_stop;
    private boolean lifetime;
    private String recharge_url;
    private String official_recharge_url;
    private boolean embedded_browser;
    private String trial_package_name;

    public String getErrorDescription() {
        return error_description;
    }

    public String getIccid() {
        return iccid;
    }

    public String getPhone() {
        return phone;
    }

    public String getSimType() {
        return sim_type;
    }

    public int getSignal() {
        return signal;
    }

    /**
     * Passes the raw code through, using the values listed in the class comment. Any other number
     * the cloud sends comes back unchanged.
     */
    public int getCardStatus() {
        return card_status;
    }

    public int getOnlineStatus() {
        return online_status;
    }

    public String getOperator() {
        return operator;
    }

    public int getChannelType() {
        return channel_type;
    }

    public float getAllFlow() {
        return all_flow;
    }

    public float getUsedFlow() {
        return used_flow;
    }

    public long getStopTime() {
        return stop_time;
    }

    public boolean isSpeedLimited() {
        return speed_limited;
    }

    public boolean isPackageException() {
        return package_exception;
    }

    public boolean isCanRecharge() {
        return can_recharge;
    }

    public boolean isFactoryMode() {
        return factory_mode;
    }

    public boolean isUnlimited() {
        return unlimited;
    }

    public boolean isTrialStop() {
        return trial_stop;
    }

    public boolean isLifetime() {
        return lifetime;
    }

    public String getRechargeUrl() {
        return recharge_url;
    }

    public String getOfficialRechargeUrl() {
        return official_recharge_url;
    }

    public boolean isEmbeddedBrowser() {
        return embedded_browser;
    }

    public String getTrialPackageName() {
        return trial_package_name;
    }
}
