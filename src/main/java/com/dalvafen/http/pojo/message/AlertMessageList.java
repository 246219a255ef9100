/*
 * Holds one page of alert messages with its paging counters, and merges later pages into itself.
 * addMessage takes a later page and replaces count with that page's total. It moves start forward
 * by the change in total plus the page's list_count. It then appends the page's messages, after
 * dropping any whose time equals a message already held. reset zeroes the counters and empties the
 * list so loading can begin again. Both methods change the shared fields while holding the
 * object's lock, and the other fields are plain values read and written through accessors.
 */
package com.dalvafen.http.pojo.message;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AlertMessageList extends BaseInfo {

    //sts相关参数
    private String sts_token;
    private String sts_key_id;
    private String sts_key_secret;

    //消息总数
    private int count;

    //当前加载的信息条数
    private int list_count;

    //下次加载的起始位置
    private int start;

    /**
     * Messages gathered so far; addMessage creates the list when it is null and is the only code
     * here that adds to it.
     */
    private List<AlertMessageInfo> list;

    //用于标识当前数据由节点获取
    private boolean fromNode;

    //设备名字
    private String devName;

    //缓存的时间
    private long cacheTime;

    private int unread_count;

    //用于标识当前消息数据没有权限
    private boolean isNoPermissionType;

    public String getSts_token() {
        return sts_token;
    }

    public void setSts_token(String sts_token) {
        this.sts_token = sts_token;
    }

    public String getSts_key_id() {
        return sts_key_id;
    }

    public void setSts_key_id(String sts_key_id) {
        this.sts_key_id = sts_key_id;
    }

    public String getSts_key_secret() {
        return sts_key_secret;
    }

    public void setSts_key_secret(String sts_key_secret) {
        this.sts_key_secret = sts_key_secret;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getList_count() {
        return list_count;
    }

    public void setList_count(int list_count) {
        this.list_count = list_count;
    }

    public List<AlertMessageInfo> getList() {
        return list;
    }

    public void setList(List<AlertMessageInfo> list) {
        this.list = list;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public boolean isFromNode() {
        return fromNode;
    }

    public void setFromNode(boolean fromNode) {
        this.fromNode = fromNode;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }

    public boolean isNoPermissionType() {
        return isNoPermissionType;
    }

    public void setNoPermissionType(boolean noPermissionType) {
        isNoPermissionType = noPermissionType;
    }

    /**
     * Merges a later page into this one. For example, with count 50, a page count of 53 and a page
     * list_count of 20, diff is 3 and start moves by 23. While this object's count is still 0,
     * diff stays 0 and start moves only by list_count. list_count itself is never changed here.
     */
    public synchronized void addMessage(AlertMessageList item) {
        if (item == null) {
            return;
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        int diff = 0;
        if (count == 0) {
            count = item.getCount();
        } else {
            diff = item.getCount() - count;
            count = item.getCount();
        }
        start += (diff + item.getList_count());
        // A rise of more than 20 in the total skips the message merge, though count and start have
        // already been updated.
        if (diff > 20) {
            return;
        }
        List<AlertMessageInfo> listItem = item.getList();
        // The duplicate check removes entries from the item's own list object, so the caller sees
        // that list shrink. Messages are matched by time alone, and repeats within the incoming
        // list are not checked against each other.
        if (listItem != null && listItem.size() > 0) {
            int len = list.size();
            for (int i = 0; i < len; i++) {
                AlertMessageInfo info = list.get(i);
                if (info != null) {
                    long curTime = info.getTime();
                    Iterator<AlertMessageInfo> iterator = listItem.iterator();
                    while (iterator.hasNext()) {
                        AlertMessageInfo child = iterator.next();
                        if (child != null && child.getTime() == curTime) {
                            iterator.remove();
                        }
                    }
                }
            }
            // New messages go after the held ones, in the order left in the incoming list.
            list.addAll(listItem);
        }
    }

    /**
     * Clears only the paging counters and the list, in place. The sts values, unread_count,
     * cacheTime, devName and both flags keep their values.
     */
    public synchronized void reset() {
        start = 0;
        count = 0;
        list_count = 0;
        if (list != null) {
            list.clear();
        }
    }
}
