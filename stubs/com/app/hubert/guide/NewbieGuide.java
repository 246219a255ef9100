// Stand-in for the NewbieGuide library (com.app.hubert.guide), which is not served; only the
// members the app calls. A guide page is a layout laid over the activity's content.
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
