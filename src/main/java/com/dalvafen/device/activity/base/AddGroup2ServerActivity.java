package com.dalvafen.device.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.dalvafen.device.R;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.GroupSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.http.TaskAddGroup;
import com.dalvafen.device.task.http.TaskModifyGroupCamera;
import com.dalvafen.device.task.http.TaskModifyGroupName;
import com.dalvafen.http.pojo.device.DeviceGroupInfo;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the group screens: shows getLayoutId, binds its views and calls init. doFirstTask sends
 * mSetupInfo to the cloud through the chain of tasks that initTask set up, each step only when the
 * setup info calls for it: creating the group, or in edit mode renaming it and changing its
 * cameras. A failed step ends the chain with a toast; the end of the chain goes to onTaskFinish,
 * which returns to the main screen with "intent_group_changed" so that the group list reloads.
 */
public abstract class AddGroup2ServerActivity extends BaseActivity implements OnTaskChangedListener {

    /** How long the whole chain may take before it is given up. */
    private static final long TASK_TIMEOUT_MS = 30000;

    protected GroupSetupInfo mSetupInfo;
    /** An existing group is edited, instead of a new one created. */
    protected boolean mEditMode;
    /** Set once the screen is done; clicks are then ignored. */
    protected boolean mIsFinish;
    protected String mAccessToken;

    private final List<BaseTask> mTasks = new ArrayList<>();
    private int mTaskIndex = -1;
    private Handler mTimerHandler;
    private Unbinder mUnbinder;

    private final Runnable mTimeoutRunnable = () -> {
        if (mTaskIndex >= 0) {
            mTaskIndex = -1;
            dismissLoading();
            showToast(SrcStringManager.SRC_network_anomalies);
        }
    };

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        mAccessToken = UserCache.getInstance().getAccessToken();
        init();
    }

    protected void init() {
    }

    /**
     * Sets up the chain of tasks of the type.
     */
    protected void initTask(DeviceSetupType type) {
        mTasks.clear();
        if (type == DeviceSetupType.GROUP) {
            mTasks.add(new TaskAddGroup(this, DeviceSetupTag.ADD_GROUP, 0));
            mTasks.add(new TaskModifyGroupName(this, DeviceSetupTag.MODIFY_GROUP_NAME, 0));
            mTasks.add(new TaskModifyGroupCamera(this, DeviceSetupTag.MODIFY_GROUP_CAMERA, 0));
        }
        for (BaseTask task : mTasks) {
            task.setCallback(this);
        }
    }

    protected void initTimerHandler() {
        mTimerHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Starts the chain; a chain that is still running is left to end.
     */
    protected void doFirstTask() {
        if (mTaskIndex >= 0 || mTasks.isEmpty()) {
            return;
        }
        showLoading();
        if (mTimerHandler != null) {
            mTimerHandler.postDelayed(mTimeoutRunnable, TASK_TIMEOUT_MS);
        }
        doTaskFrom(0);
    }

    private void doTaskFrom(int index) {
        for (int i = index; i < mTasks.size(); i++) {
            if (isTaskNeeded(mTasks.get(i).getTag())) {
                mTaskIndex = i;
                mTasks.get(i).exec(0L, mAccessToken, mSetupInfo);
                return;
            }
        }
        stopTasks();
        onTaskFinish();
    }

    private boolean isTaskNeeded(DeviceSetupTag tag) {
        switch (tag) {
            case ADD_GROUP:
                return !mEditMode;
            case MODIFY_GROUP_NAME:
                return mEditMode && mSetupInfo.getGroupName() != null;
            case MODIFY_GROUP_CAMERA:
                return mEditMode && (!isEmpty(mSetupInfo.getAddIdList()) || !isEmpty(mSetupInfo.getDeleteIdList()));
            default:
                return false;
        }
    }

    private static boolean isEmpty(List<Long> list) {
        return list == null || list.isEmpty();
    }

    private boolean isChainTask(DeviceSetupTag tag) {
        return mTaskIndex >= 0 && mTasks.get(mTaskIndex).getTag() == tag;
    }

    private void stopTasks() {
        mTaskIndex = -1;
        if (mTimerHandler != null) {
            mTimerHandler.removeCallbacks(mTimeoutRunnable);
        }
        dismissLoading();
    }

    /**
     * The chain has ended, or an edit had nothing to send. A change returns to the main screen
     * (closing the group screens above it); no change just closes this screen.
     */
    protected void onTaskFinish() {
        mIsFinish = true;
        dismissLoading();
        if (mSetupInfo != null && mSetupInfo.isChanged()) {
            Router.build("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity")
                    .with("intent_group_changed", true)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .go(this);
        }
        finish();
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object arg1, boolean lastResult) {
        if (!isChainTask(tag)) {
            return;
        }
        if (!lastResult) {
            stopTasks();
            showToast(R.string.device_group_save_failed);
            return;
        }
        if (tag == DeviceSetupTag.ADD_GROUP && arg1 instanceof DeviceGroupInfo) {
            mSetupInfo.setGroupId(((DeviceGroupInfo) arg1).getGroup_id());
        }
        doTaskFrom(mTaskIndex + 1);
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object arg1) {
        if (isChainTask(tag)) {
            stopTasks();
        }
        showToast(SrcStringManager.SRC_network_anomalies);
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object arg1, long timeout) {
        onTaskError(tag, arg1);
        return true;
    }

    @Override
    protected void onDestroy() {
        stopTasks();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }
}
