/*
 * Builds the storage-settings screen on top of a shared list activity. initData routes list-item
 * taps and view-model events to a set of dialogs, and those dialogs call back into the view model
 * to format or repair the memory card, start a cloud migration or open the download page. The
 * dialog shown, its text and the action taken all depend on the string in viewModel.statusStr.
 * That string is compared with localized labels for card exception, not formatted and formatting,
 * and an empty value is treated as no memory card. Each dialog is created on first use and then
 * kept in a field for reuse. The forced-format dialog is the exception: its field is cleared on
 * dismissal, so the next request rebuilds it.
 */
package com.bravora.modulemain.x350.view;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.mvvmbase.ViewAction;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainActivityCommonListBinding;
import com.bravora.modulemain.databinding.X35MainDeviceSettingHeaderCloudStorageBinding;
import com.bravora.modulemain.databinding.X35MainDeviceSettingSectionBinding;
import com.bravora.modulemain.databinding.X35MainDialogSpaceDetailBinding;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35DevSettingStorageVM;
import com.bravora.modulesrc.SrcStringManager;

/**
 * The type argument is the view model that initData receives, and its status string drives every
 * dialog below.
 */
public class X35DevSettingStorageActivity extends X35DevSettingCommonListActivity<X35DevSettingStorageVM> {

    /* ---------------------------------- variates ---------------------------------------------- */
    /**
     * 空间详情弹框Binding
     */
    private X35MainDialogSpaceDetailBinding mSpaceDetailBinding;

    /**
     * 空间详情弹框
     */
    private X35BottomSheetDialog mSpaceDetailDialog;

    /**
     * One instance serves both ordinary formatting and repair of an abnormal card, which is why
     * showFormatConfirmDialog restyles it on every call.
     */
    private CommonTipDialog mFormatDialog;

    /**
     * Created on the first migration event and reused afterwards.
     */
    private AlertDialog mMigrationDialog;

    /**
     * 强制格式化弹窗
     */
    private CommonTipDialog mForceFormatDialog;
    /* ---------------------------------- override ---------------------------------------------- */

    @Override
    protected String getTitleBarName() {
        return getSourceString(SrcStringManager.SRC_deviceSetting_Storage_settings);
    }

    @Override
    protected void initData(X35DevSettingStorageVM viewModel) {
        // Inflated against rvContent with attachToRoot false, so it gets the list's layout params
        // without being added to the list here. It is passed on only when the cloud entry is
        // supported.
        X35MainDeviceSettingSectionBinding sectionBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_device_setting_section, ((X35MainActivityCommonListBinding) binding).rvContent, false);
        if (viewModel.supportCloudEntry()) {
            X35MainDeviceSettingHeaderCloudStorageBinding headerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_device_setting_header_cloud_storage, ((X35MainActivityCommonListBinding) binding).rvContent, false);
            // Both bindings go to the view model together with the adapter. When the cloud entry
            // is unsupported, neither binding is handed over.
            viewModel.initCloudData(mAdapter, sectionBinding, headerBinding);
        }
        // Items are dispatched by their tag string. A null or unmatched tag does nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            X35SettingItem item = (X35SettingItem) adapter.getItem(position);
            String itemTag = item.getItemTag();
            if (item.getItemTag() == null) {
                return;
            }
            switch (itemTag) {
                case "storage_setting_item_native_storage_space":
                    showSpaceDetailDialog();
                    break;
                case "storage_setting_item_load_native_video_file":

                    // The download page is guarded by checks in order. An empty status means no
                    // card and shows a message. An exception or not-formatted status shows a
                    // card-exception message. A formatting status is ignored silently. A trial
                    // package stops with its own message. Only a status that passes all four
                    // checks reaches gotoDownloadPage.
                    if (TextUtils.isEmpty(viewModel.statusStr.get())) {
                        viewModel.showErrorMsg(getSourceString(SrcStringManager.SRC_devicesetting_No_memory_card));
                        return;
                    }

                    if (getSourceString(SrcStringManager.SRC_tfCard_exception).equals(viewModel.statusStr.get())
                            || getSourceString(SrcStringManager.SRC_tfCard_noFormat).equals(viewModel.statusStr.get())) {
                        //TF卡异常,不允许跳转下载本地文件
                        viewModel.showErrorMsg(getSourceString(SrcStringManager.SRC_Devicesetting_Memory_card_exception));
                        return;
                    }
                    if (getSourceString(SrcStringManager.SRC_formatting).equals(viewModel.statusStr.get())) {
                        return;
                    }
                    if (viewModel.isIOTOnTrialPackage(false)) {
                        viewModel.showErrorMsg(getSourceString(SrcStringManager.SRC_free_trial_4G_download_video));
                        return;
                    }

                    viewModel.gotoDownloadPage(false);
                    break;
                case "storage_setting_item_format_native_storage":
                    // Formatting needs a card and no format already in progress. Unlike the
                    // download path, an abnormal card is let through, because the confirm dialog
                    // then offers a repair instead.
                    if (TextUtils.isEmpty(viewModel.statusStr.get())) {
                        viewModel.showErrorMsg(getSourceString(SrcStringManager.SRC_devicesetting_No_memory_card));
                        return;
                    }
                    if (getSourceString(SrcStringManager.SRC_formatting).equals(viewModel.statusStr.get())) {
                        return;
                    }

                    showFormatConfirmDialog();
                    break;
                default:
                    break;
            }
        });
        // Action codes from the view model are handled as follows: 36 carries a Boolean; 37 opens
        // the space detail and the format prompt together; 38 carries a String that picks the
        // forced-format wording; 35 closes that dialog. Any other code is ignored.
        this.viewModel.getAction().observe(this, action -> {
            if (action == null) {
                return;
            }
            if (36 == action.getAction()) {
                if (mSpaceDetailBinding == null) {
                    return;
                }
                // When the Boolean is true, the status row's click handler is removed, so tapping
                // the row no longer opens the format prompt. False leaves any existing handler in
                // place.
                boolean hasStorage = (Boolean) ((ViewAction) action).getData();
                if (hasStorage) {
                    //禁用状态行点击
                    mSpaceDetailBinding.statusLl.setOnClickListener(null);
                }
            } else if (37 == action.getAction()) {
                //显示空间详情Dialog并弹出格式化确认框
                showSpaceDetailDialog();
                // Shown second, so the confirm dialog opens on top of the space-detail sheet.
                showFormatConfirmDialog();
            } else if (38 == action.getAction()) {
                //显示强制格式化弹窗
                String data = (String) ((ViewAction) action).getData();
                // For example, "finish" gives isError true and the repair-failed text, and "again"
                // gives the retry wording. Any other string, including null, makes both flags
                // false and shows the first-time initialization wording.
                showForceFormatDialog("finish".equals(data), "again".equals(data));
            }else if (35 == action.getAction()) {
                //关闭强制格式化弹窗
                dismissForceFormatDialog();
            }
        });

        // Every emission opens the migration dialog, whatever value it carries.
        this.viewModel.getShowMigrationDialog().observe(this, o -> {
            showMigrationDialog();
        });
    }

    @Override
    protected void onBaseLoadingDialogDismiss(int dialogId) {
        super.onBaseLoadingDialogDismiss(dialogId);
        // Passes the dismissed dialog's id on to the view model after the base class has handled
        // the dismissal.
        viewModel.dismissLoading(dialogId);
    }
    /* ---------------------------------- functions --------------------------------------------- */

    /**
     * 显示空间详情弹框
     */
    private void showSpaceDetailDialog() {
        // The sheet and its binding are built together on first use. The status-row handler is
        // attached only if the card is abnormal at that moment, and later calls reuse the cached
        // binding without checking again.
        if (mSpaceDetailDialog == null || mSpaceDetailBinding == null) {
            mSpaceDetailBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.x35_main_dialog_space_detail, null, false);
            mSpaceDetailDialog = new X35BottomSheetDialog(this, mSpaceDetailBinding.getRoot());
            mSpaceDetailBinding.tvCancel.setOnClickListener(v -> mSpaceDetailDialog.dismiss());
            // Gives the sheet's data-binding layout access to the view model.
            mSpaceDetailBinding.setModel(viewModel);
            if (getSourceString(SrcStringManager.SRC_tfCard_exception).equals(viewModel.statusStr.get())) {
                //TF卡异常,点击状态行进行格式化操作
                mSpaceDetailBinding.statusLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showFormatConfirmDialog();
                    }
                });
            }
        }

        mSpaceDetailDialog.show();
    }

    private void showFormatConfirmDialog() {
        if (mFormatDialog == null) {
            mFormatDialog = new CommonTipDialog(this);
        }
        mFormatDialog.show();

        //TF卡异常
        if (getSourceString(SrcStringManager.SRC_tfCard_exception).equals(viewModel.statusStr.get())) {
            // Abnormal-card mode shows the title, uses 12dp content text with its own colour, and
            // sets a 30dp top margin on the title and 5dp on the content.
            mFormatDialog.mTitleTv.setVisibility(View.VISIBLE);
            mFormatDialog.mTitleTv.setText(SrcStringManager.SRC_devicesetting_tf_abnormal_prompt);
            mFormatDialog.mContentTv.setTextColor(getResources().getColor(R.color.src_text_c3));
            mFormatDialog.mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

            // The casts require the title's parent to be a LinearLayout and the content's parent
            // to be a FrameLayout. Any other parent type throws ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mFormatDialog.mTitleTv.getLayoutParams();
            params.topMargin = (int) DisplayUtil.dip2px(this, 30);
            mFormatDialog.mTitleTv.setLayoutParams(params);

            FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) mFormatDialog.mContentTv.getLayoutParams();
            contentParams.topMargin = (int) DisplayUtil.dip2px(this, 5);
            mFormatDialog.mContentTv.setLayoutParams(contentParams);
        } else {
            // Normal mode hides the title and restores 16dp content text with a 30dp top margin,
            // so a reused dialog does not keep the abnormal mode's look.
            mFormatDialog.mTitleTv.setVisibility(View.GONE);
            mFormatDialog.mContentTv.setTextColor(getResources().getColor(R.color.src_text_c1));
            mFormatDialog.mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mFormatDialog.mContentTv.getLayoutParams();
            params.topMargin = (int) DisplayUtil.dip2px(this, 30);
            mFormatDialog.mContentTv.setLayoutParams(params);
        }

        // Content and button text follow the same status test. An abnormal card gets the
        // repair-cleared text and an immediate-repair button; otherwise the text says formatting
        // clears recordings and the button reads format.
        String content = getSourceString(SrcStringManager.SRC_tfCard_exception).equals(viewModel.statusStr.get()) ?
                getSourceString(SrcStringManager.SRC_deviceSetting_During_repair_process_TFcard_cleared) : getSourceString(SrcStringManager.SRC_deviceSetting_Formatting_TFcard_clear_recording);
        String confirmStr = getSourceString(SrcStringManager.SRC_tfCard_exception).equals(viewModel.statusStr.get()) ?
                getSourceString(SrcStringManager.SRC_playback_Immediate_repair) : getSourceString(SrcStringManager.SRC_format);

        mFormatDialog.mContentTv.setText(content);
        mFormatDialog.mConfirmBtn.setText(confirmStr);
        // The listener is replaced on each call. Confirm dismisses first, then passes doFormat
        // whether the card is abnormal as the first flag and false as the second, whereas the
        // forced dialog passes false then true.
        mFormatDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View v) {
                mFormatDialog.dismiss();
                ((X35DevSettingStorageVM) viewModel).doFormat(getSourceString(SrcStringManager.SRC_tfCard_exception).equals(viewModel.statusStr.get()), false);
            }

            @Override
            public void cancel(View v) {

            }

            @Override
            public void dismiss(boolean confirmed) {

            }
        });

        if (!mFormatDialog.isShowing()) {
            mFormatDialog.show();
        }
    }

    public void showMigrationDialog() {
        if (mMigrationDialog == null) {
            mMigrationDialog = new com.bravora.commonutils.dialog.AlertDialog(this);
        }
        // Text, styling and listeners are applied only while the dialog is not showing, so a
        // repeated event during display changes nothing. The views are configured after show().
        if (!mMigrationDialog.isShowing()) {
            mMigrationDialog.show();
            mMigrationDialog.titleTv.setText(SrcStringManager.SRC_cloud_migration);
            mMigrationDialog.titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mMigrationDialog.titleTv.setVisibility(View.VISIBLE);
            mMigrationDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
            mMigrationDialog.cancelBtn.setVisibility(View.VISIBLE);
            // Taps outside the dialog do not close it.
            mMigrationDialog.setCanceledOnTouchOutside(false);
            mMigrationDialog.contentTv.setText(SrcStringManager.SRC_devicelist_migrate_cloud_ask);
            mMigrationDialog.contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            mMigrationDialog.confirmBtn.setText(getString(SrcStringManager.SRC_cloud_migration_button));
            mMigrationDialog.alertRootLayout.setBackgroundResource(R.drawable.cloud_service_alert_dialog_bg);
            mMigrationDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_text_c63));
            mMigrationDialog.cancelBtn.setTextColor(getResources().getColor(R.color.src_text_c2));
            mMigrationDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMigrationDialog.dismiss();
                    // Dismisses first, then calls checkConnect(false) on the view model.
                    viewModel.checkConnect(false);
                }
            });
            mMigrationDialog.cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMigrationDialog.dismiss();
                }
            });
        }
    }

    /**
     * 显示强制格式化弹窗
     *
     * @param isError        数据为"finish"时,展示修复失败的文案及按钮
     * @param isAgainSuccess 数据为"again"时,展示再次修复的文案及按钮
     */
    private void showForceFormatDialog(boolean isError, boolean isAgainSuccess) {
        // One-time setup on creation: back and outside touches cannot cancel the dialog, the
        // confirm text is 14 with its own colour, and the content margins are 28 top and bottom.
        // Resetting the field to null in dismissForceFormatDialog makes this setup run again next
        // time.
        if (mForceFormatDialog == null) {
            mForceFormatDialog = new CommonTipDialog(this);
            mForceFormatDialog.setCancelable(false);
            mForceFormatDialog.setCanceledOnTouchOutside(false);
            mForceFormatDialog.show();
            mForceFormatDialog.mConfirmBtn.setTextSize(14);
            mForceFormatDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mForceFormatDialog.setContentMargins(0, 28, 0, 28);
        }
        if (isError) {
            //展示修复失败的文案及按钮
            mForceFormatDialog.mContentTv.setText(SrcStringManager.SRC_deviceSetting_Repair_failed);
            mForceFormatDialog.mContentTv.setTextSize(14);
            // In the failed state only the confirm button remains, and every callback of its
            // listener is empty.
            mForceFormatDialog.hideCancelBtn();
            mForceFormatDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mForceFormatDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {

                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean confirmed) {

                }
            });
        } else {
            if (isAgainSuccess) {
                // The retry wording joins two localized strings on separate lines.
                mForceFormatDialog.mContentTv.setText(getString(SrcStringManager.SRC_deviceSetting_Initialization_failed) + "\n" + getString(SrcStringManager.SRC_deviceSetting_repair_memory));
                mForceFormatDialog.mConfirmBtn.setText(SrcStringManager.SRC_playback_Immediate_repair);
            } else {
                //展示第一次格式化文案
                mForceFormatDialog.mContentTv.setText(SrcStringManager.SRC_deviceSetting_memory_card);
                mForceFormatDialog.mConfirmBtn.setText(SrcStringManager.SRC_add_Initialization);
            }
            mForceFormatDialog.mContentTv.setTextSize(14);
            // Needed because an earlier failed state on the same instance may have hidden the
            // cancel button.
            mForceFormatDialog.showCancelBtn();
            mForceFormatDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);//取消
            mForceFormatDialog.mCancelBtn.setTextSize(14);
            mForceFormatDialog.mCancelBtn.setTextColor(getResources().getColor(R.color.src_c83));
            mForceFormatDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    //点击确认,开始格式化
                    ((X35DevSettingStorageVM) viewModel).doFormat(false, true);
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean confirmed) {

                }
            });
        }

        // Whether the dialog was newly built or reused, it is shown only if it is not already on
        // screen.
        if (!mForceFormatDialog.isShowing()) {
            mForceFormatDialog.show();
        }
    }

    private void dismissForceFormatDialog() {
        if (mForceFormatDialog != null) {
            mForceFormatDialog.dismiss();
        }
        // Nulling the field means the next request builds a fresh dialog with no listener or text
        // left over from before.
        mForceFormatDialog = null;
    }


}
