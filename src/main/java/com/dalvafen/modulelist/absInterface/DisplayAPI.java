package com.dalvafen.modulelist.absInterface;

/**
 * The display side of a device.
 */
public interface DisplayAPI {

    DisplayOption getCache();
}
