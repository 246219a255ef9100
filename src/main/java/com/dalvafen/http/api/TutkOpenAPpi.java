package com.dalvafen.http.api;

/**
 * The TUTK (P2P platform) push service. This app does not use it, so its pushes stay off.
 */
public class TutkOpenAPpi {
    /** Whether pushes come through TUTK, which also work without an account. */
    public static boolean isSupportTutkPush = false;
}
