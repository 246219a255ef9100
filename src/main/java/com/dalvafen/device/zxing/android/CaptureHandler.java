package com.dalvafen.device.zxing.android;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.dalvafen.device.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * Runs the scan of a CaptureActivity on the main thread: starts the preview, sends preview frames
 * one at a time to a decode thread (zxing's MultiFormatReader over the finder frame's part), asks
 * for the next frame after a miss, and hands a read code to the activity. After a read the scan
 * waits until the activity sends RESTART_PREVIEW.
 */
public final class CaptureHandler extends Handler {

    public static final int DECODE_SUCCEEDED = 1;
    public static final int DECODE_FAILED = 2;
    public static final int RESTART_PREVIEW = 3;
    private static final int DECODE = 4;

    private final CaptureActivity mActivity;
    private final CameraManager mCameraManager;
    private final HandlerThread mDecodeThread;
    private final Handler mDecodeHandler;
    private final MultiFormatReader mReader = new MultiFormatReader();
    private boolean mScanning;

    public CaptureHandler(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats,
                          Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager) {
        super(Looper.getMainLooper());
        mActivity = activity;
        mCameraManager = cameraManager;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, activity);
        mReader.setHints(hints);

        mDecodeThread = new HandlerThread("CaptureDecode");
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == DECODE) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    /**
     * On the decode thread: reads the frame's finder part and reports the result to the main
     * thread.
     */
    private void decode(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = mCameraManager.buildLuminanceSource(data, width, height);
        Result result = null;
        try {
            result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            mReader.reset();
        }
        if (result == null) {
            obtainMessage(DECODE_FAILED).sendToTarget();
            return;
        }
        int[] pixels = source.renderThumbnail();
        int thumbWidth = source.getThumbnailWidth();
        Bitmap barcode = Bitmap.createBitmap(pixels, 0, thumbWidth, thumbWidth, source.getThumbnailHeight(),
                Bitmap.Config.ARGB_8888);
        float scaleFactor = (float) thumbWidth / source.getWidth();
        obtainMessage(DECODE_SUCCEEDED, new Object[]{result, barcode, scaleFactor}).sendToTarget();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case DECODE_SUCCEEDED:
                if (!mScanning) {
                    return;
                }
                mScanning = false;
                Object[] decoded = (Object[]) message.obj;
                mActivity.handleDecode((Result) decoded[0], (Bitmap) decoded[1], (Float) decoded[2], true);
                break;
            case DECODE_FAILED:
                if (mScanning) {
                    mCameraManager.requestPreviewFrame(mDecodeHandler, DECODE);
                }
                break;
            case RESTART_PREVIEW:
                restartPreviewAndDecode();
                break;
            default:
                break;
        }
    }

    private void restartPreviewAndDecode() {
        if (!mScanning) {
            mScanning = true;
            mCameraManager.requestPreviewFrame(mDecodeHandler, DECODE);
            mActivity.drawViewfinder();
        }
    }

    /**
     * Stops the preview and the decode thread, waiting up to half a second for the thread to end,
     * and drops pending results.
     */
    public void quitSynchronously() {
        mScanning = false;
        mCameraManager.stopPreview();
        mDecodeThread.quit();
        try {
            mDecodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
        removeMessages(RESTART_PREVIEW);
    }
}
