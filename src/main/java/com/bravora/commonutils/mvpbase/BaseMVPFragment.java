/*
 * Runs a fixed view lifecycle for fragments. onCreateView inflates the layout, binds the views
 * with ButterKnife, rebuilds the presenter list through addPresenters, attaches each presenter and
 * then calls init. onDestroyView undoes these steps: it detaches the presenters, closes the
 * loading dialog and unbinds the views. The loading dialog is created on its first show and is
 * dropped with the view.
 */
package com.bravora.commonutils.mvpbase;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bravora.commonutils.dialog.X35LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A fragment with presenters: it inflates getLayoutId, binds its views, attaches the presenters
 * that addPresenters registers and then calls init. The presenters are detached with the view.
 */
public abstract class BaseMVPFragment extends Fragment implements IBaseView {

    @SuppressWarnings("rawtypes")
    private final List<IBasePresenter> mPresenters = new ArrayList<>();
    private Unbinder mUnbinder;
    private X35LoadingDialog mLoadingDialog;

    protected abstract int getLayoutId();

    protected abstract void addPresenters();

    @SuppressWarnings("rawtypes")
    protected void addToPresenters(IBasePresenter presenter) {
        mPresenters.add(presenter);
    }

    protected void init() {
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // onCreateView runs again when the fragment comes back from the back stack, so the list is
        // emptied first; otherwise the same presenters would be added and attached twice.
        mPresenters.clear();
        addPresenters();
        for (IBasePresenter presenter : mPresenters) {
            presenter.attachView(this);
        }
        // Runs after every presenter is attached, so init can call the presenters straight away.
        init();
        return view;
    }

    /**
     * The host passes on a new intent that it received.
     */
    public void onNewIntent(Intent intent) {
    }

    public String getSourceString(int resId) {
        // Returns an empty string while the fragment has no host context.
        return getContext() == null ? "" : getContext().getString(resId);
    }

    @Override
    public void showLoadingDialog() {
        // A dialog cannot be built without a context, so the call does nothing while the fragment
        // is detached.
        if (getContext() == null) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new X35LoadingDialog(getContext());
        }
        mLoadingDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Presenters are detached before the views are unbound, so any work in their onDetach
        // still finds the bound views.
        for (IBasePresenter<?> presenter : mPresenters) {
            presenter.detachView();
        }
        hideLoadingDialog();
        mLoadingDialog = null;
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }
}
