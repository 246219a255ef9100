package com.dalvafen.modulelist.absInterface;

/**
 * The device's alarm messages as the list shows them: how many are unread.
 */
public interface AlarmAPI {

    int getUnreadCount();

    /**
     * The unread messages were opened: the count starts again from 0.
     */
    void updateUnreadCount();
}
