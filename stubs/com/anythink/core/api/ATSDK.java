// Stand-in for the TopOn ad network SDK's entry; only the member the app calls. It starts
// nothing and loads no ads: the app's TopOn placements get no fill and end by their timeout.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {

    public static void init(Context context, String appId, String appKey) {
        Log.i("ATSDK", "stand-in: no ad network, app id " + appId);
    }
}
