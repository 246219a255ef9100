package com.app.jagles.util;

import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a G.711 A-law clip (as the voice replies are kept) through an AudioTrack of the given
 * format, on its own thread. One clip at a time.
 */
public class AudioFilePlayUtil {

    public interface OnCompletionListener {
        void onCompletion();
    }

    private final int mSampleRate;
    private final int mChannel;
    private final int mEncoding;
    private volatile Thread mThread;

    public AudioFilePlayUtil(int sampleRate, int channel, int encoding) {
        mSampleRate = sampleRate;
        mChannel = channel;
        mEncoding = encoding;
    }

    /**
     * isAsset: the stream is a clip from the app's assets rather than a recorded file; both are
     * A-law. The listener (may be null) runs when the clip has played to its end.
     */
    public void startPlay(boolean isAsset, InputStream source, OnCompletionListener listener) {
        Thread thread = new Thread(() -> {
            int bufferSize = Math.max(AudioTrack.getMinBufferSize(mSampleRate, mChannel, mEncoding), 1024);
            AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, mSampleRate, mChannel, mEncoding, bufferSize, AudioTrack.MODE_STREAM);
            boolean completed = false;
            try (InputStream in = source) {
                track.play();
                byte[] alaw = new byte[512];
                short[] pcm = new short[512];
                int n;
                while (mThread == Thread.currentThread() && (n = in.read(alaw)) > 0) {
                    for (int i = 0; i < n; i++) {
                        pcm[i] = alawToLinear(alaw[i]);
                    }
                    track.write(pcm, 0, n);
                }
                completed = mThread == Thread.currentThread();
            } catch (IOException | IllegalStateException ignore) {
            } finally {
                track.release();
            }
            if (completed && listener != null) {
                listener.onCompletion();
            }
        }, "AudioFilePlay");
        mThread = thread;
        thread.start();
    }

    public void stopPlay() {
        mThread = null;
    }

    /** ITU-T G.711 A-law to 16-bit linear. */
    static short alawToLinear(byte value) {
        int a = (value ^ 0x55) & 0xff;
        int t = (a & 0x0f) << 4;
        int segment = (a & 0x70) >> 4;
        if (segment == 0) {
            t += 8;
        } else if (segment == 1) {
            t += 0x108;
        } else {
            t += 0x108;
            t <<= segment - 1;
        }
        return (short) ((a & 0x80) != 0 ? t : -t);
    }
}
