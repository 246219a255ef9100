package com.dalvafen.bussiness.app;

/**
 * Hooks the Application offers to the modules.
 */
public interface IApp {

    /**
     * Starts what may run only after the user accepted the privacy policy (push, analytics, other
     * SDKs).
     */
    void initSecondStep();
}
