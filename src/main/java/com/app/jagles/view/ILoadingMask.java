package com.app.jagles.view;

/**
 * The loading indicator laid over the video while a channel connects.
 */
public interface ILoadingMask {

    void showLoading();

    void hideLoading();

    boolean isLoadingShowing();
}
