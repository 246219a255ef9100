package com.bravora.commonutils.odm;

import com.bravora.commonutils.odm.round2.JAGeneral;
import com.bravora.commonutils.odm.round2.JALoginRegisterForgot;

/**
 * The app variant's (ODM) configuration: general settings and the login, register and
 * forgot-password pages. This variant uses the plain defaults of each part.
 */
public class JAODMManager {

    public static final JAODMManager mJAODMManager = new JAODMManager();

    private final JAGeneral mJaGeneral = new JAGeneral();
    private final JALoginRegisterForgot mJaLoginRegisterForgot = new JALoginRegisterForgot();

    public JAGeneral getJaGeneral() {
        return mJaGeneral;
    }

    public JALoginRegisterForgot getJaLoginRegisterForgot() {
        return mJaLoginRegisterForgot;
    }
}
