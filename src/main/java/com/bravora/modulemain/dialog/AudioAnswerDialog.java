/*
 * mRecordThread is the one switch between the UI and the recording. The record button starts a
 * thread when it is null and stops it otherwise, and the thread keeps reading only while the field
 * still points to it. Each read of 16-bit microphone samples is converted sample by sample with
 * linearToAlaw and appended to a new file named by timestamp. Stopping clears the field, waits for
 * the thread and enables save when the file is not empty; save then adds an entry to the database
 * and to the list given by updateAudioInfoList.
 */
package com.bravora.modulemain.dialog;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bravora.commonutils.utils.FileUtil;
import com.bravora.modulemain.R;
import com.dalvafen.http.pojo.device.database.LocalAudioAnswerDatabase;
import com.dalvafen.http.pojo.device.database.LocalAudioAnswerInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Records a voice reply: record, stop, then save it under a name. The clip is kept as G.711 A-law,
 * 8000 Hz mono, in FileUtil.getAudioDir, and listed in LocalAudioAnswerDatabase. Needs the
 * recording permission.
 */
public class AudioAnswerDialog extends Dialog {

    private static final int SAMPLE_RATE = 8000;

    private final EditText mNameEt;
    private final Button mRecordBtn;
    private final Button mSaveBtn;
    private List<LocalAudioAnswerInfo> mAudioInfoList = new ArrayList<>();
    /**
     * Volatile because the recording thread reads it in its loop condition while the UI thread
     * clears or replaces it.
     */
    private volatile Thread mRecordThread;
    /**
     * File name of the last recording, which save stores.
     */
    private String mFileName;

    public AudioAnswerDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.devset_dialog_audio_answer);
        mNameEt = findViewById(R.id.audio_answer_name_et);
        mRecordBtn = findViewById(R.id.audio_answer_record_btn);
        mSaveBtn = findViewById(R.id.audio_answer_save_btn);
        mRecordBtn.setOnClickListener(v -> {
            if (mRecordThread == null) {
                startRecord();
            } else {
                stopRecord();
            }
        });
        mSaveBtn.setOnClickListener(v -> save());
        findViewById(R.id.audio_answer_cancel_btn).setOnClickListener(v -> dismiss());
    }

    /**
     * The voice replies recorded so far; a new one is named after them by default.
     */
    public void updateAudioInfoList(List<LocalAudioAnswerInfo> audioInfoList) {
        // The given list itself is kept, so save adds the new entry to the caller's list. With two
        // entries already there, the default name gets number 3.
        mAudioInfoList = audioInfoList == null ? new ArrayList<>() : audioInfoList;
        mNameEt.setText(getContext().getString(R.string.devset_voice_default_name, mAudioInfoList.size() + 1));
    }

    private void startRecord() {
        mFileName = "answer_" + System.currentTimeMillis() + ".g711a";
        File file = new File(FileUtil.getAudioDir(mFileName));
        file.getParentFile().mkdirs();
        mSaveBtn.setEnabled(false);
        mRecordBtn.setText(R.string.devset_voice_stop);
        Thread thread = new Thread(() -> {
            // At least 1024 bytes, read as half as many 16-bit samples; each sample becomes one
            // A-law byte, so a full read of 512 samples writes 512 bytes.
            int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 1024);
            AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
            short[] pcm = new short[size / 2];
            byte[] alaw = new byte[pcm.length];
            try (FileOutputStream out = new FileOutputStream(file)) {
                record.startRecording();
                // Ends once stopRecord or dismiss clears the field, or once a newer recording
                // replaces it.
                while (mRecordThread == Thread.currentThread()) {
                    int n = record.read(pcm, 0, pcm.length);
                    // A zero or negative count from read ends the recording without going through
                    // the error path.
                    if (n <= 0) {
                        break;
                    }
                    for (int i = 0; i < n; i++) {
                        alaw[i] = linearToAlaw(pcm[i]);
                    }
                    out.write(alaw, 0, n);
                }
            } catch (IOException | IllegalStateException e) {
                // A failed recording leaves no partial file behind.
                file.delete();
                Thread self = Thread.currentThread();
                mRecordBtn.post(() -> {
                    // Resets the button only if no newer recording has taken over the field.
                    if (mRecordThread == self) {
                        mRecordThread = null;
                        mRecordBtn.setText(R.string.devset_voice_record);
                    }
                    if (mRecordThread == null) {
                        mSaveBtn.setEnabled(new File(FileUtil.getAudioDir(mFileName)).length() > 0);
                    }
                    Toast.makeText(getContext(), R.string.SRC_play_record_fail, Toast.LENGTH_SHORT).show();
                });
            } finally {
                // Runs on every exit path, so the microphone is released.
                record.release();
            }
        }, "AudioAnswerRecord");
        mRecordThread = thread;
        thread.start();
    }

    private void stopRecord() {
        Thread thread = mRecordThread;
        // Cleared before the join so the loop sees it and stops; the wait is capped at one second,
        // which keeps the UI thread from blocking longer.
        mRecordThread = null;
        try {
            thread.join(1000);
        } catch (InterruptedException ignore) {
        }
        mRecordBtn.setText(R.string.devset_voice_record);
        // A file that received no data keeps save disabled.
        mSaveBtn.setEnabled(new File(FileUtil.getAudioDir(mFileName)).length() > 0);
    }

    private void save() {
        String name = mNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            // A blank or all-space name is refused, and the dialog stays open.
            mNameEt.setError(getContext().getString(R.string.devset_voice_name));
            return;
        }
        LocalAudioAnswerInfo info = new LocalAudioAnswerInfo();
        info.setAudioNameCN(name);
        info.setAudioNameEN(name);
        info.setFileName(mFileName);
        info.setFromRecord(true);
        new LocalAudioAnswerDatabase(getContext()).add(info);
        mAudioInfoList.add(info);
        dismiss();
    }

    @Override
    public void dismiss() {
        // Stops a running recording first, so its thread ends and the file is closed.
        if (mRecordThread != null) {
            stopRecord();
        }
        super.dismiss();
    }

    /** ITU-T G.711 16-bit linear to A-law. */
    static byte linearToAlaw(short sample) {
        // Example: 0 gives segment 0 and 0 ^ 0xd5 = 0xd5, while -1 folds to 0 and gives 0x55, so
        // the two differ only in the top bit. 1000 shifts to 125, which exceeds 31 and 63 but not
        // 127, giving segment 2; 2 << 4 | (125 >> 2 & 0x0f) = 0x2f, and 0x2f ^ 0xd5 = 0xfa.
        int pcm = sample;
        int mask;
        if (pcm >= 0) {
            mask = 0xd5;
        } else {
            mask = 0x55;
            // Negative samples fold to -pcm - 1, so -32768 maps to 32767 and stays within the
            // segment table.
            pcm = -pcm - 1;
        }
        int[] segEnd = {0xff, 0x1ff, 0x3ff, 0x7ff, 0xfff, 0x1fff, 0x3fff, 0x7fff};
        pcm >>= 3;
        int seg = 0;
        // Finds the first segment whose bound, shifted the same way as the sample, holds the
        // value.
        while (seg < 8 && pcm > segEnd[seg] >> 3) {
            seg++;
        }
        if (seg >= 8) {
            return (byte) (0x7f ^ mask);
        }
        int aval = seg << 4;
        // Segments 0 and 1 share one step size, so both take their four bits after a shift of 1;
        // higher segments shift by their own number.
        aval |= seg < 2 ? (pcm >> 1) & 0x0f : (pcm >> seg) & 0x0f;
        return (byte) (aval ^ mask);
    }
}
