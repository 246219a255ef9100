package com.bravora.commonutils.base;

public interface VideoDecodeService {

    /**
     * Decodes up to maxFrames frames of the clip at path. The listener receives each frame and
     * then one call with isEnd set. Returns a handle for stopDecode.
     */
    long decodeVideo(String path, int maxFrames, OnFrameListener listener);

    void stopDecode(long handleId);

    interface OnFrameListener {
        void onFrame(byte[] frameData, int width, int height, boolean isEnd);
    }
}
