package com.bravora.commonutils.mvvmbase;

/**
 * An instruction from a view model to its screen: a code and an optional value.
 */
public class ViewAction {
    private final int mAction;
    private final Object mData;

    public ViewAction(int action, Object data) {
        mAction = action;
        mData = data;
    }

    public int getAction() {
        return mAction;
    }

    public Object getData() {
        return mData;
    }
}
