package com.bravora.modulemain.feature.binocular.dialog;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bravora.commonutils.utils.JAGson;
import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.http.pojo.device.database.LocalAudioAnswerInfo;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;

/**
 * A DataBus answer turned into typed results, delivered on the main thread. Callers override the
 * result they asked for.
 */
public class JFGBusCallbackAdapter extends BusCallback {

    @Override
    public void onDataAvailable(int code, String data, IOException e) {
        ArrayList<LocalAudioAnswerInfo> infos = new ArrayList<>();
        int result = e == null ? code : -1;
        if (result >= 0 && !TextUtils.isEmpty(data)) {
            ArrayList<LocalAudioAnswerInfo> parsed = JAGson.getInstance().fromJson(data,
                    new TypeToken<ArrayList<LocalAudioAnswerInfo>>() {
                    }.getType());
            if (parsed != null) {
                infos = parsed;
            }
        }
        final ArrayList<LocalAudioAnswerInfo> list = infos;
        new Handler(Looper.getMainLooper()).post(() -> onResultGetLocalAudioAnswer(new JFGResult(result), list));
    }

    /**
     * The recorded voice replies kept on the phone.
     */
    public void onResultGetLocalAudioAnswer(JFGResult jfgResult, ArrayList<LocalAudioAnswerInfo> infos) {
    }
}
