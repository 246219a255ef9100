package com.app.jagles.helper;

import com.app.jagles.connect.JAConnectorV2;
import com.app.jagles.helper.voice.ThreadPool;
import com.bravora.commonutils.base.VideoDecodeService;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class VideoDecodeServiceImpl implements VideoDecodeService {

    private final AtomicLong mNextHandle = new AtomicLong(1);
    /**
     * Handles of decodes that have not been stopped.
     */
    private final Set<Long> mRunning = ConcurrentHashMap.newKeySet();

    /**
     * Decodes on a pool thread. Each frame is handed over as encoded image bytes with its size,
     * then one call with isEnd set. Nothing more is delivered once stopDecode has run.
     */
    @Override
    public long decodeVideo(String path, int maxFrames, OnFrameListener listener) {
        final long handle = mNextHandle.getAndIncrement();
        mRunning.add(handle);
        ThreadPool.execute(() -> {
            for (JAConnectorV2.ClipFrame frame : JAConnectorV2.readClipFrames(path, maxFrames)) {
                if (!mRunning.contains(handle)) {
                    return;
                }
                listener.onFrame(frame.data, frame.width, frame.height, false);
            }
            if (mRunning.contains(handle)) {
                listener.onFrame(null, 0, 0, true);
            }
        });
        return handle;
    }

    @Override
    public void stopDecode(long handleId) {
        mRunning.remove(handleId);
    }
}
