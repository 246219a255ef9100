/*
 * Handles the custom-voice tap in setting style. On the main thread it empties the dialog's saved
 * list, swaps in the parsed reply if there is one, and passes the result to onAddAudio, so an
 * empty reply yields an empty list rather than stale entries.
 */
package com.bravora.modulemain.feature.binocular.dialog;

import android.text.TextUtils;

import com.dalvafen.bussiness.bus.BusCallback;
import com.bravora.commonutils.utils.JAGson;

import java.io.IOException;

class BinocularMessageDialog$2 extends BusCallback {
  final BinocularMessageDialog dialog;

  BinocularMessageDialog$2(BinocularMessageDialog dialog) {
    super();
    this.dialog = dialog;
  }

  @Override
  public void onDataAvailable(int i_t, final String s_t, IOException e_t) {
    dialog.mHandler.post(() -> {
        dialog.mLocalAudioAnswerInfoList.clear();
        if (!TextUtils.isEmpty(s_t)) {
            dialog.mLocalAudioAnswerInfoList = JAGson.getInstance().fromJson(s_t, new BinocularMessageDialog$2$1(this).getType());
        }
        dialog.mListener.onAddAudio(dialog.mLocalAudioAnswerInfoList);
    });
  }
}
