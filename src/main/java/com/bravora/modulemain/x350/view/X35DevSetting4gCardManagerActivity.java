/*
 * Shows a device's 4G card screen on top of the common settings list. initData inflates a header
 * and a footer that have no parent and wires the row taps. bindViewModelEvent observes the view
 * model's LiveData to attach or detach those views, fill their fields, and open the browser, the
 * store screen or tip dialogs. The observers are registered in onCreate before initData runs, but
 * LiveData only delivers to a started screen, so the header and footer exist by the time any
 * observer touches them.
 */
package com.bravora.modulemain.x350.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainActivityCommonListBinding;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.model.X35DevSetting4gCardManagerVM;
import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;

/**
 * The 4G card of a device: its data use (header), package, SIM card rows and the recharge button
 * (footer), as X35DevSetting4gCardManagerVM builds them.
 */
public class X35DevSetting4gCardManagerActivity extends X35DevSettingCommonListActivity<X35DevSetting4gCardManagerVM> {

    /**
     * Inflated without a parent in initData. bindViewModelEvent adds or removes them from the root
     * as hasHeader and hasFooter change, and the header's fields are updated even while it is
     * detached.
     */
    private View mHeaderView;
    private View mFooterView;
    /**
     * Created on the first emptyView value only, then reused for later texts.
     */
    private TextView mEmptyView;

    /**
     * Runs in onCreate after the view model's initData, so it shows whatever title that set. Later
     * changes arrive through the titleName observer.
     */
    @Override
    protected String getTitleBarName() {
        return viewModel.titleName.getValue();
    }

    @Override
    protected void initData(X35DevSetting4gCardManagerVM viewModel) {
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.x35_devset_4g_header, null, false);
        mFooterView = LayoutInflater.from(this).inflate(R.layout.x35_devset_4g_footer, null, false);
        Button rechargeBtn = mFooterView.findViewById(R.id.devset_4g_recharge_btn);
        // In this class the label is read once here; nothing shown here updates the button when
        // bottomBtnName changes.
        rechargeBtn.setText(viewModel.bottomBtnName.getValue());
        rechargeBtn.setOnClickListener(v -> viewModel.onClickRecharge());

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            X35SettingItem item = (X35SettingItem) adapter.getItem(position);
            // Rows without a tag have no tap action. The check also keeps the switch from getting
            // a null string, which would throw.
            if (item.getItemTag() == null) {
                return;
            }
            switch (item.getItemTag()) {
                case "4g_manager_setting_item_4g_iccid":
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the row's subtitle as plain text labelled ICCID, then confirms with a
                    // toast.
                    clipboard.setPrimaryClip(ClipData.newPlainText("ICCID", item.getSubTitle()));
                    showErrorMsg(getString(R.string.devset_copied));
                    break;
                case "4g_manager_setting_item_4g_package_on_trail":
                    // Uses the overload that takes a position; the goRecharge observer below
                    // carries a position on to the store screen.
                    viewModel.onClickRecharge(position);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    protected void bindViewModelEvent(X35DevSetting4gCardManagerVM viewModel) {
        // Keeps the base observers for the rows and for the loading and error actions.
        super.bindViewModelEvent(viewModel);
        ViewGroup root = (ViewGroup) binding.getRoot();
        viewModel.titleName.observe(this, title -> ((X35MainActivityCommonListBinding) binding).tvTitle.setText(title));
        viewModel.hasHeader.observe(this, show -> {
            // Removing first stops a repeated true from adding the view twice, which addView would
            // reject because the view would already have a parent. Removing a view that is not
            // attached does nothing. Index 1 places the header right after the root's first child.
            root.removeView(mHeaderView);
            if (Boolean.TRUE.equals(show)) {
                root.addView(mHeaderView, 1);
            }
        });
        viewModel.hasFooter.observe(this, show -> {
            // Same detach-then-attach as the header, but the footer always goes last in the root.
            root.removeView(mFooterView);
            if (Boolean.TRUE.equals(show)) {
                root.addView(mFooterView);
            }
        });
        // Each field is looked up in the header by id on every change. The header keeps its
        // children while detached, so these updates still work when hasHeader is false.
        viewModel.progress.observe(this, progress -> ((ProgressBar) mHeaderView.findViewById(R.id.devset_4g_progress)).setProgress(progress));
        viewModel.headerDataUse.observe(this, text -> ((TextView) mHeaderView.findViewById(R.id.devset_4g_data_use_tv)).setText(text));
        viewModel.headerRemainingText.observe(this, text -> ((TextView) mHeaderView.findViewById(R.id.devset_4g_remaining_tv)).setText(text));
        viewModel.headerUserInfoVisibility.observe(this, visibility -> mHeaderView.findViewById(R.id.devset_4g_user_info_tv).setVisibility(visibility));
        viewModel.headerUserInfoContent.observe(this, text -> ((TextView) mHeaderView.findViewById(R.id.devset_4g_user_info_tv)).setText(text));
        viewModel.headerOnTrialTvVisibility.observe(this, visibility -> mHeaderView.findViewById(R.id.devset_4g_trial_tv).setVisibility(visibility));
        viewModel.headerOnTrialIvVisibility.observe(this, visibility -> mHeaderView.findViewById(R.id.devset_4g_trial_iv).setVisibility(visibility));
        viewModel.headerOnTrialTvContent.observe(this, text -> ((TextView) mHeaderView.findViewById(R.id.devset_4g_trial_tv)).setText(text));
        viewModel.showRechargeButton.observe(this, show -> mFooterView.findViewById(R.id.devset_4g_recharge_btn)
                .setVisibility(Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE));
        viewModel.otherCardImage.observe(this, url -> {
            ImageView imageView = mFooterView.findViewById(R.id.devset_4g_other_card_iv);
            // A null or empty URL hides the image instead of loading nothing into it.
            imageView.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(url)) {
                Glide.with(this).load(url).into(imageView);
            }
        });
        viewModel.emptyView.observe(this, text -> {
            if (mEmptyView == null) {
                // Inflated against root only for its layout params; inflate does not attach it, so
                // it is added by hand once.
                mEmptyView = (TextView) LayoutInflater.from(this).inflate(R.layout.x35_devset_4g_empty, root, false);
                root.addView(mEmptyView);
            }
            // A null text falls back to the default empty message, and the list is hidden every
            // time this fires.
            mEmptyView.setText(text == null ? getString(R.string.devset_4g_empty) : text);
            ((X35MainActivityCommonListBinding) binding).rvContent.setVisibility(View.GONE);
        });
        // Hands the URL to whatever app handles ACTION_VIEW for it.
        viewModel.externalRecharge.observe(this, url -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
        // The device id comes from this screen's own intent extra, not from the view model. The
        // channel is always 0 here and from is always 22.
        viewModel.goRecharge.observe(this, position -> Router.build("com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03")
                .with("uid_key", getIntent().getStringExtra("uid_key"))
                .with("channel", 0)
                .with("from", 22)
                .with("position", position)
                .go(this));
        // None of these three events carries data. Only the recharge tip keeps a cancel button;
        // the other two show confirm alone.
        viewModel.showLoginDialog.observe(this, unused -> showTip(getString(R.string.devset_login_first), false));
        viewModel.showRechargeTipsDialog.observe(this, unused -> showTip(getString(R.string.devset_recharge_tip), true));
        viewModel.showTrafficExceptionTipsDialog.observe(this, unused -> showTip(getString(R.string.devset_traffic_exception_tip), false));
    }

    /**
     * A tip; with recharge, its confirm button goes on to recharge.
     */
    private void showTip(String text, boolean recharge) {
        // A new dialog is built on every call.
        CommonTipDialog dialog = new CommonTipDialog(this);
        dialog.mContentTv.setText(text);
        if (recharge) {
            dialog.mConfirmBtn.setText(com.bravora.modulesrc.SrcStringManager.SRC_devicelist_recharge);
            dialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void cancel(View view) {
                }

                @Override
                public void confirm(View view) {
                    // The overload with no argument, the same one the footer button uses.
                    viewModel.onClickRecharge();
                }

                @Override
                public void dismiss(boolean confirmed) {
                }
            });
        } else {
            dialog.hideCancelBtn();
        }
        dialog.show();
    }
}
