/*
 * Copies a cached TS file to the target path in 64 KB chunks on the calling thread. After each
 * chunk it reports kilobytes written and the total to the listener. stopDownload and release set a
 * flag that the loop checks between chunks.
 */
package com.bravora.modulemain.helper;

import com.bravora.modulemain.listenner.OnPlayerPlayListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves a cached cloud video (TS) as a file in the album, reporting the bytes written of the
 * whole to the listener; stopDownload ends a running save, release drops the listener.
 */
public class VideoManager {

    private OnPlayerPlayListener mListener;
    private volatile boolean mStopped;

    public void setOnPlayerPlayListener(OnPlayerPlayListener listener) {
        mListener = listener;
    }

    public boolean download(String tsFile, String fileName, int duration) {
        // Cleared at each start, so a stop from an earlier save does not end this one.
        mStopped = false;
        File source = new File(tsFile);
        File target = new File(fileName);
        long total = source.length();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[64 * 1024];
            long written = 0;
            int read;
            // read returns -1 at the end of the file, which ends the loop; a stop is seen only
            // between chunks.
            while (!mStopped && (read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
                written += read;
                // Read once into a local, so a release between the check and the call cannot leave
                // a null listener.
                OnPlayerPlayListener listener = mListener;
                if (listener != null) {
                    // The total is at least 1, so a file under 1 KB still reports a nonzero whole.
                    // Example: a 200 KB file reports 64, 128, 192 and then 200, each of 200.
                    listener.onProgressChanged((int) (written / 1024), (int) Math.max(1, total / 1024), false);
                }
            }
        } catch (IOException e) {
            return false;
        }
        // False after a stop, even when every byte was copied.
        return !mStopped;
    }

    public void stopDownload() {
        mStopped = true;
    }

    public void release() {
        mStopped = true;
        mListener = null;
    }
}
