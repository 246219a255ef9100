/*
 * A single callback carrying a success flag and a result of type T.
 */
package com.bravora.commonutils.base;

public interface RequestCallback<T> {
    void result(boolean isSuccess, T result);
}
