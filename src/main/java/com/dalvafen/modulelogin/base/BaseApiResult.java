/*
 * Carries the outcome of an API call: a success flag fixed at construction, an error code that
 * starts at 0, and an optional IOException. A network error is shown only by setting the code to
 * NETWORK_ERROR, and the cause can then be stored with setIOException.
 */
package com.dalvafen.modulelogin.base;

import java.io.IOException;

public class BaseApiResult {

    /**
     * 代表网络错误的code
     */
    public static final int NETWORK_ERROR = -999;

    private final boolean isSuccess;
    private int           errorCode = 0;

    private IOException mIOException;

    public BaseApiResult(boolean success) {
        isSuccess = success;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public boolean isNetworkError() {
        return NETWORK_ERROR == errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * 获取IO异常，网络错误为true时使用
     */
    public IOException getIOException() {
        return mIOException;
    }

    /**
     * 设置IO异常
     */
    public void setIOException(IOException ioException) {
        mIOException = ioException;
    }

}
