/*
 * Gives the process one cached thread pool; execute hands each job to it, reusing idle threads or
 * starting new ones, with no bound.
 */
package com.bravora.commonutils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for short background jobs.
 */
public class ThreadManager {

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final ThreadManager sInstance = new ThreadManager();

    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    public static ThreadManager getInstance() {
        return sInstance;
    }

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
