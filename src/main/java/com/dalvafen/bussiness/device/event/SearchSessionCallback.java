package com.dalvafen.bussiness.device.event;

import com.dalvafen.bussiness.device.base.MonitorDevice;

/**
 * The end of a record search: 0 when records were found.
 */
public interface SearchSessionCallback {

    void onSearchResult(MonitorDevice device, int error);
}
