/*
 * Lets the user pick up to 16 camera channels for a device group, either for a new group or for an
 * existing one passed in as a GroupSetupInfo extra. On start it requests the device list and drops
 * shared, third-party, Tuya and port-bearing devices. The remaining devices and their channels go
 * to GroupDeviceRecyclerAdapter, whose callbacks keep the selected count in the title. The
 * title-bar button either passes a new group on to GroupNameInputActivity or, in edit mode,
 * compares the selection with the IDs held on entry and runs the group task only when they differ.
 * Any selection that includes a device whose LTE trial still has uses left is refused.
 */
package com.dalvafen.device.activity.server;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.AddGroup2ServerActivity;
import com.dalvafen.device.adapter.GroupChannelRecyclerAdapter;
import com.dalvafen.device.adapter.GroupDeviceRecyclerAdapter;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.pojo.GroupChannelInfo;
import com.dalvafen.device.pojo.GroupDeviceInfo;
import com.dalvafen.device.pojo.GroupSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.http.TaskRequestDeviceList;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupChannelSelectActivity extends AddGroup2ServerActivity implements GroupChannelRecyclerAdapter.OnGroupItemChangedListener {

    private static final String TAG = "GroupChannelSelect";

    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.common_title_right_tv)
    TextView mCommonTitleRightTv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mCommonTitleRightFl;
    @BindView(R2.id.prompt_ll)
    LinearLayout mEmptyLl;
    @BindView(R2.id.channel_list_rv)
    JARecyclerView mRecyclerView;
    @BindView(R2.id.empty_tv)
    TextView mEmptyTv;

    private GroupDeviceRecyclerAdapter mAdapter;
    private BaseTask mListTask;
    /**
     * Camera IDs the group had on entry in edit mode, copied so that later setIdList calls leave
     * this baseline for change detection untouched; stays null in create mode or when the setup
     * info had no IDs.
     */
    private List<Long> mOriginIdList;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_group_select_channel;
    }

    @Override
    protected void init() {
        super.init();
        // initData must run first: it decides mEditMode, creates the adapter that initView
        // attaches, and starts the device list request.
        initData();
        initView();
        // Only editing needs the group task and timer here; a new group is submitted from the name
        // screen, which sets up its own task.
        if (mEditMode) {
            initTask(DeviceSetupType.GROUP);
            initTimerHandler();
        }
    }

    private void initData() {
        // A setup info extra means an existing group is being edited; without one a fresh, empty
        // GroupSetupInfo starts a new group.
        mSetupInfo = (GroupSetupInfo) getIntent().getSerializableExtra("intent_group_setup_info");
        if (mSetupInfo == null) {
            mSetupInfo = new GroupSetupInfo();
        } else {
            mEditMode = true;
            mSetupInfo.setGroupName(null);
            List<Long> idList = mSetupInfo.getIdList();
            if (idList != null) {
                mOriginIdList = new ArrayList<>();
                mOriginIdList.addAll(idList);
            }
        }
        try {
            // Title shows the selected count, starting at 0; a formatting failure is ignored and
            // leaves the title as it was.
            String tmp = String.format(getSourceString(SrcStringManager.SRC_device_Select_video_channel), 0);
            mCommonTitleTv.setText(tmp);
        } catch (Exception e) {
        }
        mAdapter = new GroupDeviceRecyclerAdapter(this);
        mAdapter.setListener(this);
        // The result comes back to onTaskChanged under the GET_DEVICE_LIST tag, since this
        // activity is the callback.
        mListTask = new TaskRequestDeviceList(this, DeviceSetupTag.GET_DEVICE_LIST, 0);
        mListTask.setCallback(this);
        mListTask.exec(0L, mAccessToken, null, true);
    }

    private void initView() {
        bindBack();
        mCommonTitleRightFl.setVisibility(View.VISIBLE);
        if (mEditMode) {
            // The button reads as completion when editing, because saving happens from this
            // screen, and as next when creating, because naming follows.
            mCommonTitleRightTv.setText(SrcStringManager.SRC_completion);
        } else {
            mCommonTitleRightTv.setText(SrcStringManager.SRC_next);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick(R2.id.common_title_right_fl)
    public void onNextClicked() {
        if (mIsFinish) {
            return;
        }
        List<Long> cameraIdList = mAdapter.getCameraIdList();
        // A group needs at least one camera; an empty or null selection shows a prompt and keeps
        // the screen open.
        if (null == cameraIdList || cameraIdList.size() <= 0) {
            showToast(SrcStringManager.SRC_device_group_least_one_camera);
            return;
        }
        mSetupInfo.setIdList(cameraIdList);

        if (mEditMode) {//编辑模式
            // Unchanged selection: the group is marked unchanged and finished without any server
            // request.
            if (mSetupInfo.isEqualCameraIds(mOriginIdList)) {
                mSetupInfo.setChanged(false);
                onTaskFinish();
            } else {
                // Any selected device still on a usable LTE trial blocks grouping.
                if (checkDeviceStatus()) {
                    JAToast2.makeText(this, getSourceString(SrcStringManager.SRC_free_trial_4G_cannot_grouped)).show();
                    return;
                }
                // The difference from the original IDs is recorded before doFirstTask starts the
                // update.
                mSetupInfo.genCameraIdDiff(mOriginIdList);
                doFirstTask();
            }
        } else {
            if (checkDeviceStatus()) {
                JAToast2.makeText(this, getSourceString(SrcStringManager.SRC_free_trial_4G_cannot_grouped)).show();
                return;
            }
            // New groups carry the filled setup info on to the name screen, which submits it.
            Intent i = new Intent(this, GroupNameInputActivity.class);
            i.putExtra("intent_group_setup_info", mSetupInfo);
            startActivity(i);
        }
    }

    @Override
    public boolean onGroupChannelItemClicked(View view, GroupChannelInfo channelInfo, int selectChannelCount) {
        if (selectChannelCount > 16) {
            showToast(SrcStringManager.SRC_device_group_Upper_limit);
            return false;
        }
        try {
            String tmp = String.format(getSourceString(SrcStringManager.SRC_device_Select_video_channel), selectChannelCount);
            mCommonTitleTv.setText(tmp);
        } catch (Exception e) {
        }
        return true;
    }

    @Override
    public void onGroupItemVisibilityChanged(int position, boolean isVisible) {
        // Scrolls only when an item becomes visible; hiding an item leaves the scroll position
        // alone.
        if (isVisible) {
            mRecyclerView.scrollToPosition(position);
        }
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object cookie, boolean success) {
        switch (tag) {
            case GET_DEVICE_LIST://获取设备列表
                // The cookie carries the DeviceListInfo; a null result leaves the list untouched.
                DeviceListInfo listInfo = (DeviceListInfo) cookie;
                if (listInfo != null) {
                    updateData(listInfo.getList());
                }
                break;
            default:
                super.onTaskChanged(tag, cookie, success);
                break;
        }
    }

    private void updateData(List<DeviceInfo> deviceList) {
        int checkedCount = 0;
        // The index counter is reset before checked channels call writeIndex below, so indices
        // restart on each load; the reset happens even when the list is null.
        GroupChannelInfo.resetGlobalIndex();
        if (deviceList == null) {
            return;
        }
        List<GroupDeviceInfo> devices = new ArrayList<>();
        int deviceCount = 0;
        GroupDeviceInfo expandDevice = null;
        for (DeviceInfo device : deviceList) {
            try {
                // A null or non-numeric share ID throws NumberFormatException, which is swallowed,
                // so such a device is kept.
                long shareId = Long.parseLong(device.getShare_id());
                if (shareId > 0L) {//跳过共享的设备
                    continue;
                }

            } catch (NumberFormatException e) {
            }
            //过滤3rd 字段，为已添加三方设备，则不显示
            if (device.getThirdDeviceInfo() != null) {
                String thirdChannel = device.getThirdDeviceInfo().getThirdChannel();
                if ("2".equals(thirdChannel) || "3".equals(thirdChannel)) {
                    continue;
                }
            }
            // Tuya devices and devices with a non-empty port are left out as well.
            if (device.isTuyaDevice() || !TextUtils.isEmpty(device.getPort())) {
                continue;
            }

            // The thumbnail lookup key is the TUTK ID, falling back to the Esee ID when that is
            // empty.
            String deviceId = device.getTutkid();
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = device.getEseeid();
            }
            List<CameraInfo> cameralist = device.getCameralist();

            List<GroupChannelInfo> groupChannels = new ArrayList<>();
            for (CameraInfo camera : cameralist) {
                GroupChannelInfo channelInfo = new GroupChannelInfo();
                channelInfo.setCameraId(camera.getCamera_id());
                channelInfo.setChannel(camera.getChannel());
                ThumbInfo thumb = ThumbManager.getInstance().getThumb(deviceId, camera.getChannel());
                if (thumb != null) {
                    channelInfo.setThumbPath(thumb.getPath());
                }
                // In edit mode, channels already in the group start checked; writeIndex assigns
                // their order index, and checkedCount feeds the title.
                if (mEditMode && mSetupInfo.isContainCameraId(camera.getCamera_id())) {
                    channelInfo.setChecked(true);
                    channelInfo.writeIndex();
                    ++checkedCount;
                }
                groupChannels.add(channelInfo);
            }
            GroupDeviceInfo groupDevice = new GroupDeviceInfo();
            groupDevice.setName(device.getNickname());
            groupDevice.setChannelList(groupChannels);
            groupDevice.setEseeid(device.getEseeid());
            devices.add(groupDevice);
            // only a single device is expanded by default
            if (++deviceCount == 1 && expandDevice == null) {
                expandDevice = groupDevice;
            } else {
                expandDevice = null;
            }
        }
        //没有设备时展示未添加设备布局
        if (devices.size() > 0) {
            if (expandDevice != null) {
                expandDevice.setExpand(true);
            }
            // The title is only rewritten when something is preselected; otherwise it keeps the 0
            // set in initData.
            if (checkedCount > 0) {
                try {
                    String tmp = String.format(getSourceString(SrcStringManager.SRC_device_Select_video_channel), checkedCount);
                    mCommonTitleTv.setText(tmp);
                } catch (Exception e) {
                }
            }
            // The order is reversed before display, so the last device in the server list appears
            // first.
            Collections.reverse(devices);
            mAdapter.setData(devices);
        } else {
            mEmptyTv.setText(getSourceString(SrcStringManager.SRC_devicelist_group_without_device));
            // The title button is hidden along with showing the empty layout, so nothing can be
            // submitted.
            mCommonTitleRightFl.setVisibility(View.GONE);
            mEmptyLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 检查试用设备状态
     *
     * @return true 选中的设备中有试用套餐仍可使用的设备
     */
    private boolean checkDeviceStatus() {
        if (mSetupInfo == null) {
            return false;
        }
        // Each selected device is looked up in DeviceListManager; IDs not found there are skipped.
        List<String> selectDeviceList = mAdapter.getSelectDeviceList();
        if (selectDeviceList != null) {
            for (String selectDeviceId : selectDeviceList) {
                DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(selectDeviceId);
                // With time set to false, only remaining trial uses count, not the trial end time.
                if (wrapper != null && checkOnTrialStatus(wrapper, false)) {
                    return true;
                }
            }
        }
        return false;
    }

    /*
     * @param time 是否同时检测试用到期时间
     * */
    private boolean checkOnTrialStatus(DeviceWrapper targetDevice, boolean time) {
        if (targetDevice == null) {
            return false;
        }

        LTEAPI api = targetDevice.getLTE();
        if (!api.isSupport()) {
            return false;
        }
        if (!shouldHandleDeviceOnTrialInfo(targetDevice)) {
            return false;
        }

        if (api.hasCanUsePackAfterOnTrial()) {
            return false;
        }

        long stopTime = -1, startTime = -1;
        int useCount = -1, maxCount = -1;
        boolean invalidCount = false, invalidTime = false;
        // Package type 2 reads trial counters from the device; type -1 reads them from
        // IOTOnTrialTipsTool by UID, with remaining uses equal to total minus used, e.g. 10 total
        // and 3 used gives 7. Any other type leaves every value at -1, so the result is false.
        if (api.getPackageType() == 2) {
            stopTime = api.getPackageStopTime();
            startTime = api.getPackageStartTime();
            useCount = api.getPackageCanUseCnt();
            maxCount = api.getPackageTotalCnt();
        } else if (api.getPackageType() == -1) {
            final String uid = targetDevice.getUID();
            stopTime = IOTOnTrialTipsTool.getDefault().getStopTime(uid);
            startTime = IOTOnTrialTipsTool.getDefault().getStartTime(uid);
            maxCount = IOTOnTrialTipsTool.getDefault().getPackageTotalTimes(uid);
            useCount = maxCount - IOTOnTrialTipsTool.getDefault().getPackageUseTimes(uid);
        }
        // A positive total count decides by count alone; only without one do start and stop times
        // apply, with stopTime in seconds and scaled to compare with the millisecond clock.
        if (maxCount > 0) {
            invalidCount = useCount > 0;
        } else if (stopTime > 0 && startTime > 0) {
            invalidTime = System.currentTimeMillis() < stopTime * 1000;
        }
        if (time) {
            return invalidTime || invalidCount;
        } else {
            return invalidCount;
        }

    }

    /**
     * True only when the ODM config enables LTE trial packages, the device has either no options
     * or a non-empty ICCID, and it is either not multi-network or is on GSM.
     */
    private boolean shouldHandleDeviceOnTrialInfo(DeviceWrapper wrapper) {
        if (!JAODMManager.mJAODMManager.getJaMe().isEnableLTEOnTrialPackage()) {
            return false;
        }

        Options options = wrapper.getDevice().getOptions();
        boolean isGSM = true;
        boolean config = true;

        if (options != null && options.supportMultiNet() != null) {
            // The current network style is cached on the wrapper so that the else branch can
            // decide later when options lack multi-network data.
            boolean supportMul = (options.supportMultiNet() != null && options.supportMultiNet());
            config = supportMul;

            isGSM = supportMul && "Gsm".equals(options.getCurNetworkV2());
            if (!TextUtils.isEmpty(options.getCurNetworkV2())) {
                wrapper.getDisplay().getCache().setMultiNetStyle(options.getCurNetworkV2());
            }
            // A multi-network device not currently on GSM still counts as GSM when its configured
            // network mode is GSM.
            if (supportMul && !isGSM && "Gsm".equals(options.getNetworkModeV2(false))) {
                isGSM = true;
            }
        } else {
            // Without live multi-network info the cached style decides: empty means not
            // multi-network, and Gsm means GSM.
            String cachedNetValue = wrapper.getDisplay().getCache().getMultiNetStyle();
            config = !TextUtils.isEmpty(cachedNetValue);
            isGSM = "Gsm".equals(cachedNetValue);
        }
        // Folds the two flags together: true when the device is not multi-network or is on GSM.
        config = !config || isGSM;
        return (options == null || !TextUtils.isEmpty(options.getLTEICCID())) && config;
    }

}
