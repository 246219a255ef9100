/*
 * Binds `ProtocolActivity`'s title, progress bar and `WebView` fields to views from the layout,
 * and routes clicks on the back button to `onClickBack`. `unbind` undoes this exactly once by
 * clearing the fields and the click listener.
 */
package com.dalvafen.modulelogin.business.protocol;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.modulelogin.R;

public class ProtocolActivity_ViewBinding implements Unbinder {
    private ProtocolActivity target;

    private View viewc10;

    @UiThread
    public ProtocolActivity_ViewBinding(ProtocolActivity target) {
        // With no source given, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProtocolActivity_ViewBinding(final ProtocolActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the view is missing or has a different type, so a layout without
        // these ids fails at bind time.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.protocol_title_tv, "field 'mTitleTv'", TextView.class);
        target.mLoadingPb = Utils.findRequiredViewAsType(source, R.id.loading_pb, "field 'mLoadingPb'", ProgressBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.common_title_back_iv, "method 'onClickBack'");
        // The back view is kept so that `unbind` can remove its listener.
        viewc10 = view;
        // The debouncing listener drops rapid repeat clicks, so `finish()` is not triggered many
        // times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBack(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProtocolActivity target = this.target;
        // Calling `unbind` a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mLoadingPb = null;
        target.mWebView = null;

        viewc10.setOnClickListener(null);
        viewc10 = null;
    }
}
