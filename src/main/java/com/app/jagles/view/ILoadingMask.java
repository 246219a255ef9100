package com.app.jagles.view;

/**
 * The loading indicator laid over the video while a channel connects.
 */
public interface ILoadingMask {

    /**
     * A mask implements either these three or the per-screen ones below; each set calls the other.
     */
    default void showLoading() {
        showLoading(0);
    }

    default void hideLoading() {
        hideLoading(0);
    }

    default boolean isLoadingShowing() {
        return isLoadingShow(0);
    }

    default void showLoading(int index) {
        showLoading();
    }

    default void hideLoading(int index) {
        hideLoading();
    }

    default boolean isLoadingShow(int index) {
        return isLoadingShowing();
    }

    default void setPage(int page) {
    }

    default void setSplit(int split) {
    }
}
