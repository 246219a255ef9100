/*
 * Butter Knife binding for X35ContactUsFragment. The constructor finds the required views in the
 * inflated layout and stores them in the fragment's fields. It also attaches debounced click
 * listeners that call the fragment's call, Facebook and feedback handlers. The three clickable
 * views are kept in fields of their own so unbind can detach their listeners. unbind clears all of
 * this and may run only once.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class X35ContactUsFragment_ViewBinding implements Unbinder {
    private X35ContactUsFragment target;

    private View callUsView;
    private View facebookView;
    private View mailView;

    public X35ContactUsFragment_ViewBinding(final X35ContactUsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and the description names the
        // field and method for that error. castView then checks that the view really is a
        // LinearLayout.
        view = Utils.findRequiredView(source, R.id.item_call_us_ll, "field 'mCallUsLl' and method 'onClickCall'");
        target.mCallUsLl = Utils.castView(view, R.id.item_call_us_ll, "field 'mCallUsLl'", LinearLayout.class);
        callUsView = view;
        // DebouncingOnClickListener ignores clicks that arrive right after another, so a quick
        // double tap runs onClickCall only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCall();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_facebook_ll, "field 'mFacebookLl' and method 'onClickFaceBook'");
        target.mFacebookLl = Utils.castView(view, R.id.item_facebook_ll, "field 'mFacebookLl'", LinearLayout.class);
        facebookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFaceBook();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_leave_message_ll, "field 'mMailLl' and method 'onClickHelpAndFeedBack'");
        target.mMailLl = Utils.castView(view, R.id.item_leave_message_ll, "field 'mMailLl'", LinearLayout.class);
        mailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickHelpAndFeedBack();
            }
        });
        // The title views need no listener, so only the fragment's fields are set and no view
        // reference is kept.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.common_title_tv, "field 'mTitleTv'", TextView.class);
        target.mTitleBgFl = Utils.findRequiredViewAsType(source, R.id.common_title_bg_fl, "field 'mTitleBgFl'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        X35ContactUsFragment target = this.target;
        // target also works as the bound flag. Nulling it first means a repeated unbind throws
        // instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCallUsLl = null;
        target.mFacebookLl = null;
        target.mMailLl = null;
        target.mTitleTv = null;
        target.mTitleBgFl = null;

        callUsView.setOnClickListener(null);
        callUsView = null;
        facebookView.setOnClickListener(null);
        facebookView = null;
        mailView.setOnClickListener(null);
        mailView = null;
    }
}
