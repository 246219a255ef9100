/*
 * Butter Knife binding for the replay and play-next holder of X35DisplayFloatFragment. It fills
 * the holder's two text views from the given view and sends debounced clicks on them to onReplay
 * and onPlayNext, each of which receives the clicked view. Both views are kept in fields so unbind
 * can detach their listeners. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class X35DisplayFloatFragment$ReplayAndPlayNextHolder_ViewBinding implements Unbinder {
    private X35DisplayFloatFragment.ReplayAndPlayNextHolder target;

    private View replayView;
    private View playNextView;

    public X35DisplayFloatFragment$ReplayAndPlayNextHolder_ViewBinding(final X35DisplayFloatFragment.ReplayAndPlayNextHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and castView then checks that
        // the view is a TextView. The description names the field and method for either error.
        view = Utils.findRequiredView(source, R.id.display_float_replay_tv, "field 'mReplayTv' and method 'onReplay'");
        target.mReplayTv = Utils.castView(view, R.id.display_float_replay_tv, "field 'mReplayTv'", TextView.class);
        replayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReplay(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.display_float_play_next_tv, "field 'mPlayNextTv' and method 'onPlayNext'");
        target.mPlayNextTv = Utils.castView(view, R.id.display_float_play_next_tv, "field 'mPlayNextTv'", TextView.class);
        playNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlayNext(p0);
            }
        });
    }

    /**
     * The target is read and nulled before anything else, so a repeated call fails at the null
     * check and never reaches the view fields that were already cleared.
     */
    @Override
    public void unbind() {
        X35DisplayFloatFragment.ReplayAndPlayNextHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReplayTv = null;
        target.mPlayNextTv = null;

        replayView.setOnClickListener(null);
        replayView = null;
        playNextView.setOnClickListener(null);
        playNextView = null;
    }
}
