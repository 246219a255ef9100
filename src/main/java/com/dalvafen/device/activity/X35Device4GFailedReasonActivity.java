/*
 * Shows a help screen explaining why a 4G device failed to come online during setup, with the
 * reasons chosen by the reason extra. Each of four styles fills up to three title and content
 * sections and sets the screen title, and hides the sections it does not use. If the setup info
 * carries an eseeId, the help center is also asked whether that device supports support chat, and
 * a contact link is revealed when it does. Tapping the link opens the support center chat for that
 * id.
 */
package com.dalvafen.device.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chenenyu.router.Router;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.modulelist.util.HelpCenterUtils;
import com.bravora.modulesrc.SrcStringManager;

public class X35Device4GFailedReasonActivity extends BaseActivity {

    /**
     * Values of the reason extra; any other value matches no case in initView, so only the generic
     * title set before the switch is applied.
     */
    private static final int STYLE_DEFAULT = 0;
    private static final int STYLE_SIM = 1;
    private static final int STYLE_NET = 2;
    private static final int STYLE_PLATFORM = 3;

    @BindView(R2.id.failed_reason_4g_dec_layout_1)
    LinearLayout mDecLayout1;
    @BindView(R2.id.failed_reason_4g_title_1)
    TextView mTitle1Tv;
    @BindView(R2.id.failed_reason_4g_content_1)
    TextView mContent1Tv;

    @BindView(R2.id.failed_reason_4g_dec_layout_2)
    LinearLayout mDecLayout2;
    @BindView(R2.id.failed_reason_4g_title_2)
    TextView mTitle2Tv;
    @BindView(R2.id.failed_reason_4g_content_2)
    TextView mContent2Tv;

    @BindView(R2.id.failed_reason_4g_dec_layout_3)
    LinearLayout mDecLayout3;
    @BindView(R2.id.failed_reason_4g_title_3)
    TextView mTitle3Tv;
    @BindView(R2.id.failed_reason_4g_content_3)
    TextView mContent3Tv;

    //联系我们
    @BindView(R2.id.contact_us_tv)
    TextView mContactUsTv;

    private DeviceSetupInfo mSetupInfo;

    private Unbinder unbinder;
    /**
     * Selected reason; defaults to STYLE_DEFAULT when the extra is absent.
     */
    private int style;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x35_device_4g_failed_reason);
        // Views are bound before initView fills them, and the Unbinder is kept so onDestroy can
        // release the bindings.
        unbinder = ButterKnife.bind(this);

        initData();
        initView();
    }

    private void initData() {
        style = getIntent().getIntExtra("reason", 0);
        // initView and onClickContact read mSetupInfo without a null check, so the launching
        // intent must carry INTENT_SETUP_INFO.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
    }

    private void initView() {
        bindBack();
        // The generic title is set first, and each recognised style overwrites it below.
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicelist_Offline_help_view));

        if (!TextUtils.isEmpty(mSetupInfo.getEseeId())) {
            // The check answers through a callback; isFinishing is tested before and again after
            // posting to the UI thread, because the activity can finish in between.
            HelpCenterUtils.getInstance().getAndCheckSupportSdk(getApplicationContext(), mSetupInfo.getEseeId(), onSupport -> {
                if (isFinishing()) {
                    return;
                }
                if (onSupport) {
                    runOnUiThread(() -> {
                        if (isFinishing()) {
                            return;
                        }

                        SpannableString text = new SpannableString(getString(SrcStringManager.SRC_devicelist_Contact_Customer_Service));
                        // The whole label is underlined, with the span running from index 0 to its
                        // length.
                        text.setSpan(new UnderlineSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mContactUsTv.setText(text);

                        mContactUsTv.setVisibility(View.VISIBLE);
                    });
                }
            });
        }

        switch (style) {
            case STYLE_DEFAULT:
                setBaseTitle(getString(SrcStringManager.SRC_devicelist_Offline_help_view));

                mDecLayout1.setVisibility(View.VISIBLE);
                mTitle1Tv.setText(SrcStringManager.SRC_adddevice_check_device);
                mContent1Tv.setText(SrcStringManager.SRC_add_check_device_power_supply);
                mContent1Tv.setVisibility(View.VISIBLE);

                mDecLayout2.setVisibility(View.VISIBLE);
                mTitle2Tv.setText(SrcStringManager.SRC_add_Network_cable_network);
                mContent2Tv.setText(SrcStringManager.SRC_add_Network_cable_network_describe);
                mContent2Tv.setVisibility(View.VISIBLE);

                mDecLayout3.setVisibility(View.VISIBLE);
                mTitle3Tv.setText(SrcStringManager.SRC_add_attention_indicator_light);
                // The five indicator-light notes are joined with a newline and a dash before each
                // of items 2 to 5, so the content shows one note per line.
                mContent3Tv.setText(getString(SrcStringManager.SRC_add_attention_indicator_light_1) + "\n——" +
                        getString(SrcStringManager.SRC_add_attention_indicator_light_2) + "\n——" +
                        getString(SrcStringManager.SRC_add_attention_indicator_light_3) + "\n——" +
                        getString(SrcStringManager.SRC_add_attention_indicator_light_4) + "\n——" +
                        getString(SrcStringManager.SRC_add_attention_indicator_light_5));
                mContent3Tv.setVisibility(View.VISIBLE);
                break;
            case STYLE_SIM:
                setBaseTitle(getString(SrcStringManager.SRC_add_SIM_not_checked));

                mDecLayout1.setVisibility(View.VISIBLE);
                mTitle1Tv.setText(SrcStringManager.SRC_add_SIM_insertion_status);
                mContent1Tv.setText(SrcStringManager.SRC_add_SIM_insertion_status_describe);
                mContent1Tv.setVisibility(View.VISIBLE);

                mDecLayout2.setVisibility(View.VISIBLE);
                mTitle2Tv.setText(SrcStringManager.SRC_add_Check_validity_SIM);
                mContent2Tv.setText(SrcStringManager.SRC_add_Check_validity_SIM_describe);
                mContent2Tv.setVisibility(View.VISIBLE);

                mDecLayout3.setVisibility(View.VISIBLE);
                mTitle3Tv.setText(SrcStringManager.SRC_adddevice_initial_device);
                mContent3Tv.setText(SrcStringManager.SRC_add_confirm_SIM_readd);
                mContent3Tv.setVisibility(View.VISIBLE);
                break;
            case STYLE_NET:
                setBaseTitle(getString(SrcStringManager.SRC_add_No_available_network));

                mDecLayout1.setVisibility(View.VISIBLE);
                mTitle1Tv.setText(SrcStringManager.SRC_add_Check_validity_SIM);
                mContent1Tv.setText(SrcStringManager.SRC_add_Check_validity_SIM_Contact_merchant);
                mContent1Tv.setVisibility(View.VISIBLE);

                mDecLayout2.setVisibility(View.VISIBLE);
                mTitle2Tv.setText(SrcStringManager.SRC_add_Check_SIM_signal);
                mContent2Tv.setText(SrcStringManager.SRC_add_Check_SIM_signal_describe);
                mContent2Tv.setVisibility(View.VISIBLE);

                // For reason 2 only the SIM validity and signal checks apply, so the third section
                // and its content are hidden.
                mDecLayout3.setVisibility(View.GONE);
                mContent3Tv.setVisibility(View.GONE);
                break;
            case STYLE_PLATFORM:
                setBaseTitle(getString(SrcStringManager.SRC_add_Platform_online_failed));

                mDecLayout1.setVisibility(View.VISIBLE);
                mTitle1Tv.setText(SrcStringManager.SRC_add_Contact_merchant);
                mContent1Tv.setText(SrcStringManager.SRC_add_Contact_merchant_describe);
                mContent1Tv.setVisibility(View.VISIBLE);

                // Reason 3 uses a single section, so sections 2 and 3 are hidden.
                mDecLayout2.setVisibility(View.GONE);
                mContent2Tv.setVisibility(View.GONE);
                mDecLayout3.setVisibility(View.GONE);
                mContent3Tv.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick(R2.id.contact_us_tv)
    protected void onClickContact(View view) {
        String eseeId = mSetupInfo.getEseeId();
        // Nothing happens when the device has no eseeId; the same condition decides whether the
        // link was looked up at all.
        if (!TextUtils.isEmpty(eseeId)) {
            // The id is passed both as a direct extra and inside extra_bundle, and the router
            // addresses the target activity by its class name.
            Bundle bundle = new Bundle();
            bundle.putString("esee_id", eseeId);
            Router.build("com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity")
                    .with("go_uri", "HelpCenter_Chat")
                    .with("esee_id", eseeId)
                    .with("is_on_line_service", true)
                    .with("extra_bundle", bundle)
                    .go(this);
        }
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c56);
    }

    @Override
    protected void onDestroy() {
        // Unbinding happens before super.onDestroy and the field is then nulled, so a second call
        // cannot trigger the binding's already-cleared exception.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
