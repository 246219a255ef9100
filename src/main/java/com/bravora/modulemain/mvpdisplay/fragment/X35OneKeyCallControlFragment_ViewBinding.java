/*
 * Connects the one-key call control screen's views to an X35OneKeyCallControlFragment. The
 * constructor looks up each required view in the given root and stores it in the fragment's
 * fields. It also routes clicks on four views to the fragment's handler methods and keeps those
 * four views in its own fields. unbind may run at most once after construction: it clears the
 * fragment fields, detaches the click listeners and drops its own references.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class X35OneKeyCallControlFragment_ViewBinding implements Unbinder {

    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    private X35OneKeyCallControlFragment target;

    /**
     * These four hold the views that got click listeners, so unbind can detach them: view7f0b0094
     * calls onHandUpClicked, view7f0b01af onAnswerClicked, view7f0b019a onGoPreviewClicked and
     * view7f0b01a3 onTalkHandUpClicked.
     */
    private View view7f0b019a;
    private View view7f0b0094;
    private View view7f0b01af;
    private View view7f0b01a3;

    /**
     * Each findRequired call throws if the id is missing from source or, for the typed variants,
     * if the view has the wrong class, so an incomplete layout fails here rather than at first
     * use; the quoted description only feeds that error message.
     */
    public X35OneKeyCallControlFragment_ViewBinding(final X35OneKeyCallControlFragment target, View source) {
        this.target = target;

        View view;
        target.mCallingTv = Utils.findRequiredViewAsType(source, R.id.calling_tv, "field 'mCallingTv'", TextView.class);
        target.mCallingIv = Utils.findRequiredViewAsType(source, R.id.calling_iv, "field 'mCallingIv'", ImageView.class);
        target.mHandUpLl = Utils.findRequiredViewAsType(source, R.id.hangup_ll, "field 'mHandUpLl'", LinearLayout.class);
        // The hang-up icon is both a field and a click target, so it is found once untyped, then
        // cast for the field, then given a listener.
        view = Utils.findRequiredView(source, R.id.hangup_iv, "field 'mHandUpIv' and method 'onHandUpClicked'");
        target.mHandUpIv = Utils.castView(view, R.id.hangup_iv, "field 'mHandUpIv'", ImageView.class);
        view7f0b0094 = view;
        // DebouncingOnClickListener swallows a burst of rapid clicks so the handler runs once per
        // tap; the listener captures the final target parameter, not this.target, so it stays live
        // until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHandUpClicked(p0);
            }
        });
        target.mHandUpTv = Utils.findRequiredViewAsType(source, R.id.hangup_tv, "field 'mHandUpTv'", TextView.class);
        target.mAnswerLl = Utils.findRequiredViewAsType(source, R.id.answer_ll, "field 'mAnswerLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.answer_iv, "field 'mAnswerIv' and method 'onAnswerClicked'");
        target.mAnswerIv = Utils.castView(view, R.id.answer_iv, "field 'mAnswerIv'", ImageView.class);
        view7f0b01af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAnswerClicked(p0);
            }
        });
        target.mAnswerTv = Utils.findRequiredViewAsType(source, R.id.answer_tv, "field 'mAnswerTv'", TextView.class);
        target.mTalkHandUpFl = Utils.findRequiredViewAsType(source, R.id.talk_hand_up_fl, "field 'mTalkHandUpFl'", FrameLayout.class);
        target.mTalkWaveIv = Utils.findRequiredViewAsType(source, R.id.talk_wave_iv, "field 'mTalkWaveIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.go_preview_tv, "field 'mGoPreviewTv' and method 'onGoPreviewClicked'");
        target.mGoPreviewTv = Utils.castView(view, R.id.go_preview_tv, "field 'mGoPreviewTv'", TextView.class);
        view7f0b019a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoPreviewClicked(p0);
            }
        });
        // talk_ing_iv is bound only as a click target with no fragment field, so this stored
        // reference is the only handle for detaching its listener.
        view = Utils.findRequiredView(source, R.id.talk_ing_iv, "method 'onTalkHandUpClicked'");
        view7f0b01a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTalkHandUpClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        X35OneKeyCallControlFragment target = this.target;
        // A repeated unbind throws rather than silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCallingTv = null;
        target.mCallingIv = null;
        target.mHandUpLl = null;
        target.mHandUpIv = null;
        target.mHandUpTv = null;
        target.mAnswerLl = null;
        target.mAnswerIv = null;
        target.mAnswerTv = null;
        target.mTalkHandUpFl = null;
        target.mTalkWaveIv = null;
        target.mGoPreviewTv = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds the fragment and would otherwise keep it reachable through the views.
        view7f0b0094.setOnClickListener(null);
        view7f0b0094 = null;
        view7f0b01af.setOnClickListener(null);
        view7f0b01af = null;
        view7f0b019a.setOnClickListener(null);
        view7f0b019a = null;
        view7f0b01a3.setOnClickListener(null);
        view7f0b01a3 = null;
    }
}
