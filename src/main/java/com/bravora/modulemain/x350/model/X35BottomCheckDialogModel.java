package com.bravora.modulemain.x350.model;

import java.util.List;

/**
 * What a bottom single-choice dialog shows: a title, the options and which one is checked.
 */
public class X35BottomCheckDialogModel {
    private final String title;
    private final List<String> options;
    private int checkedPosition;

    public X35BottomCheckDialogModel(String title, List<String> options, int checkedPosition) {
        this.title = title;
        this.options = options;
        this.checkedPosition = checkedPosition;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getOptions() {
        return options;
    }

    /**
     * -1 when none is checked.
     */
    public int getCheckedPosition() {
        return checkedPosition;
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }
}
