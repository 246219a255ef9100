package com.dalvafen.http.pojo.base;

import com.google.gson.Gson;

/**
 * Common part of cloud answers: an error code and its description, set when the server refused
 * the request. toString() gives the answer as JSON, with the fields named as the server names them.
 */
public class BaseInfo {
    private int error;
    private String error_description;

    public int getError() {
        return error;
    }

    public String getError_description() {
        return error_description;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
