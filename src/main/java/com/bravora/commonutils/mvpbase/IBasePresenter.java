package com.bravora.commonutils.mvpbase;

/**
 * A presenter bound to one view between attachView and detachView.
 */
public interface IBasePresenter<V extends IBaseView> {

    void attachView(V view);

    void detachView();
}
