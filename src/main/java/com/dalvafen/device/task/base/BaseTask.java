package com.dalvafen.device.task.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.http.http.JAHttpManager;

/**
 * One step of a device screen: exec runs it after a delay, and its end goes to the callback on the
 * main thread. A timeout above 0 ends a run that has not answered by then; a late answer of that
 * run is dropped.
 */
public abstract class BaseTask {
    protected final Context mContext;
    protected final DeviceSetupTag mTag;
    private final long mTimeout;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnTaskChangedListener mCallback;
    private boolean mRunning;
    private int mRun;

    public BaseTask(Context context, DeviceSetupTag tag, long timeout) {
        mContext = context;
        mTag = tag;
        mTimeout = timeout;
    }

    public void setCallback(OnTaskChangedListener callback) {
        mCallback = callback;
    }

    public DeviceSetupTag getTag() {
        return mTag;
    }

    public boolean isRunning() {
        return mRunning;
    }

    /**
     * Runs the task after delay milliseconds with the task's own arguments.
     */
    public void exec(long delay, Object... args) {
        final int run = ++mRun;
        mRunning = true;
        mHandler.postDelayed(() -> {
            if (run == mRun && mRunning) {
                doTask(args);
            }
        }, delay);
        if (mTimeout > 0) {
            mHandler.postDelayed(() -> {
                if (run == mRun && mRunning) {
                    mRunning = false;
                    if (mCallback != null) {
                        mCallback.onTaskTimeout(mTag, null, mTimeout);
                    }
                }
            }, delay + mTimeout);
        }
    }

    protected abstract void doTask(Object... args);

    /**
     * Ends the current run with a cloud answer: success, a refusal (with its body) or no answer.
     * May be called from any thread.
     */
    protected void onResultBack(int code, Object result, Exception e) {
        final int run = mRun;
        mHandler.post(() -> {
            if (run != mRun || !mRunning) {
                return;
            }
            mRunning = false;
            if (mCallback == null) {
                return;
            }
            if (code == JAHttpManager.CODE_NO_ANSWER) {
                mCallback.onTaskError(mTag, e);
            } else {
                mCallback.onTaskChanged(mTag, result, code == JAHttpManager.CODE_SUCCESS);
            }
        });
    }

    /**
     * Stops the task: a pending run, its timeout and its answer are dropped.
     */
    public void release() {
        mRun++;
        mRunning = false;
        mHandler.removeCallbacksAndMessages(null);
    }
}
