package com.dalvafen.http.pojo.device.database;

/**
 * How far the user has read the system messages: messageId holds the creation time (in seconds)
 * of the newest message seen; every message up to it counts as read.
 */
public class ReadSystemMessageInfo {
    private int messageId;

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }
}
