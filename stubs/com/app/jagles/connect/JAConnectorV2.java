// Stand-in for the native camera connector library; only the members the app calls so far.
package com.app.jagles.connect;

import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JAConnectorV2 {

    private static JAConnectorV2 sInstance;
    private static String sCrashDir;

    public static synchronized void initialize() {
        if (sInstance == null) {
            sInstance = new JAConnectorV2();
        }
    }

    public static JAConnectorV2 getInstance() {
        return sInstance;
    }

    /**
     * Creates the folder native crash dumps go to and remembers it.
     */
    public static void initJNICrash(String dir, String version) {
        new File(dir).mkdirs();
        sCrashDir = dir;
    }

    public static class ClipFrame {
        public final byte[] data;
        public final int width;
        public final int height;

        ClipFrame(byte[] data, int width, int height) {
            this.data = data;
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Reads a recorded clip. The simulated cameras record clips as concatenated JPEG images; the
     * file is split at the JPEG start (FF D8) and end (FF D9) markers and up to maxFrames frames
     * are returned. Width and height are -1 when a frame's header cannot be read.
     */
    public static List<ClipFrame> readClipFrames(String path, int maxFrames) {
        List<ClipFrame> frames = new ArrayList<>();
        byte[] bytes;
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            bytes = out.toByteArray();
        } catch (IOException e) {
            return frames;
        }
        int start = -1;
        for (int i = 0; i + 1 < bytes.length && frames.size() < maxFrames; i++) {
            if ((bytes[i] & 0xff) != 0xff) {
                continue;
            }
            int marker = bytes[i + 1] & 0xff;
            if (marker == 0xd8 && start < 0) {
                start = i;
            } else if (marker == 0xd9 && start >= 0) {
                byte[] data = Arrays.copyOfRange(bytes, start, i + 2);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, options);
                frames.add(new ClipFrame(data, options.outWidth, options.outHeight));
                start = -1;
                i++;
            }
        }
        return frames;
    }
}
