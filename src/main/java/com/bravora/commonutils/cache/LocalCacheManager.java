package com.bravora.commonutils.cache;

import com.bravora.commonutils.cache.impl.BaseCache;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocalCacheManager {

    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    /**
     * Queued tasks that have not started, by path, across all managers, so removeTask works on a
     * manager other than the one that queued the task.
     */
    private static final Map<String, Task> sPending = new ConcurrentHashMap<>();

    /**
     * A file in the message cache dir named by the MD5 of the joined parts plus "." + ext. The
     * type is not part of the name.
     */
    public static File getCacheFile(String ext, int type, String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return new File(FileUtil.getCacheMessageDir() + EncryptionUtil.encode(sb.toString().getBytes()) + "." + ext);
    }

    private final BaseCache mCache;
    private final long mMaxDuration;
    private final String mClearFlag;
    private final ArrayDeque<Task> mTasks = new ArrayDeque<>();
    private boolean mDraining;

    private LocalCacheManager(Builder builder) {
        mCache = builder.mCache;
        mMaxDuration = builder.mMaxDuration;
        mClearFlag = builder.mClearFlag;
    }

    /**
     * Queues source to be written to path on a background thread. The tasks of one manager are
     * written in order. The type is accepted for the callers and not used.
     */
    public void put(BaseCache.Source source, String path, int type) {
        Task task = new Task(source, path);
        sPending.put(path, task);
        synchronized (mTasks) {
            mTasks.add(task);
            if (mDraining) {
                return;
            }
            mDraining = true;
        }
        POOL.execute(this::drain);
    }

    /**
     * Drops the queued, not yet started task for path; its source gets no listener call.
     */
    public void removeTask(String path) {
        Task task = sPending.remove(path);
        if (task != null) {
            task.mRemoved = true;
        }
    }

    private void drain() {
        while (true) {
            Task task;
            synchronized (mTasks) {
                task = mTasks.poll();
                if (task == null) {
                    mDraining = false;
                    return;
                }
            }
            sPending.remove(task.mPath, task);
            if (task.mRemoved) {
                continue;
            }
            File target = task.mSource.getTarget();
            clean(new File(task.mPath).getParentFile());
            if (mClearFlag != null) {
                new File(mClearFlag).delete();
            }
            task.mSource.finish(mCache.write(task.mSource, target));
        }
    }

    /**
     * Deletes files in dir last modified more than mMaxDuration ago.
     */
    private void clean(File dir) {
        if (mMaxDuration <= 0 || dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File file : files) {
            if (file.isFile() && now - file.lastModified() > mMaxDuration) {
                file.delete();
            }
        }
    }

    private static class Task {
        final BaseCache.Source mSource;
        final String mPath;
        volatile boolean mRemoved;

        Task(BaseCache.Source source, String path) {
            mSource = source;
            mPath = path;
        }
    }

    public static class Builder {
        private BaseCache mCache;
        private long mMaxDuration;
        private String mClearFlag;

        public Builder setCache(BaseCache cache) {
            mCache = cache;
            return this;
        }

        /**
         * Files in the target's folder older than this (ms) are deleted when a task runs; 0 keeps
         * them.
         */
        public Builder setMaxDuration(long maxDuration) {
            mMaxDuration = maxDuration;
            return this;
        }

        /**
         * The file deleted before each write, so an old copy does not survive a failed write.
         */
        public Builder clearFlag(String path) {
            mClearFlag = path;
            return this;
        }

        public LocalCacheManager build() {
            return new LocalCacheManager(this);
        }
    }
}
