/*
 * Runs the doorbell settings list: switch toggles go straight to X35DevSettingDoorbellVm, and
 * tapping the voice reply row opens a message dialog for choosing or adding audio answers. Adding
 * an answer needs the record permission; when it is missing the activity requests it, and a denial
 * leads to a dialog that either asks again or opens the permission page. The view model can also
 * make the activity ask for confirmation before the force dismantle setting is turned off, through
 * getForceDemolition.
 */
package com.bravora.modulemain.x350.view;

import android.view.View;

import androidx.annotation.NonNull;

import com.dalvafen.http.pojo.device.database.LocalAudioAnswerInfo;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.PermissionManager;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.dialog.AudioAnswerDialog;
import com.bravora.modulemain.feature.binocular.dialog.BinocularMessageDialog;
import com.bravora.modulemain.feature.binocular.mvvm.model.X35DevSettingDoorbellVm;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class X35DevSettingDoorbellActivity extends X35DevSettingCommonListActivity<X35DevSettingDoorbellVm> {

    private CommonTipDialog mForceDismantleDialog;
    private BinocularMessageDialog mMessageDialog;
    private AudioAnswerDialog mAudioAnswerDialog;
    private CommonTipDialog mRecordDialog;

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_deviceSetting_Doorbell_settings);
    }

    @Override
    protected void initData(X35DevSettingDoorbellVm viewModel) {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            X35SettingItem settingItem = (X35SettingItem) adapter.getItem(position);
            // Items whose type is 1 take no tap action; of the rest, only the voice reply row does
            // anything.
            if (settingItem.getItemType() == 1) {
                return;
            }
            String tag = settingItem.getItemTag();
            switch (tag) {
                case "doorbell_setting_item_voice_reply":
                    showMessageDialog();
                    break;
            }
        });

        // Toggles reach the view model with the row position and new state, with no confirmation
        // step here.
        mAdapter.setSwitchButtonListener((sbv, position, isChecked) -> viewModel.onItemCheckboxChanged(position, isChecked));
    }

    @Override
    public void bindViewModelEvent(X35DevSettingDoorbellVm viewModel) {
        super.bindViewModelEvent(viewModel);
        // The emitted value is ignored; every emission opens or reuses the warning dialog.
        viewModel.getForceDemolition().observe(this, (obj) -> showForceDismantleWarningDialog());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Android can deliver an empty result array when a request is interrupted; that case is
        // ignored.
        if (grantResults.length > 0) {
            // 104 matches the code passed to requestPermissions in onAddAudio; a negative first
            // result means the record permission was denied, which opens the explanation dialog,
            // while a grant triggers nothing here.
            if (requestCode == 104) {
                if (grantResults[0] < 0) {
                    showRecordDialog();
                }
            }
        }
    }

    /**
     * Built once and reused; it cannot be dismissed by back or an outside tap, so the user must
     * choose: confirm switches the setting off through the view model and cancel asks it to
     * restore the switch. The listener is attached again on each call.
     */
    private void showForceDismantleWarningDialog() {
        if (mForceDismantleDialog == null) {
            mForceDismantleDialog = new CommonTipDialog(this);
            // show() runs before the texts and margins are set, and the check below shows it again
            // only when it is not already visible.
            mForceDismantleDialog.show();
            mForceDismantleDialog.setCancelable(false);
            mForceDismantleDialog.setCanceledOnTouchOutside(false);
            mForceDismantleDialog.mTitleTv.setText(getString(SrcStringManager.SRC_deviceSetting_Burglar_alarm_notification));
            mForceDismantleDialog.mTitleTv.setVisibility(View.VISIBLE);
            mForceDismantleDialog.mCancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mForceDismantleDialog.mConfirmBtn.setText(getSourceString(SrcStringManager.SRC_person_feedback_shut_down));
            mForceDismantleDialog.mContentTv.setText(SrcStringManager.SRC_deviceSetting_turn_off_Burglar_notification);
            mForceDismantleDialog.mConfirmBtn.setTextColor(getApplication().getResources().getColor(R.color.src_c29));
            mForceDismantleDialog.setTitleTopMargin(29.3f);
            mForceDismantleDialog.setContentMargins(-1f, 12.6f, -1f, 28.3f);
        }

        mForceDismantleDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                viewModel.enableForceDismantle(false);
            }

            @Override
            public void cancel(View view) {
                viewModel.resetForceDismantleCheck();
            }

            @Override
            public void dismiss(boolean confirmed) {

            }
        });

        if (!mForceDismantleDialog.isShowing()) {
            mForceDismantleDialog.show();
        }
    }

    /**
     * Created on the first call with the argument 2 and shown at once; later calls reuse it.
     * Picking an answer is forwarded to the view model, while adding one first checks the record
     * permission and then either opens the answer dialog or requests the permission with code 104.
     */
    private void showMessageDialog() {
        if (mMessageDialog == null) {
            mMessageDialog = new BinocularMessageDialog(this, 2, new BinocularMessageDialog.OnMessageListener() {
                @Override
                public void onBinocularMessage(LocalAudioAnswerInfo localAudioAnswerInfo) {
                    viewModel.binocularMessage(localAudioAnswerInfo);
                }

                @Override
                public void onAddAudio(List<LocalAudioAnswerInfo> audioAnswerInfoList) {
                    if (PermissionUtil.isHasRecordPermission(X35DevSettingDoorbellActivity.this)) {
                        showAudioAnswerDialog(audioAnswerInfoList);
                    } else {
                        requestPermissions(PermissionManager.PERMISSION_RECORD, 104);
                    }
                }
            });
            mMessageDialog.show();
        }

        if (!mMessageDialog.isShowing()) {
            mMessageDialog.show();
        }
    }

    private void showAudioAnswerDialog(List<LocalAudioAnswerInfo> audioAnswerInfoList) {
        if (mAudioAnswerDialog == null) {
            mAudioAnswerDialog = new AudioAnswerDialog(this);
            // When the answer dialog closes, the message dialog's initData runs again if that
            // dialog exists.
            mAudioAnswerDialog.setOnDismissListener(dialog -> {
                if (mMessageDialog != null) {
                    mMessageDialog.initData();
                }
            });

        }

        // The list is handed over on every call, so a reused dialog gets the current entries
        // before it is shown.
        mAudioAnswerDialog.updateAudioInfoList(audioAnswerInfoList);

        if (!mAudioAnswerDialog.isShowing()) {
            mAudioAnswerDialog.show();
        }

    }

    /**
     * Built once and reused. Confirm requests the permission again when
     * PermissionUtil.shouldShowRecordRequest is true and otherwise calls gotoPermissionPage.
     */
    private void showRecordDialog() {
        if (mRecordDialog == null) {
            mRecordDialog = new CommonTipDialog(this);
            mRecordDialog.show();
            mRecordDialog.mContentTv.setText(SrcStringManager.SRC_permissions_recording_function_normally);
            mRecordDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mRecordDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicelist_go_to_open);
            mRecordDialog.mCancelBtn.setTextColor(getResources().getColor(R.color.common_utils_black_20_transparent));
            mRecordDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    if (PermissionUtil.shouldShowRecordRequest(X35DevSettingDoorbellActivity.this)) {
                        PermissionUtil.requestRecordPermission(X35DevSettingDoorbellActivity.this);
                    } else {
                        PermissionUtil.gotoPermissionPage(X35DevSettingDoorbellActivity.this);
                    }
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean confirmed) {

                }
            });
        }

        if (!mRecordDialog.isShowing()) {
            mRecordDialog.show();
        }

    }
}
