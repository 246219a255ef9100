package com.bravora.commonutils.mvpbase;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.weight.JAToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the display screens: it sets the layout, attaches the presenters that addPresenters
 * registers, then calls init; the presenters are detached when the screen is destroyed. The
 * screen says whether a call or a recording is running, which device it shows, and turns itself.
 */
public abstract class X35BaseDisplayActivity extends AppCompatActivity implements IBaseView {

    @SuppressWarnings("rawtypes")
    private final List<IBasePresenter> mPresenters = new ArrayList<>();
    private X35LoadingDialog mLoadingDialog;

    protected abstract int getLayoutId();

    protected abstract void addPresenters();

    protected abstract void init();

    @SuppressWarnings("rawtypes")
    protected void addToPresenters(IBasePresenter presenter) {
        mPresenters.add(presenter);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mPresenters.clear();
        addPresenters();
        for (IBasePresenter presenter : mPresenters) {
            presenter.attachView(this);
        }
        init();
    }

    @Override
    protected void onDestroy() {
        for (IBasePresenter<?> presenter : mPresenters) {
            presenter.detachView();
        }
        hideLoadingDialog();
        super.onDestroy();
    }

    /**
     * A two-way talk is open.
     */
    public abstract boolean isTalkCalling();

    /**
     * The one-key call panel is showing.
     */
    public abstract boolean isOneKeyCalling();

    public abstract String getCurrentDeviceId();

    /**
     * Live video (not playback, not a call) is showing.
     */
    public abstract boolean isLivePlay();

    public abstract boolean isRecording();

    /**
     * Fixes the screen's orientation, or lets it follow the phone (UNSPECIFIED).
     */
    public abstract void requestOrientation(int requestedOrientation);

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showToast(int resId) {
        JAToast.show(this, resId);
    }

    @Override
    public void showToast(String message) {
        runOnUiThread(() -> JAToast.show(this, message));
    }

    @Override
    public void showToast(int resId, boolean showLong) {
        JAToast.show(this, getString(resId), 0, showLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    @Override
    public void showToast(String message, boolean showLong) {
        JAToast.show(this, message, 0, showLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    @Override
    public void showToast(String message, boolean showLong, int gravity) {
        Toast toast = Toast.makeText(this, message, showLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(gravity == 0 ? Gravity.CENTER : gravity, 0, 0);
        toast.show();
    }

    @Override
    public void showLoadingDialog() {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new X35LoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
