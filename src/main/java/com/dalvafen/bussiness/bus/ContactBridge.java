package com.dalvafen.bussiness.bus;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Messages between the parts of a screen by tag: a message sent through a bridge reaches every
 * other registered bridge with the same tag, on the main thread. A sticky message is also kept and
 * handed to a bridge of that tag that registers later.
 */
public class ContactBridge {

    public interface Bridge {
        String bridgeTag();

        Object onContactAvailable(Bundle data);
    }

    private static final List<Bridge> sBridges = new CopyOnWriteArrayList<>();
    private static final Map<String, Bundle> sSticky = new ConcurrentHashMap<>();
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void register(Bridge bridge) {
        if (!sBridges.contains(bridge)) {
            sBridges.add(bridge);
        }
        Bundle sticky = sSticky.get(bridge.bridgeTag());
        if (sticky != null) {
            sHandler.post(() -> bridge.onContactAvailable(sticky));
        }
    }

    public static void unregister(Bridge bridge) {
        sBridges.remove(bridge);
    }

    public static void send(Bridge from, Bundle data) {
        String tag = from.bridgeTag();
        for (Bridge bridge : sBridges) {
            if (bridge != from && tag.equals(bridge.bridgeTag())) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    bridge.onContactAvailable(data);
                } else {
                    sHandler.post(() -> bridge.onContactAvailable(data));
                }
            }
        }
    }

    public static void sendByStick(Bridge from, Bundle data) {
        sSticky.put(from.bridgeTag(), data);
        send(from, data);
    }
}
