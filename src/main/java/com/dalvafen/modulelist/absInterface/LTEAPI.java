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
}
