/*
 * Inflates the subclass layout without attaching it, binds the views, then calls initView before
 * initData, so both run with the bound fields already set. A loading dialog is built on first use
 * and reused after that. The dialog, the pending handler work and the bindings are all released in
 * onDestroyView, so a recreated view starts fresh. The toast helpers turn resource ids into text
 * and show it through JAToast2.
 */
package com.dalvafen.modulelogin.base;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

/**
 * Base of the login module's fragments: inflates layoutId(), binds the views with ButterKnife,
 * then runs initView() and initData(). Offers a loading dialog, toasts and a main-thread handler.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Tied to the main looper, so posted work runs on the UI thread; onDestroyView drops whatever
     * is still pending.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Set in onViewCreated; null before that and after onDestroyView.
     */
    private Unbinder mUnbinder;
    private Dialog mLoadingDialog;

    protected abstract int layoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before initView, or subclasses would see their bound view fields still null.
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending callback and message of this handler.
        mHandler.removeCallbacksAndMessages(null);
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // Dropped so that the next showLoadingDialog builds a dialog again after the view is
        // recreated.
        mLoadingDialog = null;
        super.onDestroyView();
        if (mUnbinder != null) {
            // Clears the bound view fields so the fragment holds no views from the destroyed
            // layout.
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    protected void showLoadingDialog(boolean show) {
        if (show) {
            if (mLoadingDialog == null) {
                // The style flag is read only when the dialog is built; later calls reuse that
                // same dialog.
                mLoadingDialog = ListConstants.X35_STYLE_ENABLED
                        ? new X35LoadingDialog(requireContext()) : new LoadingDialog(requireContext());
            }
            // A second show request while it is visible does nothing.
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        } else if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * The request failed without an answer from the server.
     */
    protected void showNetworkError(IOException e) {
        // The exception is not read; every network failure shows the same text.
        showToast2(getSourceString(SrcStringManager.SRC_network_anomalies));
    }

    protected void showToast2(int resId) {
        showToast2(getString(resId));
    }

    protected void showToast2(String text) {
        JAToast2.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * A text of the shared string set (SrcStringManager ids are string resource ids).
     */
    public String getSourceString(int resId) {
        return getString(resId);
    }
}
