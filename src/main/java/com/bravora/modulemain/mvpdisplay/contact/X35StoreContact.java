package com.bravora.modulemain.mvpdisplay.contact;

import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

/**
 * The store page: the screen shows the page whose address the presenter gives.
 */
public class X35StoreContact {

    public interface IView extends IBaseView {
    }

    public interface Presenter extends IBasePresenter<X35StoreContact.IView> {
        /**
         * The address of the store page.
         */
        String getStoreUrl();
    }
}
