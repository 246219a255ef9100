package com.bravora.modulemain.mvpdisplay.presenter;

import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.modulemain.mvpdisplay.contact.X35StoreContact;
import com.dalvafen.http.api.OpenAPIManager;

/**
 * The store page is served by the cloud server at the path that the app's configuration names.
 */
public class X35StorePresenter extends BasePresenter<X35StoreContact.IView> implements X35StoreContact.Presenter {

    @Override
    public String getStoreUrl() {
        return OpenAPIManager.url(JAODMManager.mJAODMManager.getJaMe().getJingMaiStyle().getStoreUrl());
    }
}
