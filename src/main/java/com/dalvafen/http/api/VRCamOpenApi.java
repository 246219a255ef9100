package com.dalvafen.http.api;

/**
 * Constants the app sends to the cloud.
 */
public class VRCamOpenApi {
    /**
     * Bundle id of this app, sent with agreement pages and analytics.
     */
    public static final String REAL_APP_BUNDLE = "com.dalvafen.eseecloud30";

    /**
     * Whether the app talks to the cloud's test host; this build talks to the one base address.
     */
    public static final boolean USE_BETA_HOST = false;
}
