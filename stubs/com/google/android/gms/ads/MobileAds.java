// Stand-in for the AdMob SDK's entry; only the member the app calls. It starts nothing and
// loads no ads: the app's AdMob placements get no fill and end by their timeout.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    public static void initialize(Context context) {
        Log.i("MobileAds", "stand-in: no ad network");
    }
}
