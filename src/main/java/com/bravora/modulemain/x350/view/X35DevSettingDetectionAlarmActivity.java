/*
 * Runs the smart detection alarm settings screen: a list of setting items whose taps and switch
 * toggles go to X35DevSettingDetectionAlarmVM, while the activity draws the dialogs and opens the
 * sub-screens the view model asks for. LiveData from the view model drives the time range dialog,
 * the custom schedule screen, the help dialog, the close confirmation and the level tips. Results
 * from the sound and light sub-screens come back over LiveDataBus channels keyed by the item tags.
 * While detection is off, every item except the on/off switch is blocked with an error message.
 */
package com.bravora.modulemain.x350.view;

import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.chenenyu.router.Router;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.mvvmbase.LiveDataBus;
import com.bravora.commonutils.utils.Opt;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainActivityCommonListBinding;
import com.bravora.modulemain.databinding.X35MainDialogMoveDetectionLevelSettingBinding;
import com.bravora.modulemain.pojo.DevSettingAction;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35BottomCheckDialogModel;
import com.bravora.modulemain.x350.model.X35DevSettingDetectionAlarmVM;
import com.bravora.modulemain.x350.view.adapter.X35DevSettingAlarmAdapter;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingBaseBottomDialog;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingBottomCheckboxDialog;
import com.bravora.modulesrc.SrcStringManager;

public class X35DevSettingDetectionAlarmActivity extends X35DevSettingCommonListActivity<X35DevSettingDetectionAlarmVM> {

    private X35BottomSheetDialog mLevelDialog;
    private X35MainDialogMoveDetectionLevelSettingBinding mLevelDataBinding;
    private X35DevSettingBottomCheckboxDialog mTimeRangeDialog;
    private X35DevSettingBottomCheckboxDialog mLightDialog;

    /**
     * Registered as a field initializer because an activity result launcher must be registered
     * before the activity reaches the started state; whatever the schedule screen returns is
     * passed unchanged to the view model.
     */
    private ActivityResultLauncher<Intent> goCustomTimeRange = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        viewModel.onCustomTimeRangeActivityResult(result);
    });

    /**
     * Built on first use and then reused, so its texts and colour are set once while its click
     * listener is attached again on every call.
     */
    private CommonTipDialog mDetectionCloseTipDialog;

    @Override
    protected String getTitleBarName() {
        return getString(SrcStringManager.SRC_deviceSetting_Smart_detection_alarm);
    }

    @Override
    protected void bindListAdapter() {
        super.bindListAdapter();
        // Replaces the adapter set up by the parent with the alarm adapter, so it must run after
        // super.bindListAdapter() and before initData registers listeners on mAdapter.
        mAdapter = new X35DevSettingAlarmAdapter();
        ((X35MainActivityCommonListBinding) binding).rvContent.setAdapter(mAdapter);
    }

    @Override
    protected void initData(X35DevSettingDetectionAlarmVM vm) {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            X35SettingItem item = (X35SettingItem) adapter.getItem(position);
            // Items whose type is 1 take no tap action.
            if (item.getItemType() == 1) {
                return;
            }
            // The on/off switch row is the only one that stays usable while detection is disabled;
            // any other tap shows an error and stops here.
            if (!"detection_setting_item_det_alarm_on_off".equals(item.getItemTag()) && !viewModel.isDetectEnable()) {
                showErrorMsg(getString(SrcStringManager.SRC_devicesetting_turn_Smart_Detection_Alarm_operations));
                return;
            }
            switch (item.getItemTag()) {
                case "detection_setting_item_det_alarm_area":
                    startActivity(X35DevSettingDetectCordonAreaActivity.class, getIntent().getExtras());
                    break;
                case "detection_setting_item_det_alarm_level":
                    // A null level from the view model falls back to 1, so the dialog opens at the
                    // middle position.
                    showDetectionLevelSettingDialog(position, Opt.ofNullable(((X35DevSettingDetectionAlarmVM) viewModel).getDetectLevel().getValue()).orElse(1));
                    break;
                case "detection_setting_item_det_alarm_light_on_off":
                    // Without V2 white light support this tap does nothing; both light rows open
                    // the same light control screen, tell it which row was tapped through
                    // "extra_msg" and pass on this screen's extras.
                    if (viewModel.isSupportV2WhiteLight()) {
                        Router.build("com.bravora.modulemain.x350.view.X35DevSettingLightControlActivity")
                                .with("extra_msg", "detection_setting_item_det_alarm_light_on_off")
                                .with(getIntent().getExtras())
                                .go(this);
                    }
                    break;
                case "detection_setting_item_det_alarm_red_blue_light_on_off":
                    Router.build("com.bravora.modulemain.x350.view.X35DevSettingLightControlActivity")
                            .with("extra_msg", "detection_setting_item_det_alarm_red_blue_light_on_off")
                            .with(getIntent().getExtras())
                            .go(this);
                    break;
                case "detection_setting_item_det_alarm_sound":
                    startActivity(X35DevSettingDetectionAlarmSoundActivity.class, getIntent().getExtras());
                    break;
                case "detection_setting_item_det_alarm_time_range":
                    // The view model decides what follows and answers through getTimeRangData or
                    // getGoCustomTimeRanged.
                    viewModel.onClickItemTimeRange();
                    break;
                default:
                    break;
            }
        });
        // Switch toggles skip the detection-enabled check above and go straight to the view model
        // with the row position.
        mAdapter.setSwitchButtonListener((button, position, checked) -> viewModel.onItemCheckedChanged(position, checked));
    }

    @Override
    protected void bindViewModelEvent(X35DevSettingDetectionAlarmVM viewModel) {
        super.bindViewModelEvent(viewModel);
        // A non-null model opens the checkbox dialog or keeps it open; posting null closes it, so
        // the view model controls both directions.
        viewModel.getTimeRangData().observe(this, model -> {
            if (model != null) {
                showDetectTimeRangeDialog(model);
            } else {
                dismissDetectTimeRangeDialog();
            }
        });
        viewModel.getGoCustomTimeRanged().observe(this, intent -> {
            if (intent != null) {
                // The view model supplies the intent with its extras; the activity only fills in
                // the target class before launching it for a result.
                intent.setClass(this, X35DevSettingExcelScheduleActivity.class);
                goCustomTimeRange.launch(intent);
            }
        });
        viewModel.getLightAlarmData().observe(this, model -> {
            if (model != null) {
                showLightAlarmDialog(model);
            } else {
                dismissLightAlarmDialog();
            }
        });
        viewModel.getShowTimeRangedExplain().observe(this, unused -> {
            showTimeRangeHelpDialog();
        });
        viewModel.getShowDetectionCloseTips().observe(this, aVoid -> {
            showDetectionCloseTipDialog();
        });

        // Each sub-screen reports back on a channel named after its item tag; the two light
        // channels share changeLightState and pass their tag so the view model can tell them
        // apart.
        LiveDataBus.getInstance()
                .with("detection_setting_item_det_alarm_sound", DevSettingAction.class)
                .observe(this, viewModel::changeSoundState);
        LiveDataBus.getInstance()
                .with("detection_setting_item_det_alarm_light_on_off", DevSettingAction.class)
                .observe(this, action -> viewModel.changeLightState("detection_setting_item_det_alarm_light_on_off", action));
        LiveDataBus.getInstance()
                .with("detection_setting_item_det_alarm_red_blue_light_on_off", DevSettingAction.class)
                .observe(this, action -> viewModel.changeLightState("detection_setting_item_det_alarm_red_blue_light_on_off", action));

        // Keeps the level dialog's image and text in step with the stored level; setLevelTips
        // returns early until the dialog has been built.
        viewModel.getDetectLevel().observe(this, this::setLevelTips);
    }

    /**
     * Builds the binding and bottom sheet on the first call only, so the seek bar and cancel
     * listeners keep the position passed on that first call. Levels run 0 to 2; for example
     * oldLevel 3 hides the seek bar with INVISIBLE, which keeps its space, while oldLevel 2 makes
     * it visible again.
     */
    private void showDetectionLevelSettingDialog(int position, int oldLevel) {
        if (mLevelDialog == null) {
            mLevelDataBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(this),
                    R.layout.x35_main_dialog_move_detection_level_setting,
                    null,
                    false
            );
            mLevelDataBinding.setOnClickCancel(view -> {
                Opt.ofNullable(mLevelDialog).ifPresent(dialog -> dialog.dismiss());
            });
            // Acts only when the user lifts the finger, so one drag sends one change to the view
            // model rather than one per progress step.
            mLevelDataBinding.setOnStopTrackingTouch(seekBar -> {
                int current = seekBar.getProgress();
                // The lowest level needs confirmation before it is applied
                if (current == 0) {
                    CommonTipDialog dialog = new CommonTipDialog(this);
                    dialog.show();
                    dialog.mConfirmBtn.setText(SrcStringManager.SRC_devicesetting_Continue_to_set_up);
                    dialog.mContentTv.setText(SrcStringManager.SRC_deviceSetting_Low_sensitivity_point);
                    dialog.setClickListener(new CommonTipDialog.ClickListener() {
                        @Override
                        public void confirm(View view) {
                            // Tips and the view model are updated only after confirmation, the
                            // same two steps the non-zero branch takes at once.
                            setLevelTips(current);
                            viewModel.onDetectLevelChanged(position, current);
                            dialog.dismiss();
                        }

                        @Override
                        public void cancel(View view) {
                            // Declining moves the seek bar back to the level the view model still
                            // holds, because the drag already left it at 0.
                            seekBar.setProgress(viewModel.getDetectLevel().getValue());
                            dialog.dismiss();
                        }

                        @Override
                        public void dismiss(boolean confirmed) {

                        }
                    });
                } else {
                    setLevelTips(current);
                    viewModel.onDetectLevelChanged(position, current);
                }
            });
            mLevelDialog = new X35BottomSheetDialog(this, mLevelDataBinding.getRoot());
        }
        if (! (oldLevel >= 0 && oldLevel <= 2)) {
            mLevelDataBinding.seekBar.setVisibility(View.INVISIBLE);
        } else {
            if (mLevelDataBinding.seekBar.getVisibility() != View.VISIBLE) {
                mLevelDataBinding.seekBar.setVisibility(View.VISIBLE);
            }
        }
        setLevelTips(oldLevel);
        mLevelDialog.show();

        // Keep the image at its 646x374 aspect ratio once it has been measured
        ImageView imageView = mLevelDataBinding.imageView;
        // A height of 0 means the view has not been laid out yet; posting defers the work until
        // after layout so getMeasuredWidth returns a real width. Once the image has a height,
        // later openings skip this.
        if (imageView.getHeight() <= 0) {
            imageView.post(() -> {
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.width = imageView.getMeasuredWidth();

                // For example a measured width of 1080 gives 1080 × 374 / 646 ≈ 625.26, truncated
                // to 625.
                params.height = (int) (params.width * 374f / 646f);
                imageView.setLayoutParams(params);
            });
        }
    }

    /**
     * Takes a level despite the parameter name. The raw value goes to the binding, but any value
     * outside 0 to 2 is treated as 1 when picking the image and text, so -1 or 3 shows the medium
     * description.
     */
    final void setLevelTips(int position) {
        if (mLevelDataBinding == null) {
            return;
        }
        mLevelDataBinding.setLevel(position);
        switch (position < 0 || position > 2 ? 1 : position) {
            case 0:
                mLevelDataBinding.setImage(R.drawable.x35_setting_sensitivity_high);
                mLevelDataBinding.setDesText(getString(SrcStringManager.SRC_devicesetting_Motion_sensitivity_low));
                break;
            case 1:
                mLevelDataBinding.setImage(R.drawable.x35_setting_sensitivity_middle);
                mLevelDataBinding.setDesText(getString(SrcStringManager.SRC_devicesetting_Motion_sensitivity_Medium));
                break;
            case 2:
                mLevelDataBinding.setImage(R.drawable.x35_setting_sensitivity_low);
                mLevelDataBinding.setDesText(getString(SrcStringManager.SRC_devicesetting_Motion_sensitivity_high));
                break;
        }
    }


    private void showDetectTimeRangeDialog(X35BottomCheckDialogModel model) {
        if (model == null) {
            return;
        }
        if (mTimeRangeDialog == null) {
            mTimeRangeDialog = new X35DevSettingBottomCheckboxDialog(this);
            // The model is applied only when the dialog is first created; later calls reuse that
            // dialog and just make sure it is showing. Checkbox taps go to the view model by
            // position, and the left button only closes the dialog.
            mTimeRangeDialog.setData(model);
            mTimeRangeDialog.getAdapter().setOnItemClickListener((adapter, view, position) -> {
                viewModel.onTimeRangeDialogChecked(position);
            });
            mTimeRangeDialog.setOnLeftButtonOnClickListener(view -> {
                mTimeRangeDialog.dismiss();
            });
        }
        // Avoids calling show again when the LiveData emits while the dialog is already visible.
        if (!mTimeRangeDialog.isShowing()) {
            mTimeRangeDialog.show();
        }
    }

    private void showLightAlarmDialog(X35BottomCheckDialogModel model) {

    }

    private void dismissDetectTimeRangeDialog() {
        // Does nothing if the dialog was never built or is already hidden.
        if (mTimeRangeDialog != null && mTimeRangeDialog.isShowing()) {
            mTimeRangeDialog.dismiss();
        }
    }

    private void dismissLightAlarmDialog() {
        if (mLightDialog != null && mLightDialog.isShowing()) {
            mLightDialog.dismiss();
        }
    }

    /**
     * Builds a new text view and dialog on every call; -1 and -2 are MATCH_PARENT and WRAP_CONTENT
     * for the text view's width and height.
     */
    private void showTimeRangeHelpDialog() {
        TextView textView = new TextView(this);
        textView.setTextColor(0xFF2A363E);
        textView.setTextSize(13f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.setMarginStart(dp(26f));
        params.setMarginEnd(dp(26f));
        textView.setLayoutParams(params);
        // LinkMovementMethod routes touches to the ClickableSpan below; without it the inline
        // phrase would not respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setLineSpacing(dp(12f), 1);

        SpannableStringBuilder builder = new SpannableStringBuilder(getString(SrcStringManager.SRC_devicesetting_Intelligent_detection_period_describe));
        SpannableString spannableString = new SpannableString(getString(SrcStringManager.SRC_deviceSetting_Push_message_settings));
        // The span covers the whole push settings phrase, so the final text reads description,
        // clickable phrase, trailing sentence; updateDrawState recolours the phrase and drops the
        // default link underline.
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xFF4D94FF);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View view) {
                startActivity(X35DevSettingPushActivity.class, getIntent().getExtras());
            }
        }, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(spannableString).append(getString(SrcStringManager.SRC_Devicesetting_set_push_time_period_separately));
        textView.setText(builder);


        X35DevSettingBaseBottomDialog dialog = new X35DevSettingBaseBottomDialog(this, textView);
        dialog.getTitleView().setText(SrcStringManager.SRC_devicesetting_Intelligent_detection_period);
        dialog.getLeftButton().setVisibility(View.VISIBLE);
        dialog.getLeftButton().setText(SrcStringManager.SRC_deviceSetting_Push_message_settings);
        // The left button opens the same push settings screen as the inline phrase, and neither
        // closes the help dialog; only the right button does.
        dialog.getLeftButton().setOnClickListener(view -> {
            startActivity(X35DevSettingPushActivity.class, getIntent().getExtras());
        });
        dialog.getRightButton().setVisibility(View.VISIBLE);
        dialog.getRightButton().setText(SrcStringManager.SRC_newbie_guide_text_1);
        dialog.getRightButton().setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so a button must be chosen:
     * confirm turns detection off through the view model and cancel asks it to restore the switch
     * state.
     */
    private void showDetectionCloseTipDialog() {
        if (mDetectionCloseTipDialog == null) {
            mDetectionCloseTipDialog = new CommonTipDialog(this);
            // show() runs before the texts are set, and the check below shows it again only when
            // it is not already visible.
            mDetectionCloseTipDialog.show();
            mDetectionCloseTipDialog.setCancelable(false);
            mDetectionCloseTipDialog.setCanceledOnTouchOutside(false);
            mDetectionCloseTipDialog.mCancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mDetectionCloseTipDialog.mConfirmBtn.setText(getSourceString(SrcStringManager.SRC_person_feedback_shut_down));
            mDetectionCloseTipDialog.mContentTv.setText(SrcStringManager.SRC_message_After_shutdown_nolonger_alarm_notifica);
            mDetectionCloseTipDialog.mConfirmBtn.setTextColor(getApplication().getResources().getColor(R.color.src_c29));
        }
        mDetectionCloseTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                viewModel.enableDetection(false);
            }

            @Override
            public void cancel(View view) {
                viewModel.resetDetectionCheck();
            }

            @Override
            public void dismiss(boolean confirmed) {

            }
        });
        if (!mDetectionCloseTipDialog.isShowing()) {
            mDetectionCloseTipDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the sound channel from the shared bus when this screen is destroyed.
        LiveDataBus.getInstance().remove("detection_setting_item_det_alarm_sound");
    }
}
