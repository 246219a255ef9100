package com.bravora.commonutils.helper;

/**
 * Switches of this build of the app.
 */
public class CommonConstant {

    /**
     * Snapshots and recordings are saved in the app's own storage (FileUtil's download folder),
     * which the media scanner does not see, so pictures are copied into the media store.
     */
    public static final boolean ODM_USE_APP_PRIVATE_STORAGE_DIR = true;
}
