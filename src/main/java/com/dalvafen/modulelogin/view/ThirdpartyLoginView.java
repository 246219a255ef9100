package com.dalvafen.modulelogin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.bravora.commonutils.cache.UserCache;
import com.dalvafen.modulelogin.R;

import java.util.List;

/**
 * The row of third-party login buttons. The types are those of the app configuration's third-party
 * list, and each equals the user login mode that the login stores, so the "last login" badge goes
 * on the item of the stored mode. WeChat shows only in China; Google and LINE only outside it.
 */
public class ThirdpartyLoginView extends LinearLayout {

    public static final int TYPE_WECHAT = 4;
    public static final int TYPE_GOOGLE = 5;
    public static final int TYPE_EMAIL = 6;
    public static final int TYPE_LINE = 7;

    public interface OnThirdpartyLoginClickListener {
        void onClickEmailLogin();

        void onClickWechatLogin();

        void onClickGoogleLogin();

        void onClickLineLogin();
    }

    private final View mWechatLayout;
    private final View mGoogleLayout;
    private final View mLineLayout;
    private final View mEmailLayout;

    public ThirdpartyLoginView(Context context) {
        this(context, null);
    }

    public ThirdpartyLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        inflate(context, R.layout.view_thirdparty_login, this);
        mWechatLayout = findViewById(R.id.thirdparty_wechat_layout);
        mGoogleLayout = findViewById(R.id.thirdparty_google_layout);
        mLineLayout = findViewById(R.id.thirdparty_line_layout);
        mEmailLayout = findViewById(R.id.thirdparty_email_layout);
    }

    /**
     * Shows the items whose type is in the list (within the region rule) and sends their taps to
     * the listener. The others are hidden.
     */
    public void showView(List<Integer> types, boolean isInChina, OnThirdpartyLoginClickListener listener) {
        mWechatLayout.setVisibility(isInChina && types.contains(TYPE_WECHAT) ? VISIBLE : GONE);
        mGoogleLayout.setVisibility(!isInChina && types.contains(TYPE_GOOGLE) ? VISIBLE : GONE);
        mLineLayout.setVisibility(!isInChina && types.contains(TYPE_LINE) ? VISIBLE : GONE);
        mEmailLayout.setVisibility(types.contains(TYPE_EMAIL) ? VISIBLE : GONE);

        findViewById(R.id.thirdparty_wechat_btn).setOnClickListener(v -> {
            if (listener != null) listener.onClickWechatLogin();
        });
        findViewById(R.id.thirdparty_google_btn).setOnClickListener(v -> {
            if (listener != null) listener.onClickGoogleLogin();
        });
        findViewById(R.id.thirdparty_line_btn).setOnClickListener(v -> {
            if (listener != null) listener.onClickLineLogin();
        });
        findViewById(R.id.thirdparty_email_btn).setOnClickListener(v -> {
            if (listener != null) listener.onClickEmailLogin();
        });
    }

    /**
     * Puts the "last login" badge on the shown item whose type is the stored user login mode.
     */
    public void showLastLoginView() {
        int mode = UserCache.getInstance().getUserLoginMode();
        showBadge(mWechatLayout, R.id.thirdparty_wechat_last_tv, mode == TYPE_WECHAT);
        showBadge(mGoogleLayout, R.id.thirdparty_google_last_tv, mode == TYPE_GOOGLE);
        showBadge(mLineLayout, R.id.thirdparty_line_last_tv, mode == TYPE_LINE);
        showBadge(mEmailLayout, R.id.thirdparty_email_last_tv, mode == TYPE_EMAIL);
    }

    private void showBadge(View itemLayout, int badgeId, boolean last) {
        boolean show = last && itemLayout.getVisibility() == VISIBLE;
        // INVISIBLE keeps the badge's space, so all buttons stay on one line.
        findViewById(badgeId).setVisibility(show ? VISIBLE : INVISIBLE);
    }
}
