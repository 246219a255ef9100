// Stand-in for the OAID SDK's (com.bun.miitmdid, MSA) entry; only the members the app calls. It
// loads no native library and asks no phone service: InitSdk answers at once with the ids a test
// set through setIds, or "not supported" (as on a phone without the service) when none were set.
// It takes any certificate (the app's asset cert.pem is not shipped in this build).
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {

    public static final int SDK_VERSION_CODE = 20220815;

    /** InitSdk's code when the answer came. */
    public static final int INIT_INFO_RESULT_OK = 1008610;

    private static String sCert;
    private static long sTimeout;
    private static String sOAID;
    private static String sVAID;
    private static String sAAID;

    public static synchronized boolean InitCert(Context context, String cert) {
        sCert = cert;
        return true;
    }

    public static synchronized void setGlobalTimeout(long timeoutMs) {
        sTimeout = timeoutMs;
    }

    public static int InitSdk(Context context, boolean isLogOn, boolean isGetOAID, boolean isGetVAID,
                              boolean isGetAAID, IIdentifierListener listener) {
        final boolean supported;
        final String oaid;
        final String vaid;
        final String aaid;
        synchronized (MdidSdkHelper.class) {
            supported = sOAID != null;
            oaid = isGetOAID ? sOAID : null;
            vaid = isGetVAID ? sVAID : null;
            aaid = isGetAAID ? sAAID : null;
        }
        listener.onSupport(new IdSupplier() {
            @Override
            public boolean isSupported() {
                return supported;
            }

            @Override
            public String getOAID() {
                return oaid;
            }

            @Override
            public String getVAID() {
                return vaid;
            }

            @Override
            public String getAAID() {
                return aaid;
            }
        });
        return INIT_INFO_RESULT_OK;
    }

    /** Test-facing: the ids this phone answers with; a null oaid means the phone does not support it. */
    public static synchronized void setIds(String oaid, String vaid, String aaid) {
        sOAID = oaid;
        sVAID = vaid;
        sAAID = aaid;
    }
}
