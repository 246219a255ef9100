package com.bravora.commonutils.mvvmbase;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * The common part of the app's view models: texts, the loading dialog, error messages and actions
 * for the screen, posted so they may be called from any thread.
 */
public class BaseViewModel extends AndroidViewModel {

    /** Shows the loading dialog. */
    public static final int ACTION_SHOW_LOADING = 1;
    /** Closes the loading dialog. */
    public static final int ACTION_DISMISS_LOADING = 2;
    /** Shows the text in getData as a message. */
    public static final int ACTION_SHOW_ERROR = 3;

    private final MutableLiveData<ViewAction> mAction = new MutableLiveData<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ViewAction> getAction() {
        return mAction;
    }

    /**
     * Each action reaches the screen, in order, on the main thread (postValue would keep only the
     * last of several posted at once).
     */
    protected void postAction(int action, Object data) {
        ViewAction viewAction = new ViewAction(action, data);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mAction.setValue(viewAction);
        } else {
            mMainHandler.post(() -> mAction.setValue(viewAction));
        }
    }

    public String getString(int resId) {
        return getApplication().getString(resId);
    }

    public String getString(int resId, Object... formatArgs) {
        return getApplication().getString(resId, formatArgs);
    }

    public void showLoading() {
        postAction(ACTION_SHOW_LOADING, null);
    }

    public void dismissLoading() {
        postAction(ACTION_DISMISS_LOADING, null);
    }

    /**
     * The screen's loading dialog with this id was closed by the user.
     */
    public void dismissLoading(int dialogId) {
    }

    public void showErrorMsg(String msg) {
        postAction(ACTION_SHOW_ERROR, msg);
    }
}
