package com.dalvafen.http.http.response;

import java.io.IOException;

/**
 * Answer of one cloud request. code is 1 on success, -2 when the server answered an error (result
 * holds its body) and -1 when no answer came (result is null, e holds the cause).
 */
public interface JAResultListener<A, B> {
    void onResultBack(A code, B result, IOException e);
}
