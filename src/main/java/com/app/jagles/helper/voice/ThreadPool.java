package com.app.jagles.helper.voice;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {

    private static final ExecutorService sPool = Executors.newCachedThreadPool();

    /**
     * The pool is made when the class loads; a screen calls this before its first task.
     */
    public static void initialize() {
    }

    public static void execute(Runnable runnable) {
        sPool.execute(runnable);
    }
}
