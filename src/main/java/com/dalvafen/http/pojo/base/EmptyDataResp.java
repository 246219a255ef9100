package com.dalvafen.http.pojo.base;

/**
 * Answer without data. ack is the status as text, "200" on success; msg describes an error.
 */
public class EmptyDataResp extends BaseInfo {
    private String ack;
    private String msg;

    public String getAck() {
        return ack;
    }

    public String getMsg() {
        return msg;
    }
}
