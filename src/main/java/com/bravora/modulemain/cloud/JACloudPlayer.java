package com.bravora.modulemain.cloud;

import com.dalvafen.bussiness.player.Player;

/**
 * A player of cloud videos (type 3): it downloads a video's TS parts while playing and tells how
 * many of the list it has read.
 */
public interface JACloudPlayer extends Player {

    interface OnDownloadTSFileListener {
        void onDownload(int readLength, int listLength);
    }

    void setOnDownloadTSFileListener(OnDownloadTSFileListener listener);
}
