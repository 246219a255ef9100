package com.bravora.commonutils.cache.impl;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpFileCache extends BaseCache {

    public interface HttpStatusListener extends Source.StatusListener {
    }

    /**
     * Downloads the url (or copies a local path / file:// url) to a ".tmp" file, then renames it
     * to file. Returns the HTTP status code on a non-2xx answer.
     */
    @Override
    public int write(Source source, File file) {
        HttpFileSource src = (HttpFileSource) source;
        // A source cancelled while still queued is not fetched at all, and finish then drops the
        // ERROR_CANCELLED result.
        if (src.mCancelled) {
            return ERROR_CANCELLED;
        }
        // Without overwrite, a non-empty existing target counts as done; an empty one is fetched
        // again.
        if (!src.mOverwrite && file.exists() && file.length() > 0) {
            return OK;
        }
        File temp = new File(file.getPath() + ".tmp");
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            String url = src.mUrl;
            if (url.startsWith("http://") || url.startsWith("https://")) {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                // With offset 1024 the header is "bytes=1024-", asking for the rest from byte
                // 1024; those bytes still go into a fresh temp file, not appended to the target.
                if (src.mOffset > 0) {
                    conn.setRequestProperty("Range", "bytes=" + src.mOffset + "-");
                }
                if (src.mHeaders != null) {
                    for (Map.Entry<String, String> entry : src.mHeaders.entrySet()) {
                        conn.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
                int code = conn.getResponseCode();
                // Any non-2xx status, e.g. 404, is returned as the result, so finish hands it to
                // onFail; no temp file has been created yet.
                if (code < 200 || code >= 300) {
                    return code;
                }
                in = conn.getInputStream();
            } else {
                in = new FileInputStream(url.startsWith("file://") ? Uri.parse(url).getPath() : url);
                in.skip(src.mOffset);
            }
            try (OutputStream os = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    // A cancel seen mid-download stops the loop, and the partial temp file is
                    // deleted below.
                    if (src.mCancelled) {
                        break;
                    }
                    os.write(buffer, 0, count);
                }
            }
            if (src.mCancelled) {
                temp.delete();
                return ERROR_CANCELLED;
            }
            return replace(temp, file);
        } catch (IOException e) {
            temp.delete();
            return ERROR_IO;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ignored) {
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static class HttpFileSource extends Source {

        private final String mUrl;
        private final int mOffset;
        private final Map<String, String> mHeaders;
        private final boolean mOverwrite;
        private volatile boolean mCancelled;

        /**
         * offset is the byte to start from. cache names the HttpFileCache the source is meant for;
         * the source itself does not need it.
         */
        public HttpFileSource(HttpFileCache cache, File target, String url, int offset, Map<String, String> headers, boolean overwrite) {
            super(target);
            mUrl = url;
            mOffset = offset;
            mHeaders = headers;
            mOverwrite = overwrite;
        }

        /**
         * Stops the download; no listener call follows.
         */
        public void cancel() {
            mCancelled = true;
        }

        @Override
        public void finish(int code) {
            // Skipping super.finish also leaves no stored result, so a listener set after cancel
            // is not called either, even when the write succeeded.
            if (!mCancelled) {
                super.finish(code);
            }
        }
    }
}
