package com.dalvafen.bussiness.device.dispatcher;

/**
 * Receives the recordings found by a record search, one at a time.
 */
public interface RecordEventDispatchEntry {

    /**
     * One recording: start and end in seconds (the local wall-clock time counted as UTC), the
     * same as yyyyMMddHHmmss texts, its type (1 continuous, 2 motion), its file, the cloud type
     * and object prefix it lies under, and whether it comes from the device's own storage.
     * Returns false to stop the search.
     */
    boolean onRecordAvailable(int startSeconds, int endSeconds, String startTime, String endTime, int recordType,
                              String fileName, int cloudType, String prefix, boolean fromDevice);
}
