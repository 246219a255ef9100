/*
 * Connects the store screen's views to an X35StoreFragment. The constructor fills the fragment's
 * title-bar and WebView fields from the given root. It attaches click listeners that call
 * onClickStoreBack, onClickStoreNext and onClickStoreRefresh. unbind, allowed once, clears those
 * fields and detaches the listeners from the three stored views.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class X35StoreFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes a repeated unbind throw.
     */
    private X35StoreFragment target;

    /**
     * Kept only so unbind can remove listeners: view7f0b0192 calls onClickStoreBack, view7f0b0194
     * onClickStoreNext and view7f0b0196 onClickStoreRefresh.
     */
    private View view7f0b0192;
    private View view7f0b0194;
    private View view7f0b0196;

    public X35StoreFragment_ViewBinding(final X35StoreFragment target, View source) {
        this.target = target;

        View view;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mTitleTv'", TextView.class);
        target.mTitleBgFl = Utils.findRequiredViewAsType(source, R.id.common_title_bg_fl, "field 'mTitleBgFl'", FrameLayout.class);
        target.mTitleBackFl = Utils.findRequiredViewAsType(source, R.id.common_title_back_fl, "field 'mTitleBackFl'", FrameLayout.class);
        target.mTitleStoreFl = Utils.findRequiredViewAsType(source, R.id.common_title_store_fl, "field 'mTitleStoreFl'", FrameLayout.class);

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.main_web_view, "field 'mWebView'", WebView.class);

        // The three buttons are bound only as click targets with no fragment field;
        // findRequiredView throws if an id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.common_title_store_back_fl, "method 'onClickStoreBack'");
        view7f0b0192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickStoreBack(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.common_title_store_next_fl, "method 'onClickStoreNext'");
        view7f0b0194 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickStoreNext(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.common_title_refresh_fl, "method 'onClickStoreRefresh'");
        view7f0b0196 = view;
        // The clicked view itself is passed on, because onClickStoreRefresh animates that exact
        // view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickStoreRefresh(p0);
            }
        });
    }

    @Override
    public void unbind() {
        X35StoreFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mTitleBgFl = null;
        target.mTitleBackFl = null;
        target.mTitleStoreFl = null;

        // Nulling is harmless if onDestroyView has already cleared mWebView.
        target.mWebView = null;

        // Detaching each listener releases the fragment reference that the anonymous listener
        // captured.
        view7f0b0192.setOnClickListener(null);
        view7f0b0192 = null;
        view7f0b0194.setOnClickListener(null);
        view7f0b0194 = null;
        view7f0b0196.setOnClickListener(null);
        view7f0b0196 = null;
    }
}
