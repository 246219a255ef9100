/*
 * Shows a common-questions help screen for cloud SIM setup, driven by the setup info and a boolean
 * flag passed in the intent. onCreate binds the views, initData reads the extras, and initView
 * decides which help texts get a link. configApnOrSim turns a source string into styled text whose
 * tail is clickable and opens an APN or cloud SIM configuration screen. The isX35ConfigAPN flag is
 * read both when choosing the links and again inside the click handler, so in the X35 flow any
 * tapped link opens the X35 APN screen.
 */
package com.dalvafen.device.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chenenyu.router.Router;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

public class CloudSimQuestionActivity extends BaseActivity {

    @BindView(R2.id.action_tips)
    TextView mActionTips;
    @BindView(R2.id.config_apn_tv)
    TextView mConfigApnTv;
    @BindView(R2.id.config_sim_tv)
    TextView mConfigSimTv;

    private String mQrCode;
    private Unbinder unbinder;

    private DeviceSetupInfo mSetupInfo;

    /**
     * Read from the "extra" intent boolean, defaulting to false; when true, at most the APN link
     * is built and every link tap goes to the X35 APN screen.
     */
    private boolean isX35ConfigAPN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_cloud_sim_question);
        // Binding must come before initView, which touches the bound TextViews; the Unbinder is
        // kept so onDestroy can release the views.
        unbinder = ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != unbinder)
            unbinder.unbind();
    }

    private void initData() {
        // A missing setup info extra leaves mSetupInfo null, which makes initView hide all three
        // help views.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        mQrCode = getIntent().getStringExtra("bundle_device_pair_qr_code");
        isX35ConfigAPN = getIntent().getBooleanExtra("extra", false);
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_person_feedback_common_question));
        // Every link passes mSetupInfo on to the next screen, so without it no link is offered at
        // all.
        if (mSetupInfo == null) {
            mActionTips.setVisibility(View.GONE);
            mConfigApnTv.setVisibility(View.GONE);
            mConfigSimTv.setVisibility(View.GONE);
        } else {
            // X35 APN configuration only applies when the QR code reports the APN pairing ability
            boolean showActionTips;
            if (isX35ConfigAPN) {
                showActionTips = (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().hasAbilityAPNQRPairMatch());
            } else {
                showActionTips = true;
            }

            // Only the tip header is hidden in the else branch; mConfigApnTv keeps the layout's
            // text and gets no clickable span.
            if (showActionTips) {
                configApnOrSim(SrcStringManager.SRC_add_SIM_configured_with_APN_click, mConfigApnTv);
            } else {
                mActionTips.setVisibility(View.GONE);
            }

            // The cloud SIM link exists only outside the X35 flow; in the X35 flow mConfigSimTv is
            // left as the layout sets it.
            if (!isX35ConfigAPN) {
                configApnOrSim(SrcStringManager.SRC_add_enable_device_built_cloud_virtual_click, mConfigSimTv);
            }
        }
    }

    /**
     * Finds where the link starts: after the first ASCII comma, else after the first full-width
     * comma, else at the last occurrence of the "click here" string. For "SIM not working, click
     * here" the comma is at 15, so 0..16 is coloured src_text_c17 and 16..end becomes the link. If
     * nothing matches, startIndex stays -1 and the whole text is only resized.
     */
    private void configApnOrSim(final int sourceId, TextView textView) {
        // The clickable part starts after the first comma, or else at the "click here" text
        int startIndex = getString(sourceId).indexOf(",");
        if (startIndex == -1) {
            startIndex = getString(sourceId).indexOf("，");
        }

        if (startIndex == -1) {
            String clickHere = getString(SrcStringManager.SRC_click_here);
            startIndex = getString(sourceId).lastIndexOf(clickHere);
        } else {
            // Adding one keeps the comma itself in the plain prefix rather than in the link.
            startIndex += 1;
        }

        // The link always runs to the end of the string.
        int endIndex = getString(sourceId).length();

        SpannableStringBuilder links = new SpannableStringBuilder();
        links.append(getString(sourceId));
        // The 14sp size is converted to pixels because AbsoluteSizeSpan is given a pixel value
        // here.
        links.setSpan(new AbsoluteSizeSpan(DisplayUtil.sp2px(this, 14.0f)), 0, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // setSpan rejects a negative index, so the prefix colour and the link are applied only
        // when a start was found.
        if (startIndex >= 0) {
            links.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.src_text_c17))
                    , 0, startIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        ClickableSpan getSimClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (isX35ConfigAPN) {
                    Router.build("com.dalvafen.device.activity.X35ConfigAPNActivity")
                            .with("INTENT_SETUP_INFO", mSetupInfo)
                            .go(CloudSimQuestionActivity.this);
                } else {
                    // sourceId is captured per call, so each TextView's span knows which of the
                    // two screens it opens.
                    if (sourceId == SrcStringManager.SRC_add_SIM_configured_with_APN_click) {
                        Router.build("com.dalvafen.device.activity.CloudSimCardApnActivity")
                                .with("INTENT_SETUP_INFO", mSetupInfo)
                                .with("bundle_from_scan_qr", true)
                                .go(CloudSimQuestionActivity.this);
                    } else if (sourceId == SrcStringManager.SRC_add_enable_device_built_cloud_virtual_click) {
                        Router.build("com.dalvafen.device.activity.CloudSimConfigActivity")
                                .with("INTENT_SETUP_INFO", mSetupInfo)
                                .with("bundle_from_scan_qr", true)
                                .go(CloudSimQuestionActivity.this);
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Forces an underline and removes any shadow on the link text.
                ds.setUnderlineText(true);
                ds.clearShadowLayer();
            }
        };

        if (startIndex >= 0) {
            links.setSpan(getSimClickableSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            links.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.src_text_c68)), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        textView.setText(links);
        // A transparent highlight stops the tapped link from flashing a background.
        textView.setHighlightColor(getResources().getColor(R.color.src_trans));
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c4);
    }
}
