// Stand-in for the Sige ad SDK's hook (ADH); only the members the app calls. It loads no ads:
// start() reports at once to the listener that no ad was filled.
package com.dalvafen.modulelogin.util;

public class ADH {

    private static AdListener sListener;

    public static void setListener(AdListener listener) {
        sListener = listener;
    }

    public static void start(ClassLoader classLoader) {
        if (sListener != null) {
            sListener.onAdFailed(true, "no fill");
        }
    }
}
