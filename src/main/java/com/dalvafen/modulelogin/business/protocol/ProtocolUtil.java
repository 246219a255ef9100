/*
 * Builds a `SpanText` in which the bracketed user-agreement and privacy-policy titles are
 * clickable in link colour, each opening its page through `LoginActivityUtils.showProtocol`. The
 * title helpers produce the exact strings that get marked, so callers build the content from those
 * same helpers.
 */
package com.dalvafen.modulelogin.business.protocol;

import android.content.Context;

import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.business.util.LoginActivityUtils;
import com.dalvafen.modulelogin.view.SpanText;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 使用SpanText生成可点击的《用户协议》和《隐私政策》
 */
public class ProtocolUtil {

    public static SpanText getProtocolSpanText(Context context, String contentText) {
        // The same result with a null operator.
        return getProtocolSpanText(context, contentText, null);
    }

    public static SpanText getProtocolSpanText(Context context, String contentText, String operator) {
        int linkColor = context.getResources().getColor(R.color.src_c1);
        SpanText agreeSpanText = new SpanText(contentText);
        //处理用户协议部分
        agreeSpanText.setSpanText(getUserPolicy(context))
                .setClickableSpan(linkColor, v -> showUserPolicy(context));
        agreeSpanText.setSpanText(getPrivacyPolicy(context))
                .setClickableSpan(linkColor, v -> showPrivacyPolicy(context));
        return agreeSpanText;
    }

    public static void showUserPolicy(Context context) {
        LoginActivityUtils.showProtocol(context,
                context.getString(SrcStringManager.SRC_person_userPolicy),
                "http://download.vendor.example/apk/appcloud/Useragreement.html");

    }

    /**
     * `ProtocolActivity` checks for this exact URL and may replace it with the server-configured
     * one.
     */
    public static void showPrivacyPolicy(Context context) {
        LoginActivityUtils.showProtocol(context,
                context.getString(SrcStringManager.SRC_person_privacyPolicy),
                "http://download.vendor.example/apk/appcloud/PrivacyPolicy.html");
    }

    public static String getPrivacyPolicy(Context context) {
        // The title is wrapped in 《 》 brackets, and this must match the text passed to
        // `getProtocolSpanText` for the link to apply.
        return "《" + context.getString(R.string.person_privacyPolicy) + "》";
    }

    public static String getUserPolicy(Context context) {
        return "《" + context.getString(R.string.person_userPolicy) + "》";
    }

}
