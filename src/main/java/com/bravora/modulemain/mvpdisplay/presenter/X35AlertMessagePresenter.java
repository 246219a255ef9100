/*
 * Loads alert-message lists for a set of device UIDs and hands them to the view. It also marks
 * messages read, builds the bundle used to open a message, computes per-day dot marks and re-sends
 * a changed device password. Live requests walk the devices one at a time through each device's
 * alarm component, while cache requests loop over them on a ThreadPool thread. Both paths end in
 * getMessageResult, which sorts the lists, totals unread counts and posts to the view through
 * mHandler. mRequestAllTag and mRequestCache let a newer request or onDetach stop older work, and
 * onDetach nulls mHandler so late callbacks skip the view. The methods depend on init having
 * created mHandler and mRequestAllTag.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.jagles.helper.voice.ThreadPool;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.http.database.request.DeviceDBDataServer;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.http.pojo.message.AlertMessageList;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.base.RequestCallback;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.Opt;
import com.bravora.modulemain.helper.DeviceListHelper;
import com.bravora.modulemain.listenner.ListViewListener;
import com.bravora.modulemain.mvpdisplay.contact.X35AlertMessageContact;
import com.bravora.modulemain.pojo.ViewCommand;
import com.bravora.modulesrc.SrcStringManager;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implements Observer so that every device whose messages are fetched live can forward its status
 * changes to the view through update.
 */
public class X35AlertMessagePresenter extends BasePresenter<X35AlertMessageContact.IView> implements X35AlertMessageContact.Presenter, Observer {

    private static final String TAG = "X35AlertMsgPresenter";

    /**
     * Created lazily by requestTimeAllow with a day-only pattern, so formatting and then parsing a
     * time cuts it down to the start of its day.
     */
    private SimpleDateFormat mDateFormat;
    /**
     * Bound to the looper of the thread that ran init, and every view update is posted through it.
     * onDetach sets it to null, which is why background callbacks copy it into a local and check
     * for null before posting.
     */
    private Handler mHandler;
    /**
     * Generation counter for live requests. Each requestDevMessage call increments it and passes
     * the new value down the chain, and a chain stops once the counter no longer matches. Tags
     * start at 1, so onDetach resetting it to 0 stops every running chain.
     */
    private AtomicInteger mRequestAllTag;

    /**
     * Created on first use by initHelper during the password flow and destroyed in onDetach.
     */
    private DeviceListHelper mListHelper;

    /**
     * Volatile because the ThreadPool loop reads it while other threads clear it.
     * requestDevCacheMessage sets it; getMessageResult and onDetach clear it, so any delivered
     * result or detach stops a running cache load.
     */
    private volatile boolean mRequestCache;
    /**
     * Seven slots passed to updateDayTabDot. Each slot holds the last positive value that any node
     * group reported for that index.
     */
    private int[] groupDotMark;
    /**
     * Holds one count per node group in requestMsgDot; the background thread waits on it for at
     * most six seconds.
     */
    private CountDownLatch mDotNodeGroupCDL;

    @Override
    protected void init() {
        // new Handler() binds to the current thread's looper, so init must run on the thread whose
        // view calls are wanted, normally the main thread.
        mHandler = new Handler();
        mRequestAllTag = new AtomicInteger(0);
    }

    @Override
    public void requestDevMessage(String mode, String[] uids, String[] eventTypes, int start_time, int end_time, int total_count) {
        if (DeviceListManager.getDefault() != null) {
            if (uids.length > 0) {
                if (DeviceListManager.getDefault().getListSize() <= 0) {
                    getView().deviceListEmpty();
                    return;
                }
                final List<DeviceWrapper> devices = new ArrayList<>();
                for (String uid : uids) {
                    final DeviceWrapper tmp = DeviceListManager.getDefault().findDevice(uid);
                    if (tmp != null) {
                        devices.add(tmp);
                    }
                }
                if (devices.isEmpty()) {
                    getView().requestFailed(false);
                } else if (!NetworkUtil.isNetworkConnected(getContext())) {
                    getView().requestFailed(true);
                } else {
                    // incrementAndGet makes any chain still running from an earlier call see a
                    // different tag and stop. The new empty list collects one AlertMessageList per
                    // device.
                    getAllDeviceMessageWithTag(mode, devices, eventTypes, start_time, end_time,
                            total_count, mRequestAllTag.incrementAndGet(), new ArrayList<>());
                }
            } else {
                getView().deviceListEmpty();
            }
        }
    }

    @Override
    public void requestDevCacheMessage(String[] uids, int start_time, int time_mills) {
        if (DeviceListManager.getDefault() == null || uids.length <= 0) {
            return;
        }
        final List<DeviceWrapper> devices = new ArrayList<>();
        for (String uid : uids) {
            final DeviceWrapper tmp = DeviceListManager.getDefault().findDevice(uid);
            if (tmp != null) {
                devices.add(tmp);
            }
        }
        if (devices.isEmpty()) {
            return;
        }
        // Set before the task is queued, so a getMessageResult or onDetach that happens later
        // still cancels this load.
        mRequestCache = true;
        ThreadPool.execute(() -> {
            if (!mRequestCache || DeviceListManager.getDefault() == null) {
                return;
            }

            final List<AlertMessageList> messages = new ArrayList<>();
            for (DeviceWrapper wrapper : devices) {
                if (!mRequestCache) {
                    break;
                }
                wrapper.getAlarm().getCacheMessage(start_time, time_mills, (state, message) -> {
                    if (state && message != null) {
                        messages.add(message);
                    }
                });
            }
            if (mRequestCache) {
                // Mode "other" is not "load_more", so the unread count is refreshed; start_time is
                // passed as the position argument.
                getMessageResult("other", messages, true, start_time);
            }
        });
    }

    @Override
    public Bundle getBundle(AlertMessageList messageList, int position) {
        if (DeviceListManager.getDefault() == null) {
            return null;
        }
        if (messageList.getList() != null && !messageList.getList().isEmpty()
                && !messageList.isNoPermissionType()) {

            final AlertMessageInfo messageInfo = messageList.getList().get(position);
            final String device_id = messageInfo.getEseeid();
            final DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(device_id);
            if (wrapper != null && checkDevStateCorrect(wrapper)) {// 判断设备当前状态
                final Bundle bundle = new Bundle();
                bundle.putString("uid_key", device_id);
                bundle.putInt("channel", messageInfo.getChannel());
                bundle.putInt("from", 7);
                // Entries with a non-positive time are sent without the serialized message.
                if (messageInfo.getTime() > 0) {
                    bundle.putSerializable("extra", messageInfo);
                }
                return bundle;
            }
        }
        return null;
    }

    @Override
    public List<String> getAllSupportDevID() {
        final List<String> devices = new ArrayList<>();
        if (DeviceListManager.getDefault() != null) {
            final List<DeviceWrapper> wrappers = DeviceListManager.getDefault().getList();
            if (!wrappers.isEmpty()) {
                for (final DeviceWrapper wrapper : wrappers) {
                    if (wrapper.getAlarm().isSupport()) {
                        devices.add(wrapper.getUID());
                    }
                }
            }
        }
        return devices;
    }

    @Override
    public boolean isNoSharePermissionDev(String device_id) {
        if (DeviceListManager.getDefault() != null) {
            final DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(device_id);
            // True only for a device that is in the list, came from a share, and whose share lacks
            // isAllow(16). getAllDeviceMessageWithTag applies the same test to decide on a
            // no-permission entry.
            return wrapper != null && wrapper.isFromShare()
                    && !wrapper.getShare().isAllow(16);
        }
        return false;
    }

    /**
     * 在日志界面设备密码错误弹窗输入新密码，更新至服务器
     * @param wrapper 对应设备
     * @param new_pwd 新密码
     */
    @Override
    public void handleModifyPwdToServer(DeviceWrapper wrapper, String new_pwd) {
        final DeviceInfo deviceInfo = wrapper.getInfo();
        // On each early exit the loading dialog is hidden so the view is not left waiting.
        if (deviceInfo == null || DeviceListManager.getDefault() == null) {
            if (getView() != null) {
                getView().hideLoadingDialog();
            }
            return;
        }
        // When the context is null the network check is skipped and the flow goes on.
        if (getContext() != null && !NetworkUtil.isNetworkConnected(getContext())) {
            if (getView() != null) {
                getView().hideLoadingDialog();
            }
            return;
        }
        // The existing connection is dropped before a temporary device tries the new password.
        wrapper.getDevice().disconnect();

        // Copies the identity and capability fields into a fresh DeviceInfo, replacing only the
        // password and a verify value made from the current time, the user and the new password.
        final DeviceInfo tmpInfo = new DeviceInfo();
        tmpInfo.setThirdDeviceInfo(deviceInfo.getThirdDeviceInfo());
        tmpInfo.setEseeid(deviceInfo.getEseeid());
        tmpInfo.setPort(deviceInfo.getPort());
        tmpInfo.setCapabilities(deviceInfo.getCapabilities());
        tmpInfo.setTutkid(deviceInfo.getTutkid());
        tmpInfo.setSystem(deviceInfo.getSystem());
        tmpInfo.setDevice_user(deviceInfo.getDevice_user());
        tmpInfo.setDevice_password(new_pwd);
        tmpInfo.setVerify(DeviceDBDataServer.genDeviceVerify(
                System.currentTimeMillis(), deviceInfo.getDevice_user(), new_pwd));
        tmpInfo.setMonopoly(deviceInfo.getMonopoly());
        tmpInfo.setSerial_id(deviceInfo.getSerial_id());
        tmpInfo.setChannel_count(deviceInfo.getChannel_count());
        final DeviceWrapper tmpWrapper = DeviceListManager.getDefault().createTemporaryDevice(tmpInfo, true);
        tmpWrapper.getDevice().registerEventCallback(new DeviceEventCallback() {
            // Ensures modifyServerPassword runs at most once even if status 6 is reported more
            // than once.
            private final AtomicBoolean mConnected = new AtomicBoolean(false);

            @Override
            public int onRegisterParamGet() {
                return 1;
            }

            @Override
            public void onConnectChanged(MonitorDevice device, int status, int channel) {
                super.onConnectChanged(device, status, channel);
                // Once the view is detached, the callback unregisters itself and ignores the
                // status.
                if (getView() == null) {
                    tmpWrapper.getDevice().unregisterEventCallback(this);
                    return;
                }
                // Statuses 0, 1 and any unlisted value keep the callback registered to await later
                // changes. Statuses 6, 10, 2, 17 and 11 unregister it after handling.
                boolean release = true;
                switch (status) {
                    case 0:
                    case 1:
                        release = false;
                        break;
                    case 6:
                        if (mConnected.getAndSet(true)) {
                            return;
                        }
                        initHelper();
                        // The result hides the loading dialog after two nested posts, and each
                        // post checks again that the view is still attached. The listener set up
                        // in initHelper also reacts to the helper's completion message.
                        mListHelper.modifyServerPassword(wrapper, new_pwd, 1, message -> {
                            final Handler handler = mHandler;
                            if (handler == null) {
                                return;
                            }
                            handler.post(() -> {
                                if (getView() == null) {
                                    return;
                                }
                                if (mHandler != null) {
                                    mHandler.post(() -> {
                                        if (getView() == null) {
                                            return;
                                        }
                                        getView().hideLoadingDialog();
                                    });
                                }
                            });
                        });
                        break;
                    case 10:
                        if (mHandler != null) {
                            mHandler.post(() -> {
                                if (getView() == null) {
                                    return;
                                }
                                getView().hideLoadingDialog();
                                getView().showToast(SrcStringManager.SRC_password_not_match);
                            });
                        }
                        break;
                    case 2:
                    case 17:
                        if (mHandler != null) {
                            mHandler.post(() -> {
                                if (getView() == null) {
                                    return;
                                }
                                getView().hideLoadingDialog();
                                getView().showToast(SrcStringManager.SRC_myDevice_deviceStatus_authFail);
                            });
                        }
                        break;
                    case 11:
                        if (mHandler != null) {
                            mHandler.post(() -> {
                                if (getView() == null) {
                                    return;
                                }
                                getView().hideLoadingDialog();
                                getView().showToast(SrcStringManager.SRC_connection_timeout);
                            });
                        }
                        break;
                    default:
                        release = false;
                }
                if (release) {
                    tmpWrapper.getDevice().unregisterEventCallback(this);
                }
            }
        });
        // The callback is registered before connect, so status changes from the start of the
        // connection reach it.
        tmpWrapper.getDevice().connect();
    }

    @Override
    public void readAllMessage(List<AlertMessageList> messages, RequestCallback<List<AlertMessageList>> callback) {
        if (messages == null || messages.isEmpty()) {
            if (callback != null) {
                callback.result(false, null);
            }
            return;
        }
        ThreadPool.execute(() -> {
            for (AlertMessageList messageList : messages) {
                // Skips placeholder lists, meaning those with no count or a single entry whose
                // time is 0, such as the fallback lists built in getAllDeviceMessageWithTag.
                if (messageList.getList_count() <= 0 || (messageList.getList_count() == 1
                        && messageList.getList().get(0).getTime() == 0)) {
                    // messageList 默认值
                    continue;
                }
                final List<AlertMessageInfo> messageInfos = messageList.getList();
                String devID = null;
                if (messageInfos != null && !messageInfos.isEmpty()) {
                    // Marks every entry read; devID ends up as the UID of the last entry and is
                    // used to find the device.
                    for (int i = 0; i < messageInfos.size(); i++) {
                        devID = messageInfos.get(i).getEseeid();
                        messageInfos.get(i).setRead(true);
                    }
                }
                if (!TextUtils.isEmpty(devID) && DeviceListManager.getDefault() != null) {
                    final DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(devID);
                    if (wrapper != null) {
                        wrapper.getAlarm().readAllMessage(messageList);
                        wrapper.getAlarm().clearUnreadCount(messageList);
                    }
                }
                // Zeroed even when the device is not found, so the view's count drops either way.
                messageList.setUnread_count(0);
            }
            if (getView() == null) {
                return;
            }
            final Handler handler = mHandler;
            if (callback != null && handler != null) {
                handler.post(() -> {
                    if (getView() == null) {
                        return;
                    }
                    callback.result(true, messages);
                });
            }
        });
    }

    @Override
    public void readMessage(AlertMessageList messageList, int position, RequestCallback<AlertMessageList> callback) {
        if (messageList != null && !messageList.getList().isEmpty()
                && messageList.getList().size() > position) {
            ThreadPool.execute(() -> {
                // A placeholder list is left unchanged, yet the callback below still reports true.
                if (messageList.getList_count() <= 0 || (messageList.getList_count() == 1
                        && messageList.getList().get(0).getTime() == 0)) {
                    // messageList 默认值
                } else {
                    final AlertMessageInfo info = messageList.getList().get(position);
                    if (info != null) {
                        info.setRead(true);
                        final String devID = info.getEseeid();
                        if (!TextUtils.isEmpty(devID) && DeviceListManager.getDefault() != null) {
                            final DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(devID);
                            if (wrapper != null) {
                                wrapper.getAlarm().readMessage(info);
                                wrapper.getAlarm().clearUnreadCount(messageList);
                            }
                        }
                    }
                    // The whole list's unread count is set to 0, not reduced by one, in line with
                    // clearUnreadCount on the device side.
                    messageList.setUnread_count(0);
                }
                if (getView() == null) {
                    return;
                }
                final Handler handler = mHandler;
                if (callback != null && handler != null) {
                    handler.post(() -> {
                        if (getView() == null) {
                            return;
                        }
                        callback.result(true, messageList);
                    });
                }
            });
        } else if (callback != null) {
            callback.result(false, null);
        }
    }

    @Override
    public boolean requestTimeAllow(int time) {
        if (mDateFormat == null) {
            mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        }
        Date nowDate = mDateFormat.parse(mDateFormat.format(new Date()), new ParsePosition(0));
        Date temp = mDateFormat.parse(mDateFormat.format(time * 1000L), new ParsePosition(0));
        if (nowDate != null && temp != null) {
            int now = (int) (nowDate.getTime() / 1000);
            int ss = (int) (temp.getTime() / 1000);
            return now - ss < (3 * 24 * 60 * 60);
        } else {
            return true;
        }
    }

    /**
     * 判断设备当前状态
     * @param wrapper 对应设备
     * @return true 该设备状态无异常 false 该设备状态有异常，需阻止跳转
     */
    private boolean checkDevStateCorrect(DeviceWrapper wrapper) {
        // Only the wrong-username-or-password state blocks navigation. Shared devices, and devices
        // whose monopoly field is "1", get showDevPwdIncorrect; other devices get
        // shouldInputNewPwdForDev.
        if (wrapper.getConnectDescription() == SrcStringManager.SRC_devicelist_wrong_user_name_password) {
            if (wrapper.isFromShare()) { // 分享过来的设备
                getView().showDevPwdIncorrect(wrapper);
            } else {
                if ("1".equals(wrapper.getInfo().getMonopoly())) {
                    getView().showDevPwdIncorrect(wrapper);
                } else {
                    getView().shouldInputNewPwdForDev(wrapper);
                }
            }
            return false;
        }
        return true;
    }

    private void getAllDeviceMessageWithTag(final String mode, final List<DeviceWrapper> devices,
                                            final String[] eventTypes, final int start_time,
                                            final int end_time, final int total_count,
                                            final int tag, final List<AlertMessageList> messages) {
        if (devices != null && !devices.isEmpty()) {
            // Checked before each device is taken. A newer request or onDetach empties both lists
            // and ends the chain without delivering.
            if (mRequestAllTag.get() != tag) {
                devices.clear();
                messages.clear();
                return;
            }
            final DeviceWrapper tmp = devices.remove(0);
            // Devices without alarm support, or requests whose start_time falls outside
            // requestTimeAllow, are skipped and add no entry.
            if (!allowRequestMessage(tmp, start_time)) {
                getAllDeviceMessageWithTag(mode, devices, eventTypes, start_time, end_time, total_count, tag, messages);
            } else {
                // The single entry carries only the UID, which keeps getList().get(0) valid for
                // the sort in getMessageResult and lets getBundle refuse it through
                // isNoPermissionType.
                if (tmp.isFromShare() && !tmp.getShare().isAllow(16)) {
                    // 分享出来的设备，如果节点端没有日志订阅权限，则显示“无权查看报警消息”的提示条目
                    AlertMessageList resultList = new AlertMessageList();
                    resultList.setCount(0);
                    resultList.setList_count(0);
                    resultList.setDevName(tmp.getNickname());
                    resultList.setStart(start_time);
                    resultList.setNoPermissionType(true);

                    final List<AlertMessageInfo> messageInfos = new ArrayList<>();
                    AlertMessageInfo tmpInfo = new AlertMessageInfo();
                    tmpInfo.setEseeid(tmp.getUID());
                    messageInfos.add(tmpInfo);
                    resultList.setList(messageInfos);
                    messages.add(resultList);
                    getAllDeviceMessageWithTag(mode, devices, eventTypes, start_time, end_time, total_count, tag, messages);
                    return;
                }

                // Registered here so that update forwards this device's status changes; onDetach
                // removes the presenter from every device in the list.
                tmp.addObserver(this);
                tmp.getAlarm().updatePMNodeIfNeed();
                tmp.getAlarm().refreshAlertMessage(
                        null,
                        start_time,
                        end_time,
                        total_count > 0 ? total_count : end_time,
                        eventTypes,
                        null,
                        (state, result) -> {
                            AlertMessageList resultList;
                            if (state && result != null) {
                                resultList = result;
                            } else {
                                // On failure, a fallback list with count 0 and one UID-only entry
                                // keeps the device in the results. readAllMessage and readMessage
                                // treat such a list as a placeholder.
                                resultList = new AlertMessageList();
                                resultList.setCount(0);
                                resultList.setList_count(0);
                                resultList.setDevName(tmp.getNickname());
                                resultList.setStart(start_time);

                                final List<AlertMessageInfo> messageInfos = new ArrayList<>();
                                AlertMessageInfo tmpInfo = new AlertMessageInfo();
                                tmpInfo.setEseeid(tmp.getUID());
                                messageInfos.add(tmpInfo);
                                resultList.setList(messageInfos);
                            }
                            messages.add(resultList);
                            getAllDeviceMessageWithTag(mode, devices, eventTypes, start_time, end_time, total_count, tag, messages);
                        });
            }
        } else {
            getMessageResult(mode, messages, false, start_time);
        }
    }

    private void getMessageResult(String mode, final List<AlertMessageList> results,
                                  final boolean isCache, final int pos) {
        // Clearing the flag here also stops any cache load that is still running once a live
        // result arrives.
        mRequestCache = false;
        Collections.sort(results, (o1, o2) -> {
            long list1_time = o1.getList().get(0).getTime();
            long list2_time = o2.getList().get(0).getTime();
            return Long.compare(list2_time, list1_time);
        });

        // 根据全部设备报警消息的未读条数，动态更新菜单栏上未读条目的数量显示
        int unreadCount = 0;
        for (AlertMessageList result : results) {
            unreadCount += result.getUnread_count();
        }

        // If the handler or view is already gone, the result is dropped; the sort and the sum have
        // still run.
        if (mHandler == null || getView() == null) {
            return;
        }
        int finalUnreadCount = unreadCount;
        mHandler.post(() -> {
            if (getView() == null) {
                return;
            }
            // load_more results leave the unread badge as it is; every other mode replaces it with
            // the sum of this batch.
            if (!"load_more".equals(mode)) {
                // 更新未读数
                getView().updateUnreadCount(finalUnreadCount);
            }
            getView().messageArrived(results, isCache, pos);
        });
    }

    private boolean allowRequestMessage(DeviceWrapper wrapper, int start_time) {
        // Supported devices pass only when start_time lies inside the requestTimeAllow window.
        if (!wrapper.getAlarm().isSupport()) {
            return false;
        }
        return requestTimeAllow(start_time);
    }

    private void initHelper() {
        if (mListHelper == null) {
            mListHelper = new DeviceListHelper();
            // The cast requires the current activity to be an AppCompatActivity; a different type
            // throws ClassCastException.
            AppCompatActivity activity = (AppCompatActivity) ApplicationHelper.getInstance().getCurrentActivity();
            mListHelper.init(activity, activity.getSupportFragmentManager(), new ListViewListener() {
                @Override
                public void onListViewCallback(ViewCommand message) {
                    if (getView() == null) {
                        return;
                    }
                    switch (message.type) {
                        // Only type 17 is handled here. The loading dialog is hidden and the
                        // device_pwd_changed broadcast is sent whatever the result; the failure
                        // toast appears only when result is not 1.
                        case 17: {// 修改服务器密码完成 但服务器不一定会执行成功
                            mHandler.post(() -> {
                                if (getView() == null) {
                                    return;
                                }
                                getView().hideLoadingDialog();
                                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("device_pwd_changed"));
                                if (message.result == 1) {
                                    //修改成功
                                } else {
                                    getView().showToast(SrcStringManager.SRC_password_change_failure);
                                }
                            });
                            break;
                        }
                    }
                }
            });
        }
    }

    @Override
    public void requestMsgDot(int start_time) {
        if (DeviceListManager.getDefault() == null || DeviceListManager.getDefault().getListSize() <= 0
                || !NetworkUtil.isNetworkConnected(getContext())) {
            getView().updateDayTabDot(new int[]{0, 0, 0, 0, 0, 0, 0});
            return;
        }
        List<String> supportDevIds = getAllSupportDevID();
        // 获取 根据nodeip分组的支持订阅日志的uid集合
        final Map<String, String> nodeDevMaps = new HashMap<>();
        for (String devId : supportDevIds) {
            final DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(devId);
            if (wrapper == null) {
                continue;
            }
            // Devices with an empty node string are logged and left out of every group.
            final String nodeIP = wrapper.getAlarm().getPMNode();
            if (TextUtils.isEmpty(nodeIP)) {
                Log.w(TAG, "requestMsgDot: " + devId + " has empty node ip!");
                continue;
            }
            final String uidList = nodeDevMaps.get(nodeIP);
            if (uidList == null) {
                // Builds a comma-joined list of quoted UIDs per node; for example, node n1 with a
                // and b gives "a","b" with the quotes, later wrapped in square brackets.
                nodeDevMaps.put(nodeIP, "\"" + devId + "\"");
            } else {
                nodeDevMaps.put(nodeIP, uidList + ",\"" + devId + "\"");
            }
        }

        ThreadPool.execute(() -> {
            // The latch and marks are rebuilt on the pool thread for each call. With no groups the
            // count is 0, so await returns at once and seven zeros are posted.
            mDotNodeGroupCDL = new CountDownLatch(nodeDevMaps.size());
            groupDotMark = new int[]{0, 0, 0, 0, 0, 0, 0};
            for (Map.Entry<String, String> entry : nodeDevMaps.entrySet()) {
                final DeviceWrapper tmp = Opt.of(entry.getValue())
                        // 将多个uid 解析成字符串列表
                        .map(s -> {
                            final List<String> list = new ArrayList<>();
                            // Reverses the join above by splitting on commas and removing the
                            // quotes to get back the bare UIDs.
                            final String[] parts = s.split(",");
                            for (String part : parts) {
                                list.add(part.replace("\"", ""));
                            }
                            return list;
                        })
                        // 找到某个可用的 DeviceWrapper
                        .map(list -> {
                            // The first UID still found in the device list carries the query for
                            // its whole group; if none is found, null is passed on and
                            // checkDotByNodeIPGroup only counts down.
                            for (String uid : list) {
                                final DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(uid);
                                if (wrapper != null) {
                                    return wrapper;
                                }
                            }
                            return null;
                        })
                        .get();
                checkDotByNodeIPGroup(tmp, start_time,
                        // 形如["uid1", "uid2"]的json格式字符串
                        "[" + entry.getValue() + "]");
            }
            if (mDotNodeGroupCDL != null) {
                try {
                    // A timeout does not throw; after six seconds the marks are posted as they
                    // stand, even if some groups have not answered.
                    mDotNodeGroupCDL.await(6, TimeUnit.SECONDS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            final Handler handler = mHandler;
            if (handler != null) {
                handler.post(() -> {
                    if (getView() != null) {
                        getView().updateDayTabDot(groupDotMark);
                    }
                });
            }
        });
    }

    private void checkDotByNodeIPGroup(DeviceWrapper wrapper, int start_time, String devIDs) {
        // A missing wrapper still counts down, so one bad group does not hold the wait for its
        // full timeout.
        if (wrapper == null) {
            if (mDotNodeGroupCDL != null) {
                mDotNodeGroupCDL.countDown();
            }
            return;
        }
        wrapper.getAlarm().checkExistMessage(start_time, devIDs, (state, dots) -> {
            // When the handler or view is gone at callback time, the latch is not counted down and
            // the waiting thread ends on its six-second timeout.
            if (mHandler == null || getView() == null) {
                return;
            }
            mHandler.post(() -> {
                if (getView() == null) {
                    return;
                }
                if (dots != null) {
                    if (mHandler != null) {
                        mHandler.post(() -> {
                            // Only positive values overwrite, up to the shorter length. For
                            // example, marks {0,2,0,…} merged with dots {1,0,3} become {1,2,3,…}.
                            int mark = Math.min(dots.length, groupDotMark.length);
                            for (int i = 0; i < mark; i++) {
                                if (dots[i] > 0) {
                                    groupDotMark[i] = dots[i];
                                }
                            }

                            // Counting down after the merge means that, once the latch reaches
                            // zero, every answered group's values are already in groupDotMark.
                            if (mDotNodeGroupCDL != null) {
                                mDotNodeGroupCDL.countDown();
                            }
                        });
                    }
                } else {
                    if (mDotNodeGroupCDL != null) {
                        mDotNodeGroupCDL.countDown();
                    }
                }
            });
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (mRequestAllTag != null) {
            // Tags handed out are at least 1, so 0 never matches and every live chain stops at its
            // next step.
            mRequestAllTag.set(0);
        }

        if (mHandler != null) {
            // Drops posts still queued; nulling the field makes the background callbacks skip
            // their view work.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        mRequestCache = false;

        if (mListHelper != null) {
            mListHelper.destroy();
            mListHelper = null;
        }

        if (DeviceListManager.getDefault() != null) {
            List<DeviceWrapper> deviceList = DeviceListManager.getDefault().getList();
            // The early return sits after every other cleanup step, so an empty list skips only
            // the observer removal.
            if (deviceList == null || deviceList.isEmpty()) {
                return;
            }
            for (DeviceWrapper deviceWrapper : deviceList) {
                deviceWrapper.removeObserver(this);
            }
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (getView() == null || !(arg instanceof DeviceWrapper)) {
            return;
        }
        DeviceWrapper deviceWrapper = (DeviceWrapper) arg;
        getView().receiveDevStatusChange(deviceWrapper);
    }
}
