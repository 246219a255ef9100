/*
 * Fills X35DemoCenterFragment's view fields from the given root view when constructed, and sets
 * them back to null in unbind.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

/**
 * Binds the demo centre's title bar, refresh layout and list. Each id must exist in source with
 * the type named, or binding throws. There are no click bindings.
 */
public class X35DemoCenterFragment_ViewBinding implements Unbinder {
    private X35DemoCenterFragment target;

    /**
     * Looks up each view by id under source and casts it; the quoted field name appears in the
     * error when a view is missing.
     */
    public X35DemoCenterFragment_ViewBinding(X35DemoCenterFragment target, View source) {
        this.target = target;

        target.mTitleBackFl = Utils.findRequiredViewAsType(source, R.id.common_title_back_fl, "field 'mTitleBackFl'", FrameLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mTitleTv'", TextView.class);
        target.mTitleBgFl = Utils.findRequiredViewAsType(source, R.id.common_title_bg_fl, "field 'mTitleBgFl'", FrameLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.demo_center_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mDemoRecycler = Utils.findRequiredViewAsType(source, R.id.demo_center_recycler, "field 'mDemoRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        X35DemoCenterFragment target = this.target;
        // unbind works once: a second call finds target null and throws, since the first call
        // already cleared it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding holds no reference to the fragment afterward.
        this.target = null;

        target.mTitleBackFl = null;
        target.mTitleTv = null;
        target.mTitleBgFl = null;
        target.mSwipeRefreshLayout = null;
        target.mDemoRecycler = null;
    }
}
