package com.app.jagles.util;

/**
 * Memory checks before work that needs room, such as a screenshot.
 */
public class Memory {

    /**
     * Whether the app can still allocate the given number of bytes.
     */
    public static boolean hasEnoughMemory(long bytes) {
        Runtime runtime = Runtime.getRuntime();
        long free = runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
        return free >= bytes;
    }
}
