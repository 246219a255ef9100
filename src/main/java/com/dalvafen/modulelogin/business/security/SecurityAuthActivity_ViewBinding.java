/*
 * Connects the activity's annotated fields and handlers to views in its layout. The constructor
 * looks up each view by id and fails if a required one is missing or has the wrong type, then
 * attaches click and checked-change listeners that call back into the activity. unbind undoes this
 * once by clearing the fields and detaching the listeners; a second call throws because target is
 * already null.
 */
package com.dalvafen.modulelogin.business.security;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.view.JALoginEditText;

public class SecurityAuthActivity_ViewBinding implements Unbinder {
    private SecurityAuthActivity target;

    private View okButtonView;
    private View protocolCbView;
    private View backView;

    /**
     * Uses the window's decor view as the root, so setContentView must already have run, as it
     * does in onCreate before ButterKnife.bind.
     */
    public SecurityAuthActivity_ViewBinding(SecurityAuthActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SecurityAuthActivity_ViewBinding(final SecurityAuthActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'mTipsTv'", TextView.class);
        target.mJALoginEditText = Utils.findRequiredViewAsType(source, R.id.login_edt, "field 'mJALoginEditText'", JALoginEditText.class);
        // The OK view is also kept in its own field so unbind can detach its listener after the
        // activity field is cleared. The debouncing listener drops a second click that arrives
        // before the first has been handled.
        view = Utils.findRequiredView(source, R.id.ok_button, "field 'mOKButton' and method 'onClickOK'");
        target.mOKButton = Utils.castView(view, R.id.ok_button, "field 'mOKButton'", TextView.class);
        okButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickOK(clickedView);
            }
        });
        target.mProtocolGroup = Utils.findRequiredViewAsType(source, R.id.protocol_group, "field 'mProtocolGroup'", Group.class);
        view = Utils.findRequiredView(source, R.id.protocol_cb, "field 'mProtocolCb' and method 'onProtocolCheckedChanged'");
        target.mProtocolCb = Utils.castView(view, R.id.protocol_cb, "field 'mProtocolCb'", CheckBox.class);
        protocolCbView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onProtocolCheckedChanged(buttonView, isChecked);
            }
        });
        target.mProtocolTv = Utils.findRequiredViewAsType(source, R.id.agree_protocol_tv, "field 'mProtocolTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.common_title_back_iv, "method 'onClickBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBack(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SecurityAuthActivity target = this.target;
        // Clearing target first makes any later unbind fail fast instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mTipsTv = null;
        target.mJALoginEditText = null;
        target.mOKButton = null;
        target.mProtocolGroup = null;
        target.mProtocolCb = null;
        target.mProtocolTv = null;

        // Listeners are detached before the view references are dropped, so a later click or check
        // cannot call into the unbound activity.
        okButtonView.setOnClickListener(null);
        okButtonView = null;
        ((CompoundButton) protocolCbView).setOnCheckedChangeListener(null);
        protocolCbView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
