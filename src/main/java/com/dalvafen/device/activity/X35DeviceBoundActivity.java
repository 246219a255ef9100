/*
 * Shows the page reached when a device being added is already bound to another account. It reads
 * the DeviceSetupInfo from the launching Intent and fills in the device ID, a message naming the
 * binding account with part of it masked, and a device image chosen by device type. Two help texts
 * carry tappable phrases: one clears the password and restarts setup at X35DevPowerOnActivity, the
 * other opens a share-tips dialog. The back key and the cancel button both go through a confirm
 * dialog, while the know button leaves directly, and each path logs a click or stay event.
 * initData must run before initView, since everything shown comes from mSetupInfo.
 */
package com.dalvafen.device.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.dialog.ShareDeviceTipsDialog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.log.collector.AddDeviceLogV3;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.modulelist.helper.AddDeviceLogV3EventHelper;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

public class X35DeviceBoundActivity extends BaseActivity {

    /**
     * Setup state carried in under the extra key INTENT_SETUP_INFO. It stays null when the Intent
     * lacks that extra, and then the ID, bound message and image keep their layout defaults.
     */
    private DeviceSetupInfo mSetupInfo;
    @BindView(R2.id.id_tv)
    TextView mIdTv;
    @BindView(R2.id.other_tips_tv)
    TextView mBoundInfoTv;
    @BindView(R2.id.device_help_text_reset)
    TextView mResetDecTv;
    @BindView(R2.id.device_help_text_share)
    TextView mShareEdcTv;
    /**
     * Built on the first back press and reused afterwards; cleared in onDestroy.
     */
    private CommonTipDialog mExitDialog;
    /**
     * Created lazily by showShareTips and reused for later taps.
     */
    private ShareDeviceTipsDialog mTipsDialog;
    @BindView(R2.id.device_iv)
    ImageView mDeviceIv;
    /**
     * Returned by ButterKnife.bind and released in onDestroy after super.
     */
    private Unbinder mUnBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x35_device_bound);
        // Binding must follow setContentView so the annotated views exist to be found.
        mUnBinder = ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Reads the same extra key that resetAndTurn writes back, so the next setup page
            // receives this object.
            mSetupInfo = (DeviceSetupInfo) intent.getSerializableExtra("INTENT_SETUP_INFO");
        }

    }

    private void initView() {
        setStatusBarColor();

        if (null != mSetupInfo) {
            String devCode = mSetupInfo.getEseeId();
            // An empty ID clears the field instead of showing a bare "ID: " label.
            if (!TextUtils.isEmpty(devCode)) {
                mIdTv.setText(String.format("ID: %1$s", devCode));
            } else {
                mIdTv.setText("");
            }

            // Default message, kept when the bound account is empty, its type is zero or unlisted,
            // or the phone masking rule rejects the value.
            String boundInfo = getString(SrcStringManager.SRC_add_device_been_another_user);
            String userAccount = mSetupInfo.getHasBindUser();
            int userAccountType = mSetupInfo.getBindUserType();
            // Only a non-empty account with a non-zero type can replace the default, using the
            // template filled with the account, masked where its type calls for it.
            if (!TextUtils.isEmpty(userAccount) && userAccountType != 0) {
                // 说明有绑定的key
                String boudInfoTemplate = getSourceString(SrcStringManager.SRC_add_device_been_bound);
                // 1 是手机号，2、6 是邮箱，1000 是nickname
                switch (userAccountType) {
                    case 1: {
                        // 手机号码
                        int startIndex = userAccount.length() / 2 - 2;
                        int endIndex = startIndex + 4;
                        // Masks four middle characters. For an 11-character number, startIndex is
                        // 11/2-2 = 3 and endIndex is 7, so substring(3, 7) becomes "****", e.g.
                        // "13812345678" to "138****5678". A 4-character value gives endIndex 4,
                        // which is not below length 4, and shorter values give a negative start,
                        // so both keep the default message.
                        if (startIndex >= 0 && endIndex < userAccount.length()) {
                            String temp = userAccount.substring(startIndex, endIndex);
                            StringBuilder starString = new StringBuilder("*");
                            // Adds one star per replaced character after the one the builder
                            // starts with.
                            for (int i = 1; i < endIndex - startIndex; i++) {
                                starString.append("*");
                            }
                            // replace swaps every occurrence of the picked substring, not only the
                            // one at startIndex.
                            userAccount = userAccount.replace(temp, starString.toString());

                            boundInfo = String.format(boudInfoTemplate, userAccount);
                        }
                    }
                    break;
                    case 2:
                    case 6: {
                        // 邮箱
                        int endIndex = userAccount.lastIndexOf("@");
                        if (endIndex >= 0) {
                            int startIndex = endIndex - 4 < 0 ? 0 : endIndex - 4;
                            String strNeedReplace = userAccount.substring(startIndex, endIndex);
                            StringBuilder starString = new StringBuilder("*");
                            for (int i = 1; i < endIndex - startIndex; i++) {
                                starString.append("*");
                            }
                            userAccount = userAccount.replace(strNeedReplace, starString.toString());
                        }
                        // Unlike the phone case, an account with no "@" is still shown, just
                        // unmasked.
                        boundInfo = String.format(boudInfoTemplate, userAccount);
                    }
                    break;
                    case 1000: {
                        // nickname
                        boundInfo = String.format(boudInfoTemplate, userAccount);
                    }
                    break;
                    default:
                        break;
                }
            }

            mBoundInfoTv.setText(boundInfo);
            // Device types other than the two checked here leave the layout's default image.
            if (mSetupInfo.getCodeExtra() != null) {
                if (mSetupInfo.getCodeExtra().getDeviceType() == 68) {
                    mDeviceIv.setImageResource(R.mipmap.add_guide_img_bound);
                } else if (mSetupInfo.getCodeExtra().getDeviceType() == 55 && mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch()) {
                    mDeviceIv.setImageResource(R.mipmap.add_base_img_binding);
                }
            }

        }
        String resetTip = getSourceString(SrcStringManager.Src_add_need_change_account_add_reset_device);
        String resetText = getSourceString(SrcStringManager.Src_add_reset_the_device);
        // The reset phrase becomes a link only if the translated tip actually contains it;
        // otherwise the plain tip is shown with no click action.
        if (resetTip.contains(resetText)) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(resetTip);
            ClickableSpan resetClickSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    resetAndTurn();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Forces an underline and drops any shadow so the link looks the same whatever
                    // the TextView style.
                    ds.setUnderlineText(true);
                    ds.clearShadowLayer();
                }
            };
            // Only the first occurrence of the phrase is colored and made clickable.
            int pos = resetTip.indexOf(resetText);
            int length = resetText.length();
            spannableStringBuilder.setSpan(resetClickSpan, pos, pos + length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.src_c1)),
                    pos, pos + length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );
            // 为TextView设置文本内容
            if (null != mResetDecTv) {
                mResetDecTv.setText(spannableStringBuilder);
                // 去掉点击时的高亮背景
                mResetDecTv.setHighlightColor(getResources().getColor(R.color.src_trans));
                // Without LinkMovementMethod the TextView would not pass taps to the
                // ClickableSpan.
                mResetDecTv.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else {
            mResetDecTv.setText(resetTip);
        }

        String shareTip = getSourceString(SrcStringManager.Src_add_not_your_device_ask_owner_share);
        String shareText = getSourceString(SrcStringManager.Src_add_share_the_device);
        // Same linking scheme as the reset tip, but a tap on the phrase opens the share tips
        // dialog.
        if (shareTip.contains(shareText)) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(shareTip);
            ClickableSpan resetClickSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    showShareTips();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    ds.clearShadowLayer();
                }
            };
            int pos = shareTip.indexOf(shareText);
            int length = shareText.length();
            spannableStringBuilder.setSpan(resetClickSpan, pos, pos + length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.src_c1)),
                    pos, pos + length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );
            // 为TextView设置文本内容
            if (null != mShareEdcTv) {
                mShareEdcTv.setText(spannableStringBuilder);
                // 去掉点击时的高亮背景
                mShareEdcTv.setHighlightColor(getResources().getColor(R.color.src_trans));
                mShareEdcTv.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else {
            mShareEdcTv.setText(shareTip);
        }

    }

    private void resetAndTurn() {
        // The click is logged before mSetupInfo is checked, so it is recorded even when nothing
        // else happens.
        AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2004/1/2");
        if (mSetupInfo != null) {
            // Clears the stored password so the restarted setup does not reuse it.
            mSetupInfo.setDevicePassword("");
            Intent intent = new Intent(this, X35DevPowerOnActivity.class);
            // Priority mode is set here only for devices without QR pairing: 0 by default and 1
            // for device type 68. Devices with QR pairing keep whatever value they already carry.
            if (!supportAbilityQrPairing()) {
                //摄像机不支持配对码功能
                //默认无优先模式
                mSetupInfo.setHavePriorityMode(0);
                if (mSetupInfo.getCodeExtra() != null && mSetupInfo.getCodeExtra().getDeviceType() == 68) {
                    //68 支持优先模式
                    mSetupInfo.setHavePriorityMode(1);
                }
            }
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            // Starts the next page and finishes only when some activity resolves the Intent;
            // otherwise this page stays open.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
                // Finishing removes this page from the back stack, so going back from the power-on
                // page does not return here.
                finish();
            }
        }
    }

    /**
     * With code extra, type 57 always supports QR pairing, type 49 depends on hasAbilityQrPairing,
     * and any other type does not. Without code extra, a serial ID beginning with "JAB" counts as
     * support. Null setup info gives false.
     */
    private boolean supportAbilityQrPairing() {
        boolean result = false;
        if (null != mSetupInfo) {
            if (mSetupInfo.getCodeExtra() != null) {
                if (mSetupInfo.getCodeExtra().getDeviceType() == 57) {
                    return true;
                } else if (mSetupInfo.getCodeExtra().getDeviceType() == 49) {
                    return mSetupInfo.getCodeExtra().hasAbilityQrPairing();
                }
            } else {
                if (!TextUtils.isEmpty(mSetupInfo.getSerialId())) {
                    result = mSetupInfo.getSerialId().startsWith("JAB");
                }
            }
        }
        return result;
    }

    private void showShareTips() {
        AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2004/1/3");
        // The isShowing check keeps a second tap from showing the dialog again while it is open.
        if (null == mTipsDialog) {
            mTipsDialog = new ShareDeviceTipsDialog(this);
        }
        if (null != mTipsDialog && !mTipsDialog.isShowing()) {
            mTipsDialog.show();
        }
    }

    private void setStatusBarColor() {
        setODMColor(null);
    }

    @Override
    protected int getStatusBarColor() {
        // Status bar color handed to the base class.
        return getResources().getColor(R.color.src_c56);
    }

    @Override
    public void onBackPressed() {
        // The dialog is configured only once; later back presses just show it again.
        if (null == mExitDialog) {
            mExitDialog = new CommonTipDialog(this);
            mExitDialog.show();
            // Non-cancelable, so neither the back key nor an outside tap can dismiss it; only its
            // buttons can.
            mExitDialog.setCancelable(false);
            mExitDialog.setCanceledOnTouchOutside(false);
            mExitDialog.mContentTv.setText(SrcStringManager.SRC_add_Network_configura_exit_process);
            mExitDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    // Stay time is logged in whole seconds from mStartTime to the confirm tap,
                    // using integer division.
                    AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2004/1/1", (System.currentTimeMillis() - mStartTime) / 1000);
                    backToMain(1, false, 0);
                }

                @Override
                public void cancel(View view) {
                    // 取消
                }

                @Override
                public void dismiss(boolean confirmed) {
                }
            });
            mExitDialog.setContentMargins(30, 25, 30, 25);
        }
        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    /**
     * Routes cancel through onBackPressed so it gets the same confirm dialog as the back key.
     */
    @OnClick(R2.id.cancel_tv)
    protected void onClickCancel(View view) {
        AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2004/1/4");
        onBackPressed();
    }

    @OnClick(R2.id.know_tv)
    public void onClickKnow(View view) {
        // Logs the same click ID as cancel, but leaves at once without the confirm dialog.
        AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2004/1/4");
        AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2004/1/1", (System.currentTimeMillis() - mStartTime) / 1000);
        backToMain(1, false, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this page uploads another result record. An
        // earlier collector is restored if one exists; otherwise a fresh AddDeviceLogV3 is used.
        AddDeviceLogCollector addDeviceLog = AddDeviceLogCollector.restore();
        if (null == addDeviceLog) {
            addDeviceLog = new AddDeviceLogV3();
        }
        // Records result 0 with a message that the camera is bound, plus the device ID and type
        // when they are known.
        addDeviceLog.result(0);
        addDeviceLog.msg("摄像机被绑定");
        if (null != mSetupInfo) {
            addDeviceLog.deviceId(mSetupInfo.getEseeId());
            if (mSetupInfo.getCodeExtra() != null) {
                addDeviceLog.deviceType(mSetupInfo.getCodeExtra().getDeviceType());
            }
        }
        addDeviceLog.upload();
        // Sets the shared static ADD_DEVICE_PROCESS to 1 on every resume.
        DisplayUtil.ADD_DEVICE_PROCESS = 1;
    }

    @Override
    protected void onDestroy() {
        // Open dialogs are dismissed before super.onDestroy, since a dialog still showing when its
        // activity is destroyed leaks its window.
        if (null != mTipsDialog && mTipsDialog.isShowing()) {
            mTipsDialog.dismiss();
        }
        if (null != mExitDialog) {
            if (mExitDialog.isShowing()) {
                mExitDialog.dismiss();
            }
            mExitDialog = null;
        }
        super.onDestroy();
        // Unbinding nulls the bound view fields, so nothing may use them after this point.
        if (mUnBinder != null) {
            mUnBinder.unbind();
            mUnBinder = null;
        }
    }
}
