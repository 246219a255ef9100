/*
 * Holds the List of LocalAudioAnswerInfo type for JAGson as a Guava TypeToken subclass, used when
 * the second bus callback parses the saved-list reply.
 */
package com.bravora.modulemain.feature.binocular.dialog;

import com.google.common.reflect.TypeToken;
import com.dalvafen.http.pojo.device.database.LocalAudioAnswerInfo;

import java.util.List;

class BinocularMessageDialog$2$1 extends TypeToken<List<LocalAudioAnswerInfo>> {
  final BinocularMessageDialog$2 callback;

  BinocularMessageDialog$2$1(BinocularMessageDialog$2 callback) {
    super();
    this.callback = callback;
  }
}
