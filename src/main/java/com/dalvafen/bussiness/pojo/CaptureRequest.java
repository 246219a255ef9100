package com.dalvafen.bussiness.pojo;

/**
 * A snapshot asked for: the file it goes to, the code its result comes back with, and which part
 * takes it (0 the player, 1 the render pipe).
 */
public class CaptureRequest {

    public int code;
    public int type;
    private final String mAbsolutePath;

    public CaptureRequest(String absolutePath) {
        mAbsolutePath = absolutePath;
    }

    public String getAbsolutePath() {
        return mAbsolutePath;
    }

    /**
     * Whether a result with this code answers this request.
     */
    public boolean is(int code) {
        return this.code == code;
    }
}
