package com.dalvafen.bussiness.bus;

import java.io.IOException;

/**
 * The answer to a DataBus request: a code (0 success), the data as text (JSON), or an error.
 */
public abstract class BusCallback {
    public abstract void onDataAvailable(int code, String data, IOException e);
}
