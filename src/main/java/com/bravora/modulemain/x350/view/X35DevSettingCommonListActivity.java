/*
 * Base for the device settings screens. onCreate derives the view model class from the subclass's
 * type argument and sets up the common list layout and adapter. It then lets the view model read
 * the intent, sets the title, registers observers and hands over to the subclass's initData, in
 * that order. Rows reach the adapter through the items LiveData, and actions from the view model
 * drive one shared loading dialog and the error toasts.
 */
package com.bravora.modulemain.x350.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.mvvmbase.BaseViewModel;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainActivityCommonListBinding;
import com.bravora.modulemain.x350.model.X35BaseSettingCommonListVM;
import com.bravora.modulemain.x350.view.adapter.X35DevSettingCommonAdapter;

import java.lang.reflect.ParameterizedType;

/**
 * A device settings screen: a title bar over a list of setting rows that its view model (the type
 * argument) builds from the device named by the "uid_key" extra.
 */
public abstract class X35DevSettingCommonListActivity<VM extends X35BaseSettingCommonListVM> extends AppCompatActivity {

    protected VM viewModel;
    protected ViewDataBinding binding;
    protected X35DevSettingCommonAdapter mAdapter;

    private X35LoadingDialog mLoadingDialog;

    protected abstract String getTitleBarName();

    protected abstract void initData(VM viewModel);

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Works only when the runtime class extends this class directly with a concrete argument,
        // as the 4G screen does with its view model. A subclass of such a screen has a plain Class
        // as its generic superclass, and this cast throws.
        Class<VM> vmClass = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // The factory builds the view model through its Application constructor. The provider
        // returns the same instance for this screen across configuration changes.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(vmClass);
        binding = DataBindingUtil.setContentView(this, R.layout.x35_main_activity_common_list);
        X35MainActivityCommonListBinding listBinding = (X35MainActivityCommonListBinding) binding;
        listBinding.ivBack.setOnClickListener(v -> finish());
        listBinding.rvContent.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before the items observer registered below can push rows into it.
        bindListAdapter();
        viewModel.initData(getIntent());
        // Read after the view model's initData, so a title that initData derives from the intent
        // is already available.
        listBinding.tvTitle.setText(getTitleBarName());
        bindViewModelEvent(viewModel);
        initData(viewModel);
    }

    /**
     * Sets the list's adapter; a screen with its own rows replaces it.
     */
    protected void bindListAdapter() {
        mAdapter = new X35DevSettingCommonAdapter();
        ((X35MainActivityCommonListBinding) binding).rvContent.setAdapter(mAdapter);
    }

    protected void bindViewModelEvent(VM viewModel) {
        viewModel.getItems().observe(this, items -> mAdapter.setNewData(items));
        viewModel.getAction().observe(this, action -> {
            if (action == null) {
                return;
            }
            switch (action.getAction()) {
                case BaseViewModel.ACTION_SHOW_LOADING:
                    showLoading();
                    break;
                case BaseViewModel.ACTION_DISMISS_LOADING:
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        // Clearing the listener first means a dismissal requested by the view
                        // model is not reported through onBaseLoadingDialogDismiss; only a close
                        // by the user is.
                        mLoadingDialog.setOnDismissListener(null);
                        mLoadingDialog.dismiss();
                    }
                    break;
                case BaseViewModel.ACTION_SHOW_ERROR:
                    showErrorMsg((String) action.getData());
                    break;
                default:
                    break;
            }
        });
    }

    private void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new X35LoadingDialog(this);
        }
        // Closed by the user (back), the dialog tells the screen which loading it was.
        mLoadingDialog.setOnDismissListener(dialog -> onBaseLoadingDialogDismiss(0));
        // Repeated show actions reuse the one dialog and never show it twice.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * The loading dialog with this id was closed by the user.
     */
    protected void onBaseLoadingDialogDismiss(int dialogId) {
    }

    protected String getSourceString(int resId) {
        return getString(resId);
    }

    public void showErrorMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        // Null extras start the screen with no extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /**
     * Converts dp to whole pixels, rounding half up. For example, 3dp at density 1.5 is 4.5, plus
     * 0.5 gives 5.0, so 5 pixels.
     */
    protected int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onDestroy() {
        // Detaching the listener keeps teardown from being reported as a user close. Dismissing
        // here avoids leaking the dialog's window past the activity.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.setOnDismissListener(null);
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
