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
    }

    @Override
    public void detachView() {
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
