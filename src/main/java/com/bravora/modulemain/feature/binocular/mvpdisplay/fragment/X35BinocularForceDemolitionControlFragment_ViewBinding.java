/*
 * Connects the go-preview and close buttons to the fragment's click methods. The constructor looks
 * up each required view, keeps a reference to it, and installs a debouncing listener that calls
 * the target. unbind clears the target and both listeners; a second call throws
 * IllegalStateException.
 */
package com.bravora.modulemain.feature.binocular.mvpdisplay.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class X35BinocularForceDemolitionControlFragment_ViewBinding implements Unbinder {
    private X35BinocularForceDemolitionControlFragment target;

    private View view7f0a0ac0;
    private View view7f0a01c1;

    public X35BinocularForceDemolitionControlFragment_ViewBinding(final X35BinocularForceDemolitionControlFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, so binding fails at once instead of
        // leaving a button unwired.
        view = Utils.findRequiredView(source, R.id.go_preview_btn, "method 'onGoPreviewClicked'");
        view7f0a0ac0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoPreviewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.close_btn, "method 'onCloseClicked'");
        view7f0a01c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A cleared target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f0a0ac0.setOnClickListener(null);
        view7f0a0ac0 = null;
        view7f0a01c1.setOnClickListener(null);
        view7f0a01c1 = null;
    }
}
