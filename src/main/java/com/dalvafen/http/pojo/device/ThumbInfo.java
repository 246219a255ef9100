package com.dalvafen.http.pojo.device;

/**
 * The last picture saved of a device's channel.
 */
public class ThumbInfo {
    private final String path;

    public ThumbInfo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
