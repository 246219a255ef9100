package com.dalvafen.bussiness.device.talk;

import com.dalvafen.bussiness.device.base.MonitorDevice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Two-way talk with one channel: call opens the line (the camera's speaker and the phone's
 * speaker), talk switches the microphone, hangup closes the line. Busy from a successful call until
 * hangup.
 */
public class TalkSession {

    private final MonitorDevice mDevice;
    private final int mChannel;
    private volatile boolean mBusy;
    private volatile boolean mTalking;
    private volatile TalkingCallback mTalkingCallback;

    public TalkSession(MonitorDevice device, int channel) {
        mDevice = device;
        mChannel = channel;
    }

    public boolean isBusy() {
        return mBusy;
    }

    public boolean isTalking() {
        return mTalking;
    }

    public void call(TalkSessionCallback callback) {
        mDevice.getConnector().callStart(mDevice.getConnectKey(), mChannel, (key, result) -> {
            mBusy = result == 0;
            if (callback != null) {
                callback.onResult(mDevice, result);
            }
        });
    }

    public void hangup() {
        if (mTalking) {
            talk(false);
        }
        mBusy = false;
        mDevice.getConnector().callStop(mDevice.getConnectKey(), mChannel);
    }

    /**
     * Microphone on or off; only while the line is open.
     */
    public void talk(boolean talk) {
        if (!mBusy && talk) {
            return;
        }
        mTalking = talk;
        mDevice.getConnector().talkEnable(mDevice.getConnectKey(), mChannel, talk);
        TalkingCallback callback = mTalkingCallback;
        if (callback != null) {
            callback.onTalking(talk ? 50 : 0);
        }
    }

    public void registerTalkingCallback(TalkingCallback callback) {
        mTalkingCallback = callback;
    }

    public void releaseTalk() {
        mTalkingCallback = null;
        if (mBusy) {
            hangup();
        }
    }

    /**
     * Plays an audio file on the camera's speaker, times times. sent answers once the camera took
     * it, finished when the stream may be closed.
     */
    public void sendAudioFile(InputStream in, int times, TalkSessionCallback sent, TalkSessionCallback finished) {
        byte[] data;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            data = out.toByteArray();
        } catch (IOException e) {
            if (sent != null) {
                sent.onResult(mDevice, -1);
            }
            if (finished != null) {
                finished.onResult(mDevice, -1);
            }
            return;
        }
        mDevice.getConnector().sendAudio(mDevice.getConnectKey(), mChannel, data, times, (key, result) -> {
            if (sent != null) {
                sent.onResult(mDevice, result);
            }
            if (finished != null) {
                finished.onResult(mDevice, result);
            }
        });
    }

    /**
     * Voice changer for the microphone: 0 off, other values pitch levels.
     */
    public void changeVoice(int pitchType) {
        mDevice.getConnector().changeVoice(mDevice.getConnectKey(), mChannel, pitchType);
    }
}
