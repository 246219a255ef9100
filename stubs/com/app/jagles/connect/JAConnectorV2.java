// Stand-in for the native camera connector library; only the members the app calls so far.
// The cameras are simulated: each has an id, a password and whether it is reachable.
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
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JAConnectorV2 {

    /** Connection states reported to the listener. */
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 6;
    public static final int STATE_PASSWORD_ERROR = 10;
    public static final int STATE_TIMEOUT = 11;

    private static JAConnectorV2 sInstance;
    private static String sCrashDir;
    /** Simulated cameras by device id. */
    private static final Map<String, Camera> sCameras = new ConcurrentHashMap<>();

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private volatile OnConnectStateListener mListener;

    private static class Camera {
        final String password;
        final boolean online;

        Camera(String password, boolean online) {
            this.password = password;
            this.online = online;
        }
    }

    public interface OnConnectStateListener {
        void onConnectState(String connectKey, int state);
    }

    /**
     * Places a simulated camera on the network; an offline one never answers.
     */
    public static void addCamera(String deviceId, String password, boolean online) {
        sCameras.put(deviceId, new Camera(password, online));
    }

    public static void removeAllCameras() {
        sCameras.clear();
    }

    public void setOnConnectStateListener(OnConnectStateListener listener) {
        mListener = listener;
    }

    /**
     * Connects to a camera on a worker thread: connecting first, then connected, a wrong password,
     * or a timeout when the camera is unknown or offline.
     */
    public void connect(String connectKey, String deviceId, String user, String password) {
        mExecutor.execute(() -> {
            report(connectKey, STATE_CONNECTING);
            Camera camera = sCameras.get(deviceId);
            if (camera == null || !camera.online) {
                report(connectKey, STATE_TIMEOUT);
            } else if (!camera.password.equals(password == null ? "" : password)) {
                report(connectKey, STATE_PASSWORD_ERROR);
            } else {
                report(connectKey, STATE_CONNECTED);
            }
        });
    }

    public void disconnect(String connectKey) {
    }

    private void report(String connectKey, int state) {
        OnConnectStateListener listener = mListener;
        if (listener != null) {
            listener.onConnectState(connectKey, state);
        }
    }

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
