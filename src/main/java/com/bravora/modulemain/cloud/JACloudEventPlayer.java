/*
 * Plays back a cloud record as pictures. openStream finds the record covering the requested
 * second, and one background task downloads its clip and reads the frames. A second task then
 * repeats every 200 ms, decoding and showing the frame for the current time and moving that time
 * on by the speed. mFuture holds whichever of the two tasks was scheduled last, so stopStream
 * cancels either the download or the ticking. All players share one executor thread, so downloads
 * and ticks of different players run one after another.
 */
package com.bravora.modulemain.cloud;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.app.jagles.connect.JAConnectorV2;
import com.bravora.commonutils.cache.LocalCacheManager;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.cloud.CloudEventProperty;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.player.EventPlayer;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.http.api.OpenAPIManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Plays a channel's cloud records: the clip of the record holding the time is fetched from the
 * cloud (one picture a second of the record) and shown from that time at the speed.
 */
public class JACloudEventPlayer extends EventPlayer {

    /**
     * Shared by every instance and single-threaded, so tasks from all players run one at a time.
     */
    private static final ScheduledExecutorService sExecutor = Executors.newSingleThreadScheduledExecutor();

    private final Events mCloudEvent;
    /**
     * Written under mFutureLock and read without it by stopStream; volatile makes the latest
     * future visible to the thread that calls stopStream.
     */
    private volatile ScheduledFuture<?> mFuture;
    private final Object mFutureLock = new Object();

    public JACloudEventPlayer(MonitorDevice device, int channel, RenderPipe renderPipe, Events cloudEvent) {
        super(device, channel, renderPipe);
        mCloudEvent = cloudEvent;
    }

    @Override
    protected void openStream(int time, int playId) {
        List<EventProperty> records = mCloudEvent.getRecords(time, time + 1);
        // No record covers this second. The end is still reported, but from the executor thread
        // rather than the caller's.
        if (records.isEmpty()) {
            sExecutor.execute(() -> onStreamEnd(playId));
            return;
        }
        EventProperty record = records.get(0);
        synchronized (mFutureLock) {
            mFuture = sExecutor.schedule(() -> {
                List<JAConnectorV2.ClipFrame> frames = download(record);
                // An empty list means the download or frame reading failed. A playId different
                // from mPlayId ends this stream without showing anything.
                if (frames.isEmpty() || playId != mPlayId) {
                    onStreamEnd(playId);
                    return;
                }
                // Kept in an array so the ticking lambda can change it, and as a double so
                // fractional steps add up.
                final double[] at = {time};
                synchronized (mFutureLock) {
                    mFuture = sExecutor.scheduleAtFixedRate(() -> {
                        // There is one frame per second from the record's start. With start 100,
                        // time 103 and speed 2, index 3 is shown at 103, 103.4 and 103.8, then
                        // index 4 at 104.2.
                        int index = (int) at[0] - record.getStartTime();
                        if (at[0] >= record.getEndTime() || index >= frames.size()) {
                            // This cancels the ticking task itself; cancel(false) lets the current
                            // run go on to onStreamEnd.
                            stopStream();
                            onStreamEnd(playId);
                            return;
                        }
                        JAConnectorV2.ClipFrame clip = frames.get(index);
                        Bitmap frame = BitmapFactory.decodeByteArray(clip.data, 0, clip.data.length);
                        if (frame != null) {
                            onPicture(playId, frame, (int) at[0]);
                        }
                        at[0] += 0.2 * mSpeed;
                    }, 0, 200, TimeUnit.MILLISECONDS);
                }
            }, 0, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Any exception gives an empty list, which openStream treats as the end of the stream.
     */
    private List<JAConnectorV2.ClipFrame> download(EventProperty record) {
        File file = null;
        // A cloud record's video is kept where the alarm screen's download looks for it.
        boolean cached = record instanceof CloudEventProperty;
        try {
            file = cached ? LocalCacheManager.getCacheFile("ts", 12, mCamera.getParentDevice().getConnectKey(),
                    mCamera.getChannel() + ((CloudEventProperty) record).getPath(), ((CloudEventProperty) record).getDate(), "cloud_video_ts")
                    : File.createTempFile("cloud_record", ".mjpeg");
            URL url = new URL(OpenAPIManager.url("/cloud/record/clip/" + mCamera.getParentDevice().getConnectKey() + "/" + mCamera.getChannel()
                    + "/" + record.getStartTime()));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                connection.disconnect();
            }
            return JAConnectorV2.readClipFrames(file.getPath(), Integer.MAX_VALUE);
        } catch (Exception e) {
            return new java.util.ArrayList<>();
        } finally {
            // The temp file is removed only after readClipFrames has returned; a cached file
            // stays.
            if (file != null && !cached) {
                file.delete();
            }
        }
    }

    @Override
    public void setSpeed(int speed) {
        // Only stored. The running tick reads mSpeed on its next step, so the task needs no
        // rescheduling.
        mSpeed = speed;
    }

    @Override
    protected void stopStream() {
        ScheduledFuture<?> future = mFuture;
        if (future != null) {
            future.cancel(false);
        }
    }
}
