package com.dalvafen.device.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * A group being created or edited, handed between the group screens: its id (once it exists),
 * name, cameras, and in edit mode the cameras to add and remove.
 */
public class GroupSetupInfo implements Serializable {
    private String mGroupId;
    private String mGroupName;
    private ArrayList<Long> mIdList;
    private ArrayList<Long> mAddIdList;
    private ArrayList<Long> mDeleteIdList;
    /** False when an edit ended without anything to send. */
    private boolean mChanged = true;

    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(String groupId) {
        mGroupId = groupId;
    }

    /**
     * Null in an edit that leaves the name as it is.
     */
    public String getGroupName() {
        return mGroupName;
    }

    public void setGroupName(String groupName) {
        mGroupName = groupName;
    }

    /**
     * The selected cameras in the order they were selected.
     */
    public List<Long> getIdList() {
        return mIdList;
    }

    public void setIdList(List<Long> idList) {
        mIdList = idList == null ? null : new ArrayList<>(idList);
    }

    public boolean isChanged() {
        return mChanged;
    }

    public void setChanged(boolean changed) {
        mChanged = changed;
    }

    public boolean isContainCameraId(long cameraId) {
        return mIdList != null && mIdList.contains(cameraId);
    }

    /**
     * Whether the selection holds the same cameras as ids, in whatever order.
     */
    public boolean isEqualCameraIds(List<Long> ids) {
        List<Long> own = mIdList == null ? new ArrayList<>() : mIdList;
        List<Long> other = ids == null ? new ArrayList<>() : ids;
        return own.size() == other.size() && new HashSet<>(own).equals(new HashSet<>(other));
    }

    /**
     * Works out the cameras to add (selected, not in originIds) and to remove (in originIds, no
     * longer selected).
     */
    public void genCameraIdDiff(List<Long> originIds) {
        List<Long> origin = originIds == null ? new ArrayList<>() : originIds;
        List<Long> selected = mIdList == null ? new ArrayList<>() : mIdList;
        mAddIdList = new ArrayList<>();
        for (Long id : selected) {
            if (!origin.contains(id)) {
                mAddIdList.add(id);
            }
        }
        mDeleteIdList = new ArrayList<>();
        for (Long id : origin) {
            if (!selected.contains(id)) {
                mDeleteIdList.add(id);
            }
        }
    }

    public List<Long> getAddIdList() {
        return mAddIdList;
    }

    public List<Long> getDeleteIdList() {
        return mDeleteIdList;
    }
}
