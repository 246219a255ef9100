/*
 * Static helpers that open the main screen by class name and the protocol screen through the
 * router.
 */
package com.dalvafen.modulelogin.business.util;

import android.content.Context;
import android.content.Intent;

import com.chenenyu.router.Router;

public class LoginActivityUtils {

    public static void goMainActivity(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.bravora.modulemain.mvpdisplay.activity.X35MainActivity");

        // resolveActivity returns null when no activity with that class name is installed, and the
        // call then does nothing instead of letting startActivity throw ActivityNotFoundException.
        if (null != context.getPackageManager().resolveActivity(intent, 0)) {
            context.startActivity(intent);
        }
    }

    /**
     * 展示用户协议或者隐私声明
     */
    public static void showProtocol(Context context, String title, String url) {
        Router.build("com.dalvafen.modulelogin.business.protocol.ProtocolActivity")
                .with("protocol_title", title)
                .with("protocol_url", url)
                .go(context);
    }
}
