package com.bravora.modulemain.feature.binocular.mvpdisplay.fragment;

import android.view.View;

import java.util.List;

import com.bravora.modulemain.R;
import com.bravora.modulemain.feature.binocular.dialog.BinocularMessageDialog;
import com.bravora.modulemain.mvpdisplay.fragment.X35OneKeyCallControlFragment;
import com.dalvafen.http.pojo.device.database.LocalAudioAnswerInfo;

/**
 * The call panel of a call from a binocular camera: the one-key call panel in its own layout,
 * with the voice replies that can be sent while it shows.
 */
public class X35BinocularCallControlFragment extends X35OneKeyCallControlFragment {

    private BinocularMessageDialog mMessageDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.binocular_fragment_call_control;
    }

    /**
     * The voice replies, sent while the call panel shows.
     */
    void onMessageClicked(View view) {
        if (mMessageDialog == null) {
            mMessageDialog = new BinocularMessageDialog(getContext(), BinocularMessageDialog.STYLE_CALLING, new BinocularMessageDialog.OnMessageListener() {
                @Override
                public void onBinocularMessage(LocalAudioAnswerInfo info) {
                    mPresenter.binocularMessage(info);
                }

                @Override
                public void onAddAudio(List<LocalAudioAnswerInfo> list) {
                }
            });
        }
        if (!mMessageDialog.isShowing()) {
            mMessageDialog.show();
        }
    }

    @Override
    public void onDestroyView() {
        if (mMessageDialog != null && mMessageDialog.isShowing()) {
            mMessageDialog.dismiss();
        }
        mMessageDialog = null;
        super.onDestroyView();
    }
}
