/*
 * Butter Knife binding for the play-error holder of X35DisplayFloatFragment. It fills the holder's
 * root layout, error text and button fields from the given view, and sends debounced clicks on the
 * button to onHelpClicked. Only the button gets a listener, so only that view is kept in a field
 * for unbind to detach. unbind nulls the fields and may run only once; a second call throws
 * IllegalStateException.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class X35DisplayFloatFragment$PlayErrorHolder_ViewBinding implements Unbinder {
    private X35DisplayFloatFragment.PlayErrorHolder target;

    private View helpButtonView;

    public X35DisplayFloatFragment$PlayErrorHolder_ViewBinding(final X35DisplayFloatFragment.PlayErrorHolder target, View source) {
        this.target = target;

        View view;
        target.mRootLl = Utils.findRequiredViewAsType(source, R.id.display_float_play_error_ll, "field 'mRootLl'", LinearLayout.class);
        target.mErrorTv = Utils.findRequiredViewAsType(source, R.id.display_float_play_error_tv, "field 'mErrorTv'", TextView.class);
        // The description appears in the exception thrown when the id is missing from source. It
        // names both the field and the click method that depend on this view.
        view = Utils.findRequiredView(source, R.id.display_float_play_error_btn, "field 'mErrorBtn' and method 'onHelpClicked'");
        target.mErrorBtn = Utils.castView(view, R.id.display_float_play_error_btn, "field 'mErrorBtn'", TextView.class);
        helpButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHelpClicked();
            }
        });
    }

    @Override
    public void unbind() {
        X35DisplayFloatFragment.PlayErrorHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLl = null;
        target.mErrorTv = null;
        target.mErrorBtn = null;

        helpButtonView.setOnClickListener(null);
        helpButtonView = null;
    }
}
