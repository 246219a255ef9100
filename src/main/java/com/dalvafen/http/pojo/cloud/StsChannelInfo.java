package com.dalvafen.http.pojo.cloud;

/**
 * Where a channel's cloud recordings lie: the storage prefix and user id the objects are kept
 * under, the channel and the cloud type.
 */
public class StsChannelInfo {
    private String prefix;
    private String usr_id;
    private int channel;
    private int type;

    public String getPrefix() {
        return prefix;
    }

    public String getUsr_id() {
        return usr_id;
    }

    public int getChannel() {
        return channel;
    }

    public int getType() {
        return type;
    }
}
