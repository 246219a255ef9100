/*
 * Connects the activity's annotated fields to views found by ID and attaches click listeners that
 * call onClickCancel and onClickKnow; unbind undoes all of it. Any required view missing from the
 * layout makes construction throw, so every ID must exist in the inflated layout.
 */
package com.dalvafen.device.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.device.R;

public class X35DeviceBoundActivity_ViewBinding implements Unbinder {
    private X35DeviceBoundActivity target;

    /**
     * Kept so unbind can remove the listeners attached here.
     */
    private View cancelView;
    private View knowView;

    public X35DeviceBoundActivity_ViewBinding(X35DeviceBoundActivity target) {
        // Searches the whole window through the decor view, which is why binding must come after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public X35DeviceBoundActivity_ViewBinding(final X35DeviceBoundActivity target, View source) {
        this.target = target;

        target.mIdTv = Utils.findRequiredViewAsType(source, R.id.id_tv, "field 'mIdTv'", TextView.class);
        target.mBoundInfoTv = Utils.findRequiredViewAsType(source, R.id.other_tips_tv, "field 'mBoundInfoTv'", TextView.class);
        target.mResetDecTv = Utils.findRequiredViewAsType(source, R.id.device_help_text_reset, "field 'mResetDecTv'", TextView.class);
        target.mShareEdcTv = Utils.findRequiredViewAsType(source, R.id.device_help_text_share, "field 'mShareEdcTv'", TextView.class);
        target.mDeviceIv = Utils.findRequiredViewAsType(source, R.id.device_iv, "field 'mDeviceIv'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onClickCancel'");
        cancelView = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not run
        // onClickCancel twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickCancel(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.know_tv, "method 'onClickKnow'");
        knowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickKnow(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        X35DeviceBoundActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIdTv = null;
        target.mBoundInfoTv = null;
        target.mResetDecTv = null;
        target.mShareEdcTv = null;
        target.mDeviceIv = null;

        // Removing the listeners drops their references to the activity.
        cancelView.setOnClickListener(null);
        cancelView = null;
        knowView.setOnClickListener(null);
        knowView = null;
    }
}
