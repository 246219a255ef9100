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
        /** Lenses of the camera: 2 for dual-lens (lens-linkage) and binocular cameras, each with its own stream. */
        volatile int lenses = 1;
        /** The camera's settings by name, as the device settings screens read and write them. */
        final Map<String, String> settings = new ConcurrentHashMap<>(DEFAULT_SETTINGS);

        Camera(String password, boolean online) {
            this.password = password;
            this.online = online;
        }
    }

    /**
     * Settings a new simulated camera starts with. Sensitivity 0 low, 1 medium, 2 high; a time range
     * is "HH:mm-HH:mm"; TF card status is "normal", "none", "noformat" or "exception", space in MB.
     * None reports a network or SIM card: a 4G camera gets "Network.MultiNet", "Network.Current",
     * "Network.Mode" ("Gsm" for 4G) and its SIM card's "LTE.ICCID" from setCameraSetting.
     */
    private static final Map<String, String> DEFAULT_SETTINGS = new ConcurrentHashMap<>();

    static {
        DEFAULT_SETTINGS.put("MotionDetect.Enabled", "true");
        DEFAULT_SETTINGS.put("MotionDetect.Sensitivity", "1");
        DEFAULT_SETTINGS.put("MotionDetect.TimeRange", "00:00-23:59");
        DEFAULT_SETTINGS.put("MotionDetect.AlarmSound", "false");
        DEFAULT_SETTINGS.put("MotionDetect.WhiteLight", "false");
        DEFAULT_SETTINGS.put("MotionDetect.RedBlueLight", "false");
        DEFAULT_SETTINGS.put("Doorbell.ForceDismantle", "true");
        DEFAULT_SETTINGS.put("Doorbell.ChimeEnabled", "true");
        DEFAULT_SETTINGS.put("Doorbell.VoiceReply", "");
        DEFAULT_SETTINGS.put("Capability.TwoWayTalk", "true");
        DEFAULT_SETTINGS.put("Capability.PTZ", "true");
        DEFAULT_SETTINGS.put("Capability.SoundEnable", "true");
        DEFAULT_SETTINGS.put("Siren.Enabled", "false");
        DEFAULT_SETTINGS.put("Siren.Duration", "0");
        DEFAULT_SETTINGS.put("TFcard.Status", "normal");
        DEFAULT_SETTINGS.put("TFcard.TotalSpace", "30436");
        DEFAULT_SETTINGS.put("TFcard.FreeSpace", "12040");
    }

    /** Device id of each connected connect key. */
    private final Map<String, String> mConnected = new ConcurrentHashMap<>();

    public interface OnConnectStateListener {
        void onConnectState(String connectKey, int state);
    }

    /**
     * Places a simulated camera on the network; an offline one never answers.
     */
    public static void addCamera(String deviceId, String password, boolean online) {
        sCameras.put(deviceId, new Camera(password, online));
    }

    /**
     * Test-facing: gives a camera a second lens (2), whose stream openSecondLensStream serves.
     */
    public static void setLensCount(String deviceId, int lenses) {
        Camera camera = sCameras.get(deviceId);
        if (camera != null) {
            camera.lenses = lenses;
        }
    }

    /** Test-facing: frames the second lenses of a camera have sent. */
    public static int getSecondLensFramesSent(String deviceId) {
        Integer frames = sSecondLensFramesSent.get(deviceId);
        return frames == null ? 0 : frames;
    }

    private static final Map<String, Integer> sSecondLensFramesSent = new ConcurrentHashMap<>();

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
        sDeviceIds.put(connectKey, deviceId);
        mExecutor.execute(() -> {
            report(connectKey, STATE_CONNECTING);
            Camera camera = sCameras.get(deviceId);
            if (camera == null || !camera.online) {
                report(connectKey, STATE_TIMEOUT);
            } else if (!camera.password.equals(password == null ? "" : password)) {
                report(connectKey, STATE_PASSWORD_ERROR);
            } else {
                mConnected.put(connectKey, deviceId);
                report(connectKey, STATE_CONNECTED);
            }
        });
    }

    public void disconnect(String connectKey) {
        mConnected.remove(connectKey);
    }

    /**
     * Reads a setting of the camera connected under the key; null when not connected or unknown.
     */
    public String getOption(String connectKey, String name) {
        Camera camera = connectedCamera(connectKey);
        return camera == null ? null : camera.settings.get(name);
    }

    /**
     * Writes a setting of the connected camera; false when not connected. Writing "TFcard.Format"
     * formats the card: it is empty and normal afterwards (false when there is no card).
     */
    public boolean setOption(String connectKey, String name, String value) {
        Camera camera = connectedCamera(connectKey);
        if (camera == null) {
            return false;
        }
        if ("TFcard.Format".equals(name)) {
            if ("none".equals(camera.settings.get("TFcard.Status"))) {
                return false;
            }
            camera.settings.put("TFcard.Status", "normal");
            camera.settings.put("TFcard.FreeSpace", camera.settings.get("TFcard.TotalSpace"));
            return true;
        }
        camera.settings.put(name, value);
        return true;
    }

    private Camera connectedCamera(String connectKey) {
        String deviceId = mConnected.get(connectKey);
        return deviceId == null ? null : sCameras.get(deviceId);
    }

    /**
     * Test-facing: a setting as the simulated camera holds it.
     */
    public static String getCameraSetting(String deviceId, String name) {
        Camera camera = sCameras.get(deviceId);
        return camera == null ? null : camera.settings.get(name);
    }

    /**
     * Test-facing: changes a setting of the simulated camera (e.g. "TFcard.Status" to "none").
     */
    public static void setCameraSetting(String deviceId, String name, String value) {
        Camera camera = sCameras.get(deviceId);
        if (camera != null) {
            camera.settings.put(name, value);
        }
    }

    private void report(String connectKey, int state) {
        OnConnectStateListener listener = mListener;
        if (listener != null) {
            listener.onConnectState(connectKey, state);
        }
    }

    // ---- Live view: streams, talk, options and PTZ of the simulated cameras ----

    /** What a camera was sent, by device id, in order (test-facing: getSentCommands). */
    private static final Map<String, List<String>> sSent = new ConcurrentHashMap<>();
    /** Frames each camera has sent, by device id (test-facing: getFramesSent). */
    private static final Map<String, Integer> sFramesSent = new ConcurrentHashMap<>();
    /** Device id of each connect key, remembered from connect. */
    private static final Map<String, String> sDeviceIds = new ConcurrentHashMap<>();
    private final Map<String, java.util.concurrent.ScheduledFuture<?>> mStreams = new ConcurrentHashMap<>();
    private final java.util.concurrent.ScheduledExecutorService mFrameExecutor =
            Executors.newSingleThreadScheduledExecutor();

    /** One decoded picture of a stream. */
    public interface FrameListener {
        void onFrame(String connectKey, int channel, android.graphics.Bitmap frame);
    }

    /** The camera's answer to a command: 0 when done, a negative code when not. */
    public interface ResultListener {
        void onResult(String connectKey, int result);
    }

    /** Takes a camera off the network or puts it back, keeping its password. */
    public static void setOnline(String deviceId, boolean online) {
        Camera camera = sCameras.get(deviceId);
        if (camera != null) {
            Camera moved = new Camera(camera.password, online);
            moved.settings.putAll(camera.settings);
            sCameras.put(deviceId, moved);
        }
    }

    /** Test-facing: the commands the camera received, e.g. "stream:0:1", "ptz:0:1:start", "call:0". */
    public static List<String> getSentCommands(String deviceId) {
        List<String> sent = sSent.get(deviceId);
        return sent == null ? new ArrayList<>() : new ArrayList<>(sent);
    }

    /** Test-facing: how many frames the camera has sent. */
    public static int getFramesSent(String deviceId) {
        Integer frames = sFramesSent.get(deviceId);
        return frames == null ? 0 : frames;
    }

    public static void clearSentCommands() {
        sSent.clear();
        sFramesSent.clear();
        sSecondLensFramesSent.clear();
    }

    private static String deviceOf(String connectKey) {
        String deviceId = sDeviceIds.get(connectKey);
        return deviceId == null ? connectKey : deviceId;
    }

    private static void record(String connectKey, String command) {
        sSent.computeIfAbsent(deviceOf(connectKey), k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(command);
    }

    private static boolean reachable(String connectKey) {
        Camera camera = sCameras.get(deviceOf(connectKey));
        return camera != null && camera.online;
    }

    /**
     * Opens a channel's stream: the camera sends five frames a second, HD (stream 0) as 1280x720
     * pictures, SD (stream 1) as 640x360. A camera that is offline sends nothing.
     */
    public void openStream(String connectKey, int channel, int stream, FrameListener listener) {
        record(connectKey, "open:" + channel + ":" + stream);
        closeStreamQuietly(connectKey, channel);
        if (!reachable(connectKey)) {
            return;
        }
        final int[] mode = {stream};
        final int[] index = {0};
        mStreamModes.put(connectKey + "#" + channel, mode);
        mStreams.put(connectKey + "#" + channel, mFrameExecutor.scheduleAtFixedRate(() -> {
            if (!reachable(connectKey)) {
                return;
            }
            android.graphics.Bitmap frame = drawFrame(deviceOf(connectKey), channel, mode[0], index[0]++);
            sFramesSent.merge(deviceOf(connectKey), 1, Integer::sum);
            listener.onFrame(connectKey, channel, frame);
        }, 0, 200, java.util.concurrent.TimeUnit.MILLISECONDS));
    }

    private final Map<String, int[]> mStreamModes = new ConcurrentHashMap<>();

    /**
     * Opens the stream of a channel's second lens (dual-lens and binocular cameras), five frames a
     * second like the first; a camera with one lens, or offline, sends nothing.
     */
    public void openSecondLensStream(String connectKey, int channel, int stream, FrameListener listener) {
        record(connectKey, "open2:" + channel + ":" + stream);
        closeStreamQuietly(connectKey, channel + 1000);
        Camera camera = sCameras.get(deviceOf(connectKey));
        if (!reachable(connectKey) || camera.lenses < 2) {
            return;
        }
        final int[] index = {0};
        mStreams.put(connectKey + "#" + (channel + 1000), mFrameExecutor.scheduleAtFixedRate(() -> {
            if (!reachable(connectKey)) {
                return;
            }
            android.graphics.Bitmap frame = drawFrame(deviceOf(connectKey) + " L2", channel, stream, index[0]++);
            sSecondLensFramesSent.merge(deviceOf(connectKey), 1, Integer::sum);
            listener.onFrame(connectKey, channel, frame);
        }, 0, 200, java.util.concurrent.TimeUnit.MILLISECONDS));
    }

    public void closeStream(String connectKey, int channel) {
        record(connectKey, "close:" + channel);
        closeStreamQuietly(connectKey, channel);
        closeStreamQuietly(connectKey, channel + 1000);
    }

    private void closeStreamQuietly(String connectKey, int channel) {
        java.util.concurrent.ScheduledFuture<?> future = mStreams.remove(connectKey + "#" + channel);
        if (future != null) {
            future.cancel(false);
        }
    }

    /** Switches an open stream between HD (0) and SD (1). */
    public void changeStream(String connectKey, int channel, int stream) {
        record(connectKey, "stream:" + channel + ":" + stream);
        int[] mode = mStreamModes.get(connectKey + "#" + channel);
        if (mode != null) {
            mode[0] = stream;
        }
    }

    /** A plain picture per camera: a colour from its id, with the id, channel and frame number. */
    private static android.graphics.Bitmap drawFrame(String deviceId, int channel, int stream, int index) {
        int width = stream == 0 ? 1280 : 640;
        int height = stream == 0 ? 720 : 360;
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        int hash = deviceId.hashCode();
        canvas.drawColor(0xff000000 | (hash & 0x7f7f7f));
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(0xffffffff);
        paint.setTextSize(height / 10f);
        canvas.drawText(deviceId + " CH" + (channel + 1) + " #" + index, width / 20f, height / 5f, paint);
        canvas.drawRect((index % 20) * width / 20f, height * 0.8f, (index % 20 + 1) * width / 20f, height * 0.9f, paint);
        return bitmap;
    }

    /** Pan/tilt/zoom: action 0 up, 1 down, 2 left, 3 right, 4 zoom in, 5 zoom out, 6 focus near, 7 focus far; start or stop. */
    public void ptzCtrl(String connectKey, int channel, int action, boolean start) {
        record(connectKey, "ptz:" + channel + ":" + action + ":" + (start ? "start" : "stop"));
    }

    /** A preset position: operation "call" turns to it, "set" saves the current position, "delete" removes it. */
    public void ptzPreset(String connectKey, int channel, int preset, String operation) {
        record(connectKey, "preset:" + channel + ":" + preset + ":" + operation);
    }

    /** Opens two-way talk with the camera; an offline camera does not answer (-1). */
    public void callStart(String connectKey, int channel, ResultListener listener) {
        record(connectKey, "call:" + channel);
        int result = reachable(connectKey) ? 0 : -1;
        mExecutor.execute(() -> listener.onResult(connectKey, result));
    }

    public void callStop(String connectKey, int channel) {
        record(connectKey, "hangup:" + channel);
    }

    /** Microphone on or off while in a call. */
    public void talkEnable(String connectKey, int channel, boolean talk) {
        record(connectKey, "talk:" + channel + ":" + talk);
    }

    /** Sends an audio clip (e.g. the alarm sound) to be played on the camera's speaker. */
    public void sendAudio(String connectKey, int channel, byte[] data, int times, ResultListener listener) {
        record(connectKey, "audio:" + channel + ":" + data.length + ":" + times);
        int result = reachable(connectKey) ? 0 : -1;
        mExecutor.execute(() -> listener.onResult(connectKey, result));
    }

    public void changeVoice(String connectKey, int channel, int pitch) {
        record(connectKey, "voice:" + channel + ":" + pitch);
    }

    /**
     * Writes settings of the camera by name (e.g. "Siren.Enabled" -> "true"), as one command; the
     * camera keeps them and answers 0, an offline camera does not answer (-1).
     */
    public void setOptions(String connectKey, int channel, Map<String, String> values, ResultListener listener) {
        record(connectKey, "set:" + channel + ":" + new java.util.TreeMap<>(values));
        Camera camera = sCameras.get(deviceOf(connectKey));
        int result = reachable(connectKey) ? 0 : -1;
        if (result == 0) {
            camera.settings.putAll(values);
        }
        mExecutor.execute(() -> listener.onResult(connectKey, result));
    }

    /**
     * Asks the camera for its settings; they are then readable through getOption. 0 when it
     * answered, -1 when it is offline.
     */
    public void getOptions(String connectKey, int channel, ResultListener listener) {
        record(connectKey, "get:" + channel);
        int result = reachable(connectKey) ? 0 : -1;
        mExecutor.execute(() -> listener.onResult(connectKey, result));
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

    // ---- Playback: the recordings on the simulated cameras' TF cards ----

    /** A recording on a TF card: start and end in epoch seconds, type 1 timed, 2 alarm. */
    private static class Recording {
        final int channel;
        final int start;
        final int end;
        final int type;

        Recording(int channel, int start, int end, int type) {
            this.channel = channel;
            this.start = start;
            this.end = end;
            this.type = type;
        }
    }

    private static final Map<String, List<Recording>> sRecordings = new ConcurrentHashMap<>();
    private final Map<String, java.util.concurrent.ScheduledFuture<?>> mRecordStreams = new ConcurrentHashMap<>();
    private final Map<String, int[]> mRecordSpeeds = new ConcurrentHashMap<>();

    /**
     * Test-facing: puts a recording on the camera's TF card: day "yyyy-MM-dd" and start "HH:mm:ss"
     * in the phone's time zone, its length in seconds, type 1 timed, 2 alarm.
     */
    public static void addRecording(String deviceId, int channel, String day, String start, int seconds, int type) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US);
        int from;
        try {
            from = (int) (format.parse(day + " " + start).getTime() / 1000);
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(e);
        }
        sRecordings.computeIfAbsent(deviceId, k -> new java.util.concurrent.CopyOnWriteArrayList<>())
                .add(new Recording(channel, from, from + seconds, type));
    }

    public static void removeAllRecordings() {
        sRecordings.clear();
    }

    /** The answer to a record search: result 0 with the records ({start, end, type}, by start), -1 not connected, -2 no TF card. */
    public interface RecordSearchListener {
        void onResult(String connectKey, int result, List<int[]> records);
    }

    /** The pictures of a recording played back, with the record time (epoch seconds) of each; onEnd when the recording is over. */
    public interface RecordFrameListener {
        void onFrame(String connectKey, int channel, android.graphics.Bitmap frame, int time);

        void onEnd(String connectKey, int channel);
    }

    /** Searches the TF card of the connected camera for the channel's recordings overlapping from..to. */
    public void searchRecords(String connectKey, int channel, int from, int to, RecordSearchListener listener) {
        record(connectKey, "search:" + channel + ":" + from + ":" + to);
        mExecutor.execute(() -> {
            Camera camera = connectedCamera(connectKey);
            List<int[]> found = new ArrayList<>();
            if (camera == null || !camera.online) {
                listener.onResult(connectKey, -1, found);
                return;
            }
            if ("none".equals(camera.settings.get("TFcard.Status"))) {
                listener.onResult(connectKey, -2, found);
                return;
            }
            List<Recording> recordings = sRecordings.get(deviceOf(connectKey));
            if (recordings != null) {
                for (Recording recording : recordings) {
                    if (recording.channel == channel && recording.end > from && recording.start < to) {
                        found.add(new int[]{recording.start, recording.end, recording.type});
                    }
                }
            }
            found.sort((a, b) -> Integer.compare(a[0], b[0]));
            listener.onResult(connectKey, 0, found);
        });
    }

    /**
     * Plays the TF card from time at speed (1, 2, 4, ...): five pictures a second, each 0.2 s x
     * speed of the recording that holds the time, until that recording ends (then onEnd; at once
     * when no recording holds the time).
     */
    public void openRecord(String connectKey, int channel, int time, int speed, RecordFrameListener listener) {
        record(connectKey, "replay:" + channel + ":" + time + ":" + speed);
        closeRecordQuietly(connectKey, channel);
        Recording playing = null;
        List<Recording> recordings = sRecordings.get(deviceOf(connectKey));
        if (recordings != null && connectedCamera(connectKey) != null) {
            for (Recording recording : recordings) {
                if (recording.channel == channel && recording.start <= time && time < recording.end) {
                    playing = recording;
                }
            }
        }
        if (playing == null) {
            mExecutor.execute(() -> listener.onEnd(connectKey, channel));
            return;
        }
        final Recording current = playing;
        final int[] rate = {speed};
        final double[] at = {time};
        final int[] index = {0};
        String key = connectKey + "#" + channel;
        mRecordSpeeds.put(key, rate);
        mRecordStreams.put(key, mFrameExecutor.scheduleAtFixedRate(() -> {
            if (at[0] >= current.end) {
                closeRecordQuietly(connectKey, channel);
                listener.onEnd(connectKey, channel);
                return;
            }
            android.graphics.Bitmap frame = drawFrame(deviceOf(connectKey), channel, 1, index[0]++);
            sFramesSent.merge(deviceOf(connectKey), 1, Integer::sum);
            listener.onFrame(connectKey, channel, frame, (int) at[0]);
            at[0] += 0.2 * rate[0];
        }, 0, 200, java.util.concurrent.TimeUnit.MILLISECONDS));
    }

    /** Changes the speed of a recording being played. */
    public void setRecordSpeed(String connectKey, int channel, int speed) {
        record(connectKey, "replay_speed:" + channel + ":" + speed);
        int[] rate = mRecordSpeeds.get(connectKey + "#" + channel);
        if (rate != null) {
            rate[0] = speed;
        }
    }

    public void closeRecord(String connectKey, int channel) {
        record(connectKey, "replay_close:" + channel);
        closeRecordQuietly(connectKey, channel);
    }

    private void closeRecordQuietly(String connectKey, int channel) {
        java.util.concurrent.ScheduledFuture<?> future = mRecordStreams.remove(connectKey + "#" + channel);
        if (future != null) {
            future.cancel(false);
        }
    }
}
