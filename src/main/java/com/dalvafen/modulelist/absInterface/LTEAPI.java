package com.dalvafen.modulelist.absInterface;

/**
 * The 4G side of a device: whether it has a SIM card and its data package. Times are in
 * seconds; package type 2 is a trial counted in uses, -1 a trial kept on the phone.
 */
public interface LTEAPI {

    boolean isSupport();

    /**
     * Whether a paid package is left to use once the trial has ended.
     */
    boolean hasCanUsePackAfterOnTrial();

    int getPackageType();

    long getPackageStartTime();

    long getPackageStopTime();

    int getPackageTotalCnt();

    /**
     * The uses of the package that are left.
     */
    int getPackageCanUseCnt();

    /**
     * The answer of a SIM card request: code 0 or more on success, -2 no SIM card, -3 carrier not
     * supported, -1 no answer or another failure. Runs on a worker thread.
     */
    interface TaskCallback {
        void onResult(int taskId, int code, Object bean);
    }

    /**
     * Asks the cloud for the card and its data use. force: ask again even when known.
     */
    void checkMobileTraffic(TaskCallback callback, boolean force);

    /**
     * Asks the cloud for the card's packages; getPackList gives them afterwards.
     */
    void refreshPackList(TaskCallback callback);

    /**
     * Whether the packages changed since the last call; onChanged (may be null) runs when they did.
     */
    boolean judgePackageListChange(boolean save, Runnable onChanged);

    /**
     * The packages of a type (1 combo, 2 limit) from the last refreshPackList.
     */
    java.util.List<com.dalvafen.http.pojo.device.PackageListInfo.DataBean> getPackList(int type);

    /** Total data in MB, -1 while the data use was never asked. */
    float getAllFlow();

    float getUsedFlow();

    float getUnUsedFlow();

    float getLeftFlow();

    /** The share of data left, 0 to 1. */
    float getLeftFlowPercent();

    /** End of the data package in seconds, 0 when none. */
    long getFlowStopTime();

    boolean isExpired();

    boolean isPreSpeedLimited();

    boolean isFlowPackageException();

    boolean canRecharge();

    /** "virtual" for a virtual SIM. */
    String getSimType();

    String getPhoneNumber();

    String getICCID();

    /** Signal reading, 4 to 31 when valid. */
    int getSignal();

    /** 0 unknown, 1 normal, 2 not activated, 3 locked, 4 deactivated, 5 test period. */
    int getCardStatus();

    /** 0 unknown, 1 online, 2 offline. */
    int getOnLineStatus();

    String getOperatorName();

    /** 1 China Unicom, 3 China Telecom, 4 China Mobile, other values other carriers. */
    int getChannelType();

    boolean isFactoryMode();

    boolean isUnlimited();

    boolean isMaybeTrialStop();

    boolean lifeTimePackage();

    String getRechargeUrl();

    String getOfficialAccountRechargeUrl();

    boolean useEmbeddedBrowser2Recharge();

    String getOnTrailPackName();

    /**
     * Whether the user capped the card's traffic; null when unknown.
     */
    Boolean isOpenLimitTraffic();

    /**
     * The device's card was swapped for one of another account.
     */
    boolean isLimitByUsingOtherCard();

    /**
     * Less than the lowest usable traffic is left.
     */
    boolean isLowFlow();

    /**
     * One play of a trial counted in plays is used; local: the count is kept on the phone.
     */
    void decrementPackCanUseCnt(boolean local);

    /**
     * Seconds one trial play lasts, or -1.
     */
    int getIOTOnTrialPlayOnce();
}
