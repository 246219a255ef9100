package com.bravora.commonutils.odm;

import com.bravora.commonutils.odm.round2.JAGeneral;
import com.bravora.commonutils.odm.round2.JALoginRegisterForgot;
import com.bravora.commonutils.odm.round2.JAMe;
import com.bravora.commonutils.odm.round2.JAPreviewPlayback;

/**
 * The app variant's (ODM) configuration: general settings, the login, register and
 * forgot-password pages, and the "Me" pages (store, contact us). This variant uses the plain
 * defaults of each part.
 */
public class JAODMManager {

    public static final JAODMManager mJAODMManager = new JAODMManager();

    private final JAGeneral mJaGeneral = new JAGeneral();
    private final JALoginRegisterForgot mJaLoginRegisterForgot = new JALoginRegisterForgot();
    private final JAMe mJaMe = new JAMe();
    private final JAPreviewPlayback mJaPreviewPlayback = new JAPreviewPlayback();

    public JAGeneral getJaGeneral() {
        return mJaGeneral;
    }

    public JALoginRegisterForgot getJaLoginRegisterForgot() {
        return mJaLoginRegisterForgot;
    }

    public JAMe getJaMe() {
        return mJaMe;
    }

    public JAPreviewPlayback getJaPreviewPlayback() {
        return mJaPreviewPlayback;
    }
}
