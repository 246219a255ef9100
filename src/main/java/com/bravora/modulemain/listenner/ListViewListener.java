/*
 * Callback through which a list view hands a ViewCommand to its listener.
 */
package com.bravora.modulemain.listenner;

import com.bravora.modulemain.pojo.ViewCommand;

public interface ListViewListener {
    void onListViewCallback(ViewCommand message);
}
