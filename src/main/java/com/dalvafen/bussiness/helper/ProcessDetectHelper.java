package com.dalvafen.bussiness.helper;

/**
 * Tells the app's return-from-background handling that the next trip out of the app was the
 * app's own doing (sharing, a demo video, a web page), so that the return is not treated as a
 * fresh visit.
 */
public class ProcessDetectHelper {

    private static final DetectInterceptor sInterceptor = new DetectInterceptor();

    public static DetectInterceptor getInterceptor() {
        return sInterceptor;
    }

    public static class DetectInterceptor {
        private volatile boolean mIntercept;

        /**
         * Sets or clears the flag; every caller passes type 0.
         */
        public void setInterceptFlag(boolean intercept, int type) {
            mIntercept = intercept;
        }

        public boolean shouldIntercept() {
            return mIntercept;
        }
    }
}
