/*
 * Shows a contact screen with three entries: dial a phone number, open a Facebook page with a view
 * intent, and open the help-and-feedback screen through the router. init reads the phone number
 * and URL from the JAODMManager style config into static fields, using fixed defaults when either
 * is empty. It also sizes the title bar to sit under the status bar. The click handlers, wired by
 * the view binding, read those static fields, so they rely on init having run first. onResume and
 * onPause switch the status bar icons to dark and back when the status bar is enabled.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.Router;
import com.bravora.commonutils.mvpbase.BaseMVPFragment;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.StatusBarCompatUtil;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;

public class X35ContactUsFragment extends BaseMVPFragment {

    /**
     * These are static, so every instance shares them and each init call overwrites them; they
     * stay null until init has run once.
     */
    public static String TARGET_TELEPHONE_NUMBERS;
    public static String TARGET_FACEBOOK_URL;

    @BindView(R2.id.item_call_us_ll)
    LinearLayout mCallUsLl;
    @BindView(R2.id.item_facebook_ll)
    LinearLayout mFacebookLl;
    @BindView(R2.id.item_leave_message_ll)
    LinearLayout mMailLl;
    @BindView(R2.id.common_title_tv)
    TextView mTitleTv;
    @BindView(R2.id.common_title_bg_fl)
    FrameLayout mTitleBgFl;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_x35_contact_us;
    }

    @Override
    protected void init() {
        mTitleTv.setText("Contact US");
        mTitleTv.setTextColor(getResources().getColor(R.color.src_titlebar_txcolor));
        TARGET_TELEPHONE_NUMBERS = JAODMManager.mJAODMManager.getJaMe().getJingMaiStyle().getPhone();
        TARGET_FACEBOOK_URL = JAODMManager.mJAODMManager.getJaMe().getJingMaiStyle().getFacebookUrl();

        // TextUtils.isEmpty is true for both null and "", so a missing config value and an empty
        // one both fall back to the fixed default.
        if(TextUtils.isEmpty(TARGET_TELEPHONE_NUMBERS)) {
            TARGET_TELEPHONE_NUMBERS = "10086";
        }
        if(TextUtils.isEmpty(TARGET_FACEBOOK_URL)) {
            TARGET_FACEBOOK_URL = "http://www.facebook.com";
        }

        ViewGroup.LayoutParams layoutParams = mTitleBgFl.getLayoutParams();
        if (layoutParams != null && getContext() != null) {
            int statusHeight = StatusBarUtils.getStatusBarHeight(getContext());
            // The frame's height is the title bar dimension plus the status bar height, and the
            // status bar height is then used as top padding. For example, 144 px + 72 px gives a
            // 216 px frame with 72 px of padding, which leaves 144 px for the title below the
            // status bar.
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.common_utils_title_bar_height) + statusHeight;
            mTitleBgFl.setLayoutParams(layoutParams);
            mTitleBgFl.setPaddingRelative(0, statusHeight, 0, 0);
        }
    }

    @Override
    protected void addPresenters() {
    }

    @OnClick(R2.id.item_call_us_ll)
    public void onClickCall() {
        // The tel: prefix makes Uri.parse produce a phone URI that the dialer intent can use.
        call("tel:" + TARGET_TELEPHONE_NUMBERS);
    }

    @OnClick(R2.id.item_facebook_ll)
    public void onClickFaceBook() {
        Uri uri = Uri.parse(TARGET_FACEBOOK_URL);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        startActivity(intent);
    }

    @OnClick(R2.id.item_leave_message_ll)
    public void onClickHelpAndFeedBack() {
        // The target activity is named by a class-name string. The extras pass newhelpandfeedback
        // as false and feedback as true.
        Router.build("com.bradelor.moduleperson.activity.help.HelpAndFeedBackActivity")
                .with("newhelpandfeedback",false)
                .with("feedback", true).go(this);
    }

    public void call(String telephoneNumber) {
        Uri phoneNumberUri = Uri.parse(telephoneNumber);
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        Intent phoneCallIntent = new Intent(Intent.ACTION_DIAL, phoneNumberUri);
        startActivity(phoneCallIntent);
    }

    /**
     * The toast callbacks required by the base class are left empty, so this screen shows no
     * toasts.
     */
    @Override
    public void showToast(String message) {

    }

    @Override
    public void showToast(String message, boolean isSystemToast) {

    }

    @Override
    public void showToast(String message, boolean isSystemToast, int gravity) {

    }

    @Override
    public void showToast(int resourceID) {

    }

    @Override
    public void showToast(int resourceID, boolean isSystemToast) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // When the status bar is not enabled for the activity, the icon theme is left as it
            // is.
            if(!StatusBarUtils.isStatusBarEnable(getActivity())){
                return;
            }
            StatusBarUtils.setStatusBarDarkTheme(getActivity(), true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            if(!StatusBarUtils.isStatusBarEnable(getActivity())){
                return;
            }
            // This undoes the dark-icon setting from onResume and sets the status bar fully
            // transparent as the fragment leaves the foreground.
            StatusBarUtils.setStatusBarDarkTheme(getActivity(), false);
            StatusBarCompatUtil.setStatusBarFullTransparent(getActivity(), true);

        }
    }
}
