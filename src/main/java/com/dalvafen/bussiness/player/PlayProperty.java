package com.dalvafen.bussiness.player;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of a player, collected by put and applied together by commit.
 * PROP_STREAM_MODE: a map of PROP_CHANNEL and PROP_STREAM_MODE (0 HD, 1 SD);
 * PROP_HARDWARE_ON: Boolean; PROP_STREAM_STATE: map of channel to whether it streams;
 * PROP_PLAYBACK_STATE: Boolean, false while paused.
 */
public class PlayProperty {

    public interface OnCommitListener {
        void onCommit(Map<String, Object> changes);
    }

    private final Map<String, Object> mPending = new HashMap<>();
    private final Map<String, Object> mCommitted = new HashMap<>();
    private final Map<Integer, Integer> mStreamModes = new HashMap<>();
    private boolean mHardwareOn;
    private final OnCommitListener mListener;

    PlayProperty(OnCommitListener listener) {
        mListener = listener;
    }

    public PlayProperty put(String key, Object value) {
        mPending.put(key, value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public void commit() {
        Map<String, Object> changes = new HashMap<>(mPending);
        mPending.clear();
        mCommitted.putAll(changes);
        Object mode = changes.get("PROP_STREAM_MODE");
        if (mode instanceof Map) {
            Map<String, Integer> values = (Map<String, Integer>) mode;
            mStreamModes.put(values.get("PROP_CHANNEL"), values.get("PROP_STREAM_MODE"));
        }
        Object hardware = changes.get("PROP_HARDWARE_ON");
        if (hardware instanceof Boolean) {
            mHardwareOn = (Boolean) hardware;
        }
        mListener.onCommit(changes);
    }

    /**
     * The last committed value of a key, or null when it was never committed.
     */
    public Object get(String key) {
        return mCommitted.get(key);
    }

    /**
     * The committed value of a key for a channel: PROP_STREAM_MODE gives the stream (0 when never
     * set), PROP_HARDWARE_ON the decoder switch.
     */
    public Object get(String key, int channel) {
        if ("PROP_STREAM_MODE".equals(key)) {
            Integer mode = mStreamModes.get(channel);
            return mode == null ? 0 : mode;
        }
        if ("PROP_HARDWARE_ON".equals(key)) {
            return mHardwareOn;
        }
        return null;
    }
}
