package com.app.jagles.helper.voice;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {

    private static final ExecutorService sPool = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        sPool.execute(runnable);
    }
}
