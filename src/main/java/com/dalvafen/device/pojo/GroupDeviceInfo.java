/*
 * Holds one device's name, id and channels for the group list, and whether its row is expanded.
 * The channel list starts empty and setChannelList turns null into a new empty list, so
 * getChannelList never returns null.
 */
package com.dalvafen.device.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * A device whose channels are offered for a group; expanded shows its channels.
 */
public class GroupDeviceInfo {
    private String mName;
    private String mEseeid;
    private List<GroupChannelInfo> mChannelList = new ArrayList<>();
    private boolean mExpand;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getEseeid() {
        return mEseeid;
    }

    public void setEseeid(String eseeid) {
        mEseeid = eseeid;
    }

    /**
     * Returns the held list itself, so changes made through it change this device's channels.
     */
    public List<GroupChannelInfo> getChannelList() {
        return mChannelList;
    }

    public void setChannelList(List<GroupChannelInfo> channelList) {
        mChannelList = channelList == null ? new ArrayList<>() : channelList;
    }

    public boolean isExpand() {
        return mExpand;
    }

    public void setExpand(boolean expand) {
        mExpand = expand;
    }
}
