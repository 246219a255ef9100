package com.bravora.commonutils.cache.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class BaseCache {

    public static final int OK = 0;
    public static final int ERROR_IO = -1;
    public static final int ERROR_CANCELLED = -2;

    /**
     * Writes the source into file. Returns OK or an error code, which LocalCacheManager hands to
     * the source's listener.
     */
    public abstract int write(Source source, File file);

    /**
     * Copies in to file through a ".tmp" file, so a reader never sees a half-written file.
     */
    protected static int copy(InputStream in, File file) {
        File temp = new File(file.getPath() + ".tmp");
        try (OutputStream os = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                os.write(buffer, 0, count);
            }
        } catch (IOException e) {
            temp.delete();
            return ERROR_IO;
        }
        return replace(temp, file);
    }

    protected static int replace(File temp, File file) {
        file.delete();
        if (temp.renameTo(file)) {
            return OK;
        }
        temp.delete();
        return ERROR_IO;
    }

    public abstract static class Source {

        public interface StatusListener {
            void onDone();

            void onFail(int code);
        }

        private final File mTarget;
        private StatusListener mListener;
        private Integer mResult;

        protected Source(File target) {
            mTarget = target;
        }

        public File getTarget() {
            return mTarget;
        }

        public void setStatusListener(StatusListener listener) {
            Integer result;
            synchronized (this) {
                mListener = listener;
                result = mResult;
            }
            // A caller may set the listener after put(); a result that is already in is delivered
            // now.
            if (listener != null && result != null) {
                deliver(listener, result);
            }
        }

        /**
         * Called by LocalCacheManager with the write result.
         */
        public void finish(int code) {
            StatusListener listener;
            synchronized (this) {
                mResult = code;
                listener = mListener;
            }
            if (listener != null) {
                deliver(listener, code);
            }
        }

        private static void deliver(StatusListener listener, int code) {
            if (code == OK) {
                listener.onDone();
            } else {
                listener.onFail(code);
            }
        }
    }

    public static class FileCache extends BaseCache {

        @Override
        public int write(Source source, File file) {
            ByteSourceImpl src = (ByteSourceImpl) source;
            // A move is a rename when possible; otherwise the file is copied and then removed.
            if (src.mDeleteSource && src.mSource.renameTo(file)) {
                return OK;
            }
            int code;
            try (InputStream in = new FileInputStream(src.mSource)) {
                code = copy(in, file);
            } catch (IOException e) {
                return ERROR_IO;
            }
            if (code == OK && src.mDeleteSource) {
                src.mSource.delete();
            }
            return code;
        }

        public static class ByteSourceImpl extends Source {

            private final File mSource;
            private final boolean mDeleteSource;

            public ByteSourceImpl(File target, File source, boolean deleteSource) {
                super(target);
                mSource = source;
                mDeleteSource = deleteSource;
            }
        }
    }
}
