package com.bravora.modulemain.listenner;

/**
 * Progress of a video conversion: read of total parts, merging once all are read.
 */
public interface OnPlayerPlayListener {

    int onProgressChanged(int read, int total, boolean merging);
}
