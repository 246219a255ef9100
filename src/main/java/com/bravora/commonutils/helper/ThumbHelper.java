/*
 * Builds local thumbnail files from an image URL, a video URL, or both: a still picture loaded
 * through Glide and optionally cropped to its lower half, or an animated GIF made from frames of a
 * cached video. Callers get an ExecRequest from createRequest, keyed by an encoded id of the two
 * paths, and pass it with a callback to loadThumbWithRequest. That call queues the request, and
 * executor runs at most three at a time. Each request owns a ThumbExecutor that checks the cache
 * directory first, then downloads or decodes, and reports through a RequestCallback. The helper
 * then frees the slot, starts the next waiting request, and delivers a ThumbInfo to every attached
 * callback on the main thread. Requests with the same id share one executor and its callbacks, and
 * cancel or cancelAll tear requests down by id or all at once.
 */
package com.bravora.commonutils.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bravora.commonutils.base.RequestCallback;
import com.bravora.commonutils.base.VideoDecodeService;
import com.bravora.commonutils.cache.LocalCacheManager;
import com.bravora.commonutils.cache.impl.BaseCache;
import com.bravora.commonutils.cache.impl.BitmapCache;
import com.bravora.commonutils.cache.impl.HttpFileCache;
import com.bravora.commonutils.pojo.ThumbInfo;
import com.bravora.commonutils.utils.AnimatedGifEncoder;
import com.bravora.commonutils.utils.BitmapUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class ThumbHelper {

    private static final String TAG = "ThumbHelper";
    /**
     * Cap on the size of mExecRequests; executor stops taking from mRequests once this many are
     * running.
     */
    private static final int MAX_EXECUTE_COUNT = 3;
    /**
     * 播放解码时获取的帧数
     */
    private static final int MAX_DECODE_FRAME = 5;
    /**
     * The single shared instance, set once by initialize; volatile so the double-checked locking
     * below publishes a fully built object to other threads.
     */
    private static volatile ThumbHelper sHelper;

    /**
     * Only the first call creates the helper; later calls keep the first VideoDecodeService and
     * ignore their argument.
     */
    public static void initialize(VideoDecodeService service) {
        if (sHelper == null) {
            synchronized (ThumbHelper.class) {
                if (sHelper == null) {
                    sHelper = new ThumbHelper(service);
                }
            }
        }
    }

    /**
     * Returns null until initialize has run.
     */
    public static ThumbHelper getInstance() {
        return sHelper;
    }

    /**
     * Waiting requests, served first-in first-out; copy-on-write lists let the loops below iterate
     * while other code adds or removes entries.
     */
    private final CopyOnWriteArrayList<ExecRequest> mRequests;
    /**
     * Requests whose executor has started and not yet reported; its size is compared with
     * MAX_EXECUTE_COUNT.
     */
    private final CopyOnWriteArrayList<ExecRequest> mExecRequests;
    /**
     * Bound to the main looper so results reach RequestCallback listeners on the UI thread.
     */
    private final Handler mHandler;
    private final VideoDecodeService mDecodeService;

    private ThumbHelper(VideoDecodeService service) {
        mDecodeService = service;
        mRequests = new CopyOnWriteArrayList<>();
        mExecRequests = new CopyOnWriteArrayList<>();
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Starts waiting requests until the running list is full, recursing once per started request.
     * With five waiting and none running, the first call starts one and the recursive calls start
     * the second and third. The fourth call sees three running and returns, so the rest start only
     * as completions call back in. Synchronized so the emptiness check, remove and add act as one
     * step against other executor calls.
     */
    private synchronized void executor() {
        if (mRequests.isEmpty()) {
            return;
        }
        // No new request starts while MAX_EXECUTE_COUNT requests are already running.
        if (mExecRequests.size() >= MAX_EXECUTE_COUNT) {
            return;
        }
        //  移除并获取所有任务中的第一个任务，并添加到执行队列中
        ExecRequest request = mRequests.remove(0);
        if (request == null || request.mExecutor == null) {
            return;
        }
        // Added as running before exec, because a cache hit can fire the callback synchronously
        // inside exec, and the callback must find the request here to remove it.
        mExecRequests.add(request);

        // Runs on whatever thread the executor finishes on; only delivery to listeners is posted
        // to the main thread. After removing this request it calls executor again to fill the
        // freed slot.
        RequestCallback<ThumbExecutor> callback = (isSuccess, result) -> {
            //  执行完毕后，将该任务从执行任务队列中移除。
            mExecRequests.remove(request);
            // Cleared so that a later cancel() on this executor reports that nothing was running.
            result.mRunning = false;
            mHandler.post(() -> {
                // A failed run gives every listener false and null; a successful one builds a
                // ThumbInfo from the executor's id, MIME type and file path.
                ThumbInfo info = null;
                if (isSuccess) {
                    info = new ThumbInfo();
                    info.setUnionId(result.mUnionId);
                    info.setMimeType(result.mMimeType);
                    info.setFilePath(result.mFilePath);
                }
                if (!request.mCallbacks.isEmpty()) {
                    for (RequestCallback<ThumbInfo> callback1 : request.mCallbacks) {
                        callback1.result(info != null, info);
                    }
                }
                // Callbacks are dropped and executor resources released after delivery, so each
                // listener is called once per run.
                request.mCallbacks.clear();
                request.mExecutor.free();
            });
            //  继续执行下一个任务
            executor();
        };
        // exec returns false only when both paths are empty. In that case listeners hear of the
        // failure synchronously on the calling thread, not through the handler.
        if (!request.mExecutor.exec(request.mImagePath, request.mVideoPath, request.mHalfImage, callback)) {
            mExecRequests.remove(request);
            if (!request.mCallbacks.isEmpty()) {
                for (RequestCallback<ThumbInfo> callback1 : request.mCallbacks) {
                    callback1.result(false, null);
                }
            }
            request.mCallbacks.clear();
            request.mExecutor.free();
        }

        // Tries to fill the next slot whether or not this request started.
        executor();
    }

    /**
     * Same as the three-argument form with halfImage false.
     */
    public ExecRequest createRequest(String imagePath, String videoPath) {
        return createRequest(imagePath, videoPath, false);
    }

    /**
     * Returns null when both paths are empty or the encoded id is empty. The id covers the full
     * paths, query strings included; imagePath "a.jpg" with a null videoPath gives the id of
     * "a.jpg". If a waiting or running request already has this id, that object is returned as it
     * is and halfImage is ignored. Otherwise a new request with its own ThumbExecutor is returned
     * but not queued yet.
     */
    public ExecRequest createRequest(String imagePath, String videoPath, boolean halfImage) {
        if (TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(videoPath)) {
            return null;
        }
        // 以图片地址和视频地址拼接后编码作为唯一id
        String unionId = EncryptionUtil.encode(((imagePath == null ? "" : imagePath) + (videoPath == null ? "" : videoPath)).getBytes());
        if (TextUtils.isEmpty(unionId)) {
            return null;
        }
        ExecRequest request = new ExecRequest();
        request.mUnionId = unionId;
        //  查看等待任务队列中是否已经存在该任务(基于唯一id来判断)
        int index = mRequests.indexOf(request);
        if (index >= 0) {
            return mRequests.get(index);
        }
        //  查看执行任务队列中是否已经存在该任务
        index = mExecRequests.indexOf(request);
        if (index >= 0) {
            return mExecRequests.get(index);
        }
        //  如果都不存在，就创建新的ThumbExecutor
        request.mImagePath = imagePath;
        request.mVideoPath = videoPath;
        request.mHalfImage = halfImage;
        request.mExecutor = new ThumbExecutor(unionId);
        return request;
    }

    /**
     * Attaches the callback once per callback object and queues the request unless it is already
     * running; in that case the callback waits for that run's result. A cancelled request has a
     * null executor and is ignored here, so its callback is never called.
     */
    public void loadThumbWithRequest(final ExecRequest request, final RequestCallback<ThumbInfo> callback) {
        if (TextUtils.isEmpty(request.mUnionId) || (TextUtils.isEmpty(request.mImagePath) && TextUtils.isEmpty(request.mVideoPath))
            || request.mExecutor == null) {
            return;
        }
        if (!request.mCallbacks.contains(callback)) {
            request.mCallbacks.add(callback);
        }
        // A running request is not queued again, which would start a second run for the same id.
        if (mExecRequests.contains(request)) {
            return;
        }
        if (!mRequests.contains(request)) {
            mRequests.add(request);
        }
        executor();
    }

    /**
     * Cancels every waiting and running executor and empties both lists without notifying
     * listeners. Clearing the handler also drops deliveries already posted by finished runs, so
     * those listeners are not called either.
     */
    public void cancelAll() {
        for (ExecRequest request : mRequests) {
            if (request == null || request.mExecutor == null) {
                continue;
            }
            request.mExecutor.cancel();
            request.mExecutor = null;
            request.mImagePath = null;
            request.mVideoPath = null;
            request.mCallbacks.clear();
        }
        mRequests.clear();
        for (ExecRequest request : mExecRequests) {
            request.mExecutor.cancel();
            request.mExecutor = null;
            request.mImagePath = null;
            request.mVideoPath = null;
            request.mCallbacks.clear();
        }
        mExecRequests.clear();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Looks up the union id among waiting requests, then among running ones, and returns true when
     * a request with a live executor was removed. A waiting request is simply dropped. A running
     * one is stopped, and if it was still running, executor() refills the freed slot. Listeners of
     * the cancelled request are not called.
     */
    public boolean cancel(final String unionId) {
        ExecRequest dummy = new ExecRequest();
        dummy.mUnionId = unionId;
        int index = mRequests.indexOf(dummy);
        if (index >= 0) {
            ExecRequest request = mRequests.remove(index);
            if (request != null && request.mExecutor != null) {
                request.mExecutor = null;
                request.mImagePath = null;
                request.mVideoPath = null;
                request.mCallbacks.clear();
                return true;
            }
        }
        index = mExecRequests.indexOf(dummy);
        if (index >= 0) {
            ExecRequest request = mExecRequests.remove(index);
            if (request != null && request.mExecutor != null) {
                if (request.mExecutor.cancel()) {
                    executor();
                }
                request.mExecutor = null;
                request.mImagePath = null;
                request.mVideoPath = null;
                request.mCallbacks.clear();
                return true;
            }
        }
        return false;
    }

    /**
     * Carries out one thumbnail job and holds its in-flight resources so free() can stop them.
     * Every result goes through mCallback, and free() nulls it, so results arriving after a cancel
     * are discarded.
     */
    class ThumbExecutor {

        private final String mUnionId;
        private final Context mContext;
        /**
         * Pending Glide load; set to null once Glide reports back.
         */
        private FutureTarget<Bitmap> mTarget;
        /**
         * Bitmaps decoded so far for the GIF, in arrival order.
         */
        private List<Bitmap> mBitmaps;
        private int mFrameIndex;
        /**
         * Handle returned by the decode service; -1 means no decode is active.
         */
        private long mDecodeHandleId = -1;
        /**
         * Video download in progress, kept so free() can cancel it.
         */
        private HttpFileCache.HttpFileSource mHttpFileSource;
        /**
         * Path of the produced thumbnail, read by the helper's completion callback.
         */
        String mFilePath;
        /**
         * Starts as JPEG and switches to image/gif only when a GIF is produced or found in the
         * cache.
         */
        String mMimeType;
        RequestCallback<ThumbExecutor> mCallback;
        private boolean mRunning;

        public ThumbExecutor(final String unionId) {
            mUnionId = unionId;
            mContext = ApplicationHelper.getInstance().getContext();
            mMimeType = "image/jpeg";
        }

        /**
         * Picks the source. With both paths the video is tried first and the image is the
         * fallback; with only one, that one is used. Returns true whenever a path is given, though
         * the result comes later through the callback, and a cache hit can deliver it before exec
         * returns.
         */
        public boolean exec(final String imagePath, final String videoPath, boolean halfImage, final RequestCallback<ThumbExecutor> callback) {
            if (TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(videoPath)) {
                return false;
            }
            mCallback = callback;
            mRunning = true;
            if (!TextUtils.isEmpty(imagePath) && !TextUtils.isEmpty(videoPath)) {
                if (videoPath != null) {
                    loadVideo(videoPath, imagePath, halfImage);
                }
            } else if (!TextUtils.isEmpty(imagePath)) {
                if (imagePath != null) {
                    loadPicture(imagePath, halfImage);
                }
            } else {
                if (videoPath != null) {
                    loadVideo(videoPath, imagePath, halfImage);
                }
            }
            return true;
        }

        public boolean isRunning() {
            return mRunning;
        }

        /**
         * The returned flag tells cancel(String) whether a queue slot opened.
         */
        public boolean cancel() {
            free();
            boolean running = mRunning;
            mRunning = false;
            return running;
        }

        /**
         * A Glide future is cancelled only while not done, and the field is cleared only if
         * cancelling succeeded. The bitmap list is cleared, not recycled.
         */
        public void free() {
            if (mTarget != null && !mTarget.isDone()) {
                if (mTarget.cancel(true)) {
                    mTarget = null;
                }
            }
            if (mDecodeService != null && mDecodeHandleId != -1) {
                mDecodeService.stopDecode(mDecodeHandleId);
                mDecodeHandleId = -1;
            }
            if (mHttpFileSource != null) {
                mHttpFileSource.cancel();
                mHttpFileSource = null;
            }
            mCallback = null;
            if (mBitmaps != null) {
                mBitmaps.clear();
                mBitmaps = null;
            }
        }

        /**
         * Strips the query string before building the cache key, so "p.jpg?t=1" and "p.jpg?t=2"
         * share one cache file. A non-empty cache file is reported at once; otherwise Glide
         * fetches the image at full size and it is written to the cache.
         */
        private void loadPicture(final String imagePath, boolean halfImage) {
            mMimeType = "image/jpeg";
            String url = imagePath;
            //  将图片的url中问号前的内容作为命名， 名称经过encode编码
            int index = imagePath.indexOf("?");
            if (index >= 0) {
                url = imagePath.substring(0, index);
            }
            final String imgKey = EncryptionUtil.encode(url.getBytes());

            //  在本地缓存目录下是否存在我们刚才生成的图片名称
            if (!TextUtils.isEmpty(imgKey)) {
                File cacheFile = new File(FileUtil.getCacheMessageDir() + imgKey);
                //  如果缓存文件已经存在，就将成员变量中的保存文件赋值
                if (cacheFile.exists()) {
                    // An existing but empty file is not used; control falls through to a fresh
                    // Glide load, which writes it again.
                    if (cacheFile.length() > 0) {
                        final String cachePath = cacheFile.getAbsolutePath();
                        mFilePath = cachePath;
                        //  如果是取半，就将图片只保存 图片下半部分。
                        if (halfImage) {
                            // The -2 marker file records that the cached file already holds only
                            // the lower half, so the crop is done once rather than on every hit.
                            File tempFile = new File(cachePath + "-2");
                            if (!tempFile.exists()) {
                                Bitmap sourceBitmap = BitmapUtil.loadBitmap(cachePath, -1);
                                if (sourceBitmap != null) {
                                    // Takes the lower half. For a 600 by 801 bitmap the crop
                                    // starts at row 400 and is 400 rows high, so with an odd
                                    // height the last row is left out.
                                    Bitmap finalBitmap = Bitmap.createBitmap(sourceBitmap, 0, sourceBitmap.getHeight() / 2, sourceBitmap.getWidth(),
                                        sourceBitmap.getHeight() / 2, new Matrix(), true);
                                    if (finalBitmap != null) {
                                        try {
                                            // Overwrites the cached original with the cropped JPEG
                                            // at quality 100, then writes a one-byte marker. If
                                            // the first write throws, no marker exists and the
                                            // next hit crops again.
                                            FileOutputStream fos = new FileOutputStream(cachePath);
                                            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                            fos.close();

                                            FileOutputStream fos1 = new FileOutputStream(tempFile.getAbsolutePath());
                                            fos1.write(0);
                                            fos1.close();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                        // Reports success whether or not the crop succeeded.
                        if (mCallback != null) {
                            mCallback.result(true, ThumbExecutor.this);
                        }
                        return;
                    }
                } else {
                    //  如果不存在就删除文件
                    cacheFile.delete();
                }
            }

            // SIZE_ORIGINAL asks Glide for the full-size bitmap rather than one scaled to a view.
            // submit() runs the load off the calling thread and returns the FutureTarget kept for
            // cancelling.
            mTarget = Glide.with(mContext).asBitmap().load(imagePath).
                apply(new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)).
                addListener(new RequestListener<Bitmap>() {

                    // Shared by the cache-write listener and the timeout timer, so that only the
                    // first of the two reports a result.
                    private CountDownTimer mTimer;
                    private boolean mTimeout;

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        mTarget = null;
                        if (mCallback != null) {
                            mCallback.result(false, ThumbExecutor.this);
                        }
                        // Returning false lets Glide carry on with its default failure handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        mTarget = null;
                        final String cachePath = FileUtil.getCacheMessageDir() + imgKey;
                        final File cacheFile = new File(cachePath);
                        // Another job may have filled the cache since loadPicture checked, so the
                        // file is checked again before writing.
                        if (!cacheFile.exists() || cacheFile.length() == 0) {
                            final Bitmap finalResource;
                            if (halfImage) {
                                finalResource = Bitmap.createBitmap(resource, 0, resource.getHeight() / 2, resource.getWidth(), resource.getHeight() / 2, new Matrix(), true);
                            } else {
                                finalResource = resource;
                            }
                            // The bitmap, cropped if requested, is written asynchronously through
                            // LocalCacheManager with a seven-day lifetime: 7 * 24 * 60 * 60000 ms
                            // is 604,800,000 ms.
                            BitmapCache.BitmapSource source = new BitmapCache.BitmapSource(cacheFile, finalResource);
                            BitmapCache cache = new BitmapCache();
                            source.setStatusListener(new BitmapCache.BitmapSource.StatusListener() {

                                @Override
                                public void onDone() {
                                    // The timer has already reported by this point, so a late
                                    // cache result is ignored.
                                    if (mTimeout) {
                                        return;
                                    }
                                    if (mTimer != null) {
                                        mTimer.cancel();
                                        mTimer = null;
                                    }
                                    mFilePath = cachePath;
                                    handleHalfImage(cachePath);
                                    if (mCallback != null) {
                                        mCallback.result(true, ThumbExecutor.this);
                                    }
                                }

                                @Override
                                public void onFail(int code) {
                                    if (mTimeout) {
                                        return;
                                    }
                                    if (mTimer != null) {
                                        mTimer.cancel();
                                        mTimer = null;
                                    }
                                    if (mCallback != null) {
                                        mCallback.result(false, ThumbExecutor.this);
                                    }
                                }
                            });
                            new LocalCacheManager.Builder().setCache(cache).
                                setMaxDuration(7 * 24 * 60 * 60000L).
                                clearFlag(cachePath).
                                build().
                                put(source, cachePath, 11);
                            //超时直接回调成功或失败
                            mTimer = new CountDownTimer(1500, 500) {

                                @Override
                                public void onTick(long millisUntilFinished) {

                                }

                                @Override
                                public void onFinish() {
                                    // Set first so a cache listener that completes later returns
                                    // without a second report.
                                    mTimeout = true;
                                    boolean result;
                                    if (!cacheFile.exists() || cacheFile.length() <= 0) {
                                        result = BitmapUtil.saveBitmapToFile(finalResource, cachePath);
                                    } else {
                                        result = true;
                                    }
                                    if (result) {
                                        mFilePath = cachePath;
                                        handleHalfImage(cachePath);
                                    }
                                    if (mCallback != null) {
                                        mCallback.result(result, ThumbExecutor.this);
                                    }
                                }
                            }.start();
                        } else {
                            // Another request already cached this picture.
                            mFilePath = cachePath;
                            if (mCallback != null) {
                                mCallback.result(true, ThumbExecutor.this);
                            }
                        }
                        return false;
                    }

                    // Writes only the -2 marker. The bitmap was cropped before saving, so the
                    // cache-hit branch in loadPicture must not crop it again.
                    private void handleHalfImage(final String cachePath) {
                        if (halfImage) {
                            //  写入标记文件，表示该图片已做取半处理
                            File tempFile = new File(cachePath + "-2");
                            if (!tempFile.exists()) {
                                try {
                                    FileOutputStream fos1 = new FileOutputStream(tempFile.getAbsolutePath());
                                    fos1.write(0);
                                    fos1.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                }).submit();
        }

        /**
         * Without a decode service the video cannot be used, so the job tries the image path or
         * fails. Otherwise it looks for a finished GIF first, then for a cached video file to
         * decode, and finally downloads the video. If the download fails, it falls back to the
         * image when one was given.
         */
        private void loadVideo(final String videoPath, final String imagePath, boolean halfImage) {
            if (mDecodeService == null) {
                if (TextUtils.isEmpty(imagePath)) {
                    if (mCallback != null) {
                        mCallback.result(false, ThumbExecutor.this);
                    }
                } else {
                    if (imagePath != null) {
                        loadPicture(imagePath, halfImage);
                    }
                }
                return;
            }
            String result = videoPath;
            //  当视频地址携带参数时，将参数截去
            int index = videoPath.indexOf("?");
            if (index >= 0) {
                result = videoPath.substring(0, index);
            }
            // The GIF key adds "image/gif" to the query-free URL before encoding, so it differs
            // from the raw video file's key built from the same URL.
            String gifPath = result + "image/gif";
            gifPath = EncryptionUtil.encode(gifPath.getBytes());
            if (!TextUtils.isEmpty(gifPath)) {
                final File cacheFile = new File(FileUtil.getCacheMessageDir() + gifPath);
                if (cacheFile.exists()) {
                    if (cacheFile.length() > 0) {
                        mFilePath = cacheFile.getAbsolutePath();
                        mMimeType = "image/gif";
                        if (mCallback != null) {
                            mCallback.result(true, ThumbExecutor.this);
                        }
                        return;
                    }
                    // An empty GIF file is removed, and the GIF is rebuilt from the video.
                    cacheFile.delete();
                }
            }

            String videoPath2 = EncryptionUtil.encode(result.getBytes());
            if (!TextUtils.isEmpty(videoPath2)) {
                final File cacheFile = new File(FileUtil.getCacheMessageDir() + videoPath2);
                if (cacheFile.exists()) {
                    String cachePath = cacheFile.getAbsolutePath();
                    if (cacheFile.length() > 0) {
                        decodeVideo(videoPath, cachePath);
                        return;
                    }
                    cacheFile.delete();
                }
                // Downloads the video into the cache file; onDone then decodes from that file.
                HttpFileCache cache = new HttpFileCache();
                mHttpFileSource = new HttpFileCache.HttpFileSource(cache, cacheFile, videoPath, 0, null, true);
                mHttpFileSource.setStatusListener(new HttpFileCache.HttpStatusListener() {

                    @Override
                    public void onDone() {
                        String cachePath = cacheFile.getAbsolutePath();
                        mHttpFileSource = null;
                        decodeVideo(videoPath, cachePath);
                    }

                    @Override
                    public void onFail(int code) {
                        mHttpFileSource = null;
                        if (!TextUtils.isEmpty(imagePath)) {
                            if (imagePath != null) {
                                loadPicture(imagePath, halfImage);
                            }
                        } else {
                            if (mCallback != null) {
                                mCallback.result(false, ThumbExecutor.this);
                            }
                        }
                    }
                });
                // Queued with the same seven-day lifetime as the image cache.
                new LocalCacheManager.Builder().
                    setCache(cache).
                    clearFlag(cacheFile.getAbsolutePath()).
                    setMaxDuration(7 * 24 * 60 * 60000L).
                    build().
                    put(mHttpFileSource, cacheFile.getAbsolutePath(), 12);
            }
        }

        /**
         * Asks the decode service for up to MAX_DECODE_FRAME frames and keeps them as bitmaps.
         * When the end signal comes, they are encoded into a GIF in a temporary .ing file, which a
         * file cache then stores under the GIF key that loadVideo checks. After the end signal the
         * decode handle is stopped and reset on every path, including the empty-output, no-frame
         * and exception paths.
         */
        private void decodeVideo(final String videoPath, String cachePath) {
            if (mDecodeService != null) {
                //返回下标从0开始
                mFrameIndex = 0;
                // Frames arrive with isEnd false as image bytes that BitmapFactory decodes, so
                // width and height go unused; the call with isEnd true finishes the job.
                mDecodeHandleId = mDecodeService.decodeVideo(cachePath, MAX_DECODE_FRAME, (frameData, width, height, isEnd) -> {
                    if (isEnd) {
                        if (mBitmaps != null && !mBitmaps.isEmpty()) {
                            try {
                                String url = videoPath;
                                int index = videoPath.indexOf("?");
                                if (index >= 0) {
                                    url = videoPath.substring(0, index);
                                }
                                String gifPath = url + "image/gif";
                                gifPath = EncryptionUtil.encode(gifPath.getBytes());
                                // Encoding goes to a side file with the .ing suffix, so loadVideo
                                // never sees a half-written GIF under the final key.
                                String cachePath2 = FileUtil.getCacheMessageDir() + gifPath + ".ing";
                                File cacheFile = new File(cachePath2);
                                FileOutputStream os = new FileOutputStream(cacheFile);
                                try {
                                    AnimatedGifEncoder encoder = new AnimatedGifEncoder();
                                    encoder.start(os);
                                    encoder.setDelay(1000);
                                    for (Bitmap bitmap : mBitmaps) {
                                        encoder.addFrame(bitmap);
                                    }
                                    encoder.finish();
                                    os.flush();
                                } finally {
                                    os.close();
                                }
                                // Empty output means the encoder wrote nothing; the side file is
                                // removed and the job fails.
                                if (cacheFile.length() <= 0) {
                                    cacheFile.delete();
                                    if (mCallback != null) {
                                        mCallback.result(false, ThumbExecutor.this);
                                    }
                                    mDecodeService.stopDecode(mDecodeHandleId);
                                    mDecodeHandleId = -1;
                                    return;
                                }
                                String gifCachePath = FileUtil.getCacheMessageDir() + gifPath;
                                final File gifFile = new File(gifCachePath);
                                final File tsFile = cacheFile;
                                BaseCache.FileCache cache = new BaseCache.FileCache();
                                BaseCache.FileCache.ByteSourceImpl source = new BaseCache.FileCache.ByteSourceImpl(gifFile, cacheFile, true);
                                LocalCacheManager manager = new LocalCacheManager.Builder().
                                    setCache(cache).
                                    setMaxDuration(7 * 24 * 60 * 60000L).
                                    clearFlag(gifCachePath).
                                    build();
                                manager.removeTask(gifCachePath);
                                manager.put(source, gifCachePath, 11);
                                // The listener is attached after put. The temporary file is
                                // deleted on both success and failure.
                                source.setStatusListener(new BaseCache.FileCache.ByteSourceImpl.StatusListener() {

                                    @Override
                                    public void onDone() {
                                        tsFile.delete();
                                        mFilePath = gifFile.getAbsolutePath();
                                        mMimeType = "image/gif";
                                        if (mCallback != null) {
                                            mCallback.result(true, ThumbExecutor.this);
                                        }
                                    }

                                    @Override
                                    public void onFail(int code) {
                                        tsFile.delete();
                                        if (mCallback != null) {
                                            mCallback.result(false, ThumbExecutor.this);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (mCallback != null) {
                                    mCallback.result(false, ThumbExecutor.this);
                                }
                            }
                        } else if (mCallback != null) {
                            mCallback.result(false, ThumbExecutor.this);
                        }
                        mDecodeService.stopDecode(mDecodeHandleId);
                        mDecodeHandleId = -1;
                    } else {
                        // mFrameIndex counts every non-empty frame, including ones BitmapFactory
                        // could not decode and that therefore are not in mBitmaps.
                        if (frameData != null && frameData.length > 0) {
                            Bitmap bitmap = BitmapFactory.decodeByteArray(frameData, 0, frameData.length);
                            if (bitmap != null) {
                                if (mBitmaps == null) {
                                    mBitmaps = new ArrayList<>();
                                }
                                mBitmaps.add(bitmap);
                            }
                            mFrameIndex += 1;
                        }
                    }
                });
            } else {
                if (mCallback != null) {
                    mCallback.result(false, ThumbExecutor.this);
                }
            }
        }
    }

    /**
     * Handle given to callers: holds the paths, the shared executor and every callback waiting on
     * this id.
     */
    public class ExecRequest {
        private String mUnionId;
        /**
         * Copy-on-write so result delivery can iterate while loadThumbWithRequest adds callbacks.
         */
        private final CopyOnWriteArrayList<RequestCallback<ThumbInfo>> mCallbacks = new CopyOnWriteArrayList<>();
        private String mImagePath;
        private String mVideoPath;
        private boolean mHalfImage;
        private ThumbExecutor mExecutor;

        public String getUnionId() {
            return mUnionId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            ExecRequest that = (ExecRequest) o;
            //  只要其中唯一id相同，二者就相同。
            return mUnionId.equals(that.mUnionId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(mUnionId);
        }
    }
}
