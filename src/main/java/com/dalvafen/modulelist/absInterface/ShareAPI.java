package com.dalvafen.modulelist.absInterface;

/**
 * What the user may do with a device shared to them; the owner may do everything.
 * Permission bits: 2 playback, 8 settings and PTZ, 16 alarm messages.
 */
public interface ShareAPI {

    boolean isAllow(int permission);

    default boolean isNotAllow(int permission) {
        return !isAllow(permission);
    }
}
