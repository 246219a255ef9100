/*
 * Butter Knife binding for the play-tip holder of X35DisplayFloatFragment. It fills the holder's
 * root layout, icon, tip text, reconnect button and tip button from the given view. Only the
 * reconnect button gets a listener, which sends debounced clicks to onReconnect, so only that view
 * is kept for unbind to detach. unbind nulls all five fields and may run only once; a second call
 * throws IllegalStateException.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class X35DisplayFloatFragment$PlayTipHolder_ViewBinding implements Unbinder {
    private X35DisplayFloatFragment.PlayTipHolder target;

    private View reconnectView;

    public X35DisplayFloatFragment$PlayTipHolder_ViewBinding(final X35DisplayFloatFragment.PlayTipHolder target, View source) {
        this.target = target;

        View view;
        target.mRootLl = Utils.findRequiredViewAsType(source, R.id.display_float_play_tips_ll, "field 'mRootLl'", LinearLayout.class);
        target.mTipIv = Utils.findRequiredViewAsType(source, R.id.display_float_play_tips_iv, "field 'mTipIv'", ImageView.class);
        target.mTipTv = Utils.findRequiredViewAsType(source, R.id.display_float_play_tips_tv, "field 'mTipTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.reconnect_btn, "field 'mReconnectBtn' and method 'onReconnect'");
        target.mReconnectBtn = Utils.castView(view, R.id.reconnect_btn, "field 'mReconnectBtn'", TextView.class);
        reconnectView = view;
        // onReconnect receives the clicked view, unlike the error holder's onHelpClicked, which
        // takes no argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReconnect(p0);
            }
        });
        // mTipBtn is bound as a plain field with no listener here, so unbind has only
        // reconnectView's listener to remove.
        target.mTipBtn = Utils.findRequiredViewAsType(source, R.id.play_tips_btn, "field 'mTipBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        X35DisplayFloatFragment.PlayTipHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLl = null;
        target.mTipIv = null;
        target.mTipTv = null;
        target.mReconnectBtn = null;
        target.mTipBtn = null;

        reconnectView.setOnClickListener(null);
        reconnectView = null;
    }
}
