package com.bravora.commonutils.mvpbase;

import android.content.Context;

/**
 * What a presenter may ask of its screen: its context, toasts and the loading dialog.
 */
public interface IBaseView {

    Context getContext();

    void showToast(int resId);

    void showToast(String message);

    void showToast(int resId, boolean showLong);

    void showToast(String message, boolean showLong);

    void showToast(String message, boolean showLong, int gravity);

    void showLoadingDialog();

    void hideLoadingDialog();
}
