package com.dalvafen.http.pojo.base;

import com.google.gson.Gson;

/**
 * Common part of cloud answers: an error code and its description, set when the server refused
 * the request. toString() gives the answer as JSON, with the fields named as the server names them.
 */
public class BaseInfo {
    private int error;
    private String error_description;
    /** The whole answer as the server sent it; not a field of the answer itself. */
    private transient String answer;

    public int getError() {
        return error;
    }

    public String getError_description() {
        return error_description;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }

    /**
     * Keeps the whole answer this object was read from, so toString gives its other fields too.
     */
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    @Override
    public String toString() {
        return answer != null ? answer : new Gson().toJson(this);
    }
}
