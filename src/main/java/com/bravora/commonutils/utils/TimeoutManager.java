package com.bravora.commonutils.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

/**
 * Countdown tasks by tag: addTask registers a timeout and its action, doTask (re)starts the
 * countdown, cancelTask stops it, removeTask forgets the task. The action runs once per countdown
 * that is not restarted or cancelled in time.
 */
public class TimeoutManager {

    public interface OnTimeoutListener {
        void onTimeout(int tag);
    }

    private static final TimeoutManager sInstance = new TimeoutManager();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final SparseArray<Runnable> mTasks = new SparseArray<>();
    private final SparseArray<Long> mTimeouts = new SparseArray<>();
    private int mNextTag;

    public static TimeoutManager getInstance() {
        return sInstance;
    }

    public synchronized int addTask(long timeoutMillis, OnTimeoutListener listener) {
        int tag = ++mNextTag;
        mTasks.put(tag, () -> listener.onTimeout(tag));
        mTimeouts.put(tag, timeoutMillis);
        return tag;
    }

    public synchronized void doTask(int tag) {
        Runnable task = mTasks.get(tag);
        if (task == null) {
            return;
        }
        mHandler.removeCallbacks(task);
        mHandler.postDelayed(task, mTimeouts.get(tag));
    }

    public synchronized void cancelTask(int tag) {
        Runnable task = mTasks.get(tag);
        if (task != null) {
            mHandler.removeCallbacks(task);
        }
    }

    public synchronized void removeTask(int tag) {
        cancelTask(tag);
        mTasks.remove(tag);
        mTimeouts.remove(tag);
    }
}
