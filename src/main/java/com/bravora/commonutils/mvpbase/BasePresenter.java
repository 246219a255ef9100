package com.bravora.commonutils.mvpbase;

import android.content.Context;

/**
 * Holds the attached view; getView is null once the view is detached, so answers that arrive late
 * are dropped by the callers' null checks.
 */
public class BasePresenter<V extends IBaseView> implements IBasePresenter<V> {

    private volatile V mView;

    @Override
    public void attachView(V view) {
        mView = view;
        init();
    }

    /**
     * Runs once the view is attached.
     */
    protected void init() {
    }

    /**
     * Runs while the view is still attached, right before it is detached.
     */
    public void onDetach() {
    }

    @Override
    public void detachView() {
        onDetach();
        mView = null;
    }

    public V getView() {
        return mView;
    }

    public Context getContext() {
        V view = mView;
        return view == null ? null : view.getContext();
    }
}
