package com.bravora.modulemain.helper.display;

/**
 * Numbers shared by the display screens.
 */
public class DisplayConstants {

    /**
     * Screens shown at once for each split mode index.
     */
    public static final int[] SPLIT_MODE = {1, 4, 9, 16};
}
