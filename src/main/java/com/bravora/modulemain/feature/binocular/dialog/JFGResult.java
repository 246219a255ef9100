package com.bravora.modulemain.feature.binocular.dialog;

/**
 * The outcome of a DataBus request: code 0 or above is success.
 */
public class JFGResult {
    public final int code;

    public JFGResult(int code) {
        this.code = code;
    }
}
