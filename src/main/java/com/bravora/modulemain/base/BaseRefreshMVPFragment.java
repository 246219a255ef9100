package com.bravora.modulemain.base;

import com.bravora.commonutils.mvpbase.BaseMVPFragment;

/**
 * A page of the main list under its pull-to-refresh: the list asks it to refresh, and it reports
 * back when the refresh is done and how opaque the top bar should be as it scrolls.
 */
public abstract class BaseRefreshMVPFragment extends BaseMVPFragment {

    public interface RefreshCallback {
        /**
         * Shows the pull-to-refresh indicator, for a refresh that the page starts itself.
         */
        void showRefresh();

        void refreshComplete();

        void scrollChange(float alpha);
    }

    /** The ODM layout, which has no list header; this app uses the standard one. */
    protected boolean mODMStyle;

    protected RefreshCallback mRefreshCallback;

    public void setRefreshCallback(RefreshCallback callback) {
        mRefreshCallback = callback;
    }

    public abstract void onRefresh();

    public abstract float getAlpha();
}
