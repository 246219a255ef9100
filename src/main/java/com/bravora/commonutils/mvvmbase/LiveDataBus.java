package com.bravora.commonutils.mvvmbase;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * Screens exchange values through named LiveData channels: a screen posts under a key, and the one
 * observing that key gets it.
 */
public class LiveDataBus {

    private static final LiveDataBus INSTANCE = new LiveDataBus();

    private final Map<String, MutableLiveData<Object>> mBus = new HashMap<>();

    public static LiveDataBus getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        MutableLiveData<Object> data = mBus.get(key);
        if (data == null) {
            data = new MutableLiveData<>();
            mBus.put(key, data);
        }
        return (MutableLiveData<T>) data;
    }

    public synchronized void remove(String key) {
        mBus.remove(key);
    }
}
