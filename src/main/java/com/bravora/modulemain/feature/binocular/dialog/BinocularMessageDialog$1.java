/*
 * Receives the bus reply that holds the saved answer audio. On the main thread, through the
 * dialog's handler, it parses the JSON into mLocalAudioAnswerInfoList, appends that to the message
 * list and pushes the whole list into the adapter. An empty reply leaves the earlier list in
 * place.
 */
package com.bravora.modulemain.feature.binocular.dialog;

import android.text.TextUtils;

import com.dalvafen.bussiness.bus.BusCallback;
import com.bravora.commonutils.utils.JAGson;

import java.io.IOException;

class BinocularMessageDialog$1 extends BusCallback {
  final BinocularMessageDialog dialog;

  BinocularMessageDialog$1(BinocularMessageDialog dialog) {
    super();
    this.dialog = dialog;
  }

  @Override
  public void onDataAvailable(int i_t, final String s_t, IOException e_t) {
    dialog.mHandler.post(() -> {
        if (!TextUtils.isEmpty(s_t)) {
            dialog.mLocalAudioAnswerInfoList = JAGson.getInstance().fromJson(s_t, new BinocularMessageDialog$1$1(this).getType());
        }
        dialog.mMessageList.addAll(dialog.mLocalAudioAnswerInfoList);
        dialog.mAdapter.addMessageItems(dialog.mMessageList);
    });
  }
}
