package com.dalvafen.http.http;

import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Sends cloud requests as JSON POST bodies on a small pool of worker threads and parses the JSON
 * answer with Gson. The listener runs on the worker thread.
 */
public class JAHttpManager {
    public static final int CODE_SUCCESS = 1;
    public static final int CODE_SERVER_ERROR = -2;
    public static final int CODE_NO_ANSWER = -1;

    private static final int TIMEOUT_MS = 15000;
    private static final ExecutorService sExecutor = Executors.newFixedThreadPool(3);
    private static final Gson sGson = new Gson();
    private static final JAHttpManager sInstance = new JAHttpManager();
    private static final AtomicLong sLastTag = new AtomicLong();
    /** Tags of the requests whose answer is still awaited. */
    private static final Set<Long> sPendingCalls = ConcurrentHashMap.newKeySet();

    public static JAHttpManager getInstance() {
        return sInstance;
    }

    /**
     * Drops the listener of the request with this tag (from post), if its answer has not come yet.
     */
    public void removeCall(long tag) {
        sPendingCalls.remove(tag);
    }

    /**
     * An HTTP status below 400 gives code 1, a 4xx or 5xx with a JSON body gives -2 with that body
     * parsed. No connection, or an answer that is not JSON of the expected shape, gives -1.
     * Returns the request's tag, never 0.
     */
    public static <T> long post(final String url, final JsonObject body, final Class<T> clazz,
                                final JAResultListener<Integer, T> listener) {
        final long tag = sLastTag.incrementAndGet();
        sPendingCalls.add(tag);
        sExecutor.execute(() -> {
            int code;
            T result = null;
            IOException error = null;
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                String text = in == null ? "" : read(in);
                result = sGson.fromJson(text, clazz);
                if (result == null) {
                    throw new IOException("Empty answer, HTTP " + status + " from " + url);
                }
                if (result instanceof BaseInfo) {
                    ((BaseInfo) result).setAnswer(text);
                }
                code = status < 400 ? CODE_SUCCESS : CODE_SERVER_ERROR;
            } catch (IOException e) {
                code = CODE_NO_ANSWER;
                result = null;
                error = e;
            } catch (JsonParseException e) {
                code = CODE_NO_ANSWER;
                result = null;
                error = new IOException("Unreadable answer from " + url, e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            if (sPendingCalls.remove(tag) && listener != null) {
                listener.onResultBack(code, result, error);
            }
        });
        return tag;
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
