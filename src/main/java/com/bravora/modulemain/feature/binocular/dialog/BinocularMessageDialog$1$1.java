/*
 * Subclassing the Guava TypeToken keeps the List of LocalAudioAnswerInfo type, so getType() can
 * tell JAGson how to parse the saved-list JSON.
 */
package com.bravora.modulemain.feature.binocular.dialog;

import com.google.common.reflect.TypeToken;
import com.dalvafen.http.pojo.device.database.LocalAudioAnswerInfo;

import java.util.List;

class BinocularMessageDialog$1$1 extends TypeToken<List<LocalAudioAnswerInfo>> {
  final BinocularMessageDialog$1 callback;

  BinocularMessageDialog$1$1(BinocularMessageDialog$1 callback) {
    super();
    this.callback = callback;
  }
}
