package com.bravora.commonutils.utils;

import android.media.MediaMetadataRetriever;

/**
 * Facts read from media files.
 */
public class MediaUtil {

    /**
     * The length of a video file in milliseconds, or 0 when it cannot be read as a video.
     */
    public static long getVideoTrackDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
