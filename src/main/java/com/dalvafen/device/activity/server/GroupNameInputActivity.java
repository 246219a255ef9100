/*
 * Lets the user name a device group: either a new group arriving from GroupChannelSelectActivity
 * with its chosen cameras, or an existing group looked up by its uid extra for editing. The
 * trimmed name is written into the shared GroupSetupInfo, and doFirstTask submits it. Edit mode
 * also offers a link back to channel selection, passing the same setup info so that screen opens
 * in edit mode. Input is capped at 30 bytes as it is typed, and the clear button shows only while
 * text is present.
 */
package com.dalvafen.device.activity.server;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.AddGroup2ServerActivity;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.pojo.GroupSetupInfo;
import com.dalvafen.device.utils.LimitStringTool;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.DeviceGroupInfo;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.bravora.modulesrc.SrcStringManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GroupNameInputActivity extends AddGroup2ServerActivity implements TextWatcher {
    private static final String TAG = "MytaskGroupNameInput";

    @BindView(R2.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R2.id.common_title_right_tv)
    TextView mCommonTitleRightTv;
    @BindView(R2.id.common_title_right_fl)
    FrameLayout mCommonTitleRightFl;
    @BindView(R2.id.group_name_edt)
    EditText mGroupNameEdt;
    @BindView(R2.id.clear_iv)
    ImageView mClearIv;
    @BindView(R2.id.group_manager_ll)
    LinearLayout mGroupManagerLl;
    @BindView(R2.id.group_manager_tv)
    TextView mGroupManagerTv;
    @BindView(R2.id.prompt_tv)
    TextView mPromptTv;

    /**
     * The group name on entry, set only when an existing group is loaded by uid.
     */
    private String mOriginName;

    @Override
    protected int getLayoutId() {
        return R.layout.device_activity_add_group;
    }

    @Override
    protected void init() {
        super.init();
        // Task and timer are set up in both modes, because this screen always submits.
        initTimerHandler();
        initTask(DeviceSetupType.GROUP);
        initData();
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard on leaving if it is serving the name field; a missing
        // InputMethodManager skips this.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (imm.isActive(mGroupNameEdt)) {
            imm.hideSoftInputFromWindow(mGroupNameEdt.getWindowToken(), 0);
        }
    }

    private void initData() {
        Serializable intentData = getIntent().getSerializableExtra("intent_group_setup_info");
        // A setup info extra comes from channel selection for a new group; otherwise the group is
        // loaded through the uid_key extra, its camera IDs are copied, and edit mode is switched
        // on.
        if (intentData instanceof GroupSetupInfo) {
            mSetupInfo = (GroupSetupInfo) intentData;
        } else {
            String uid = getIntent().getStringExtra("uid_key");
            // findGroup must find a group for this uid, because its result is used without a
            // check; the group's name, ID and cameras seed the setup info.
            DeviceGroupInfo deviceGroupInfo = GroupListManager.getDefault().findGroup(uid).getGroupInfo();
            List<Long> selectCameraIds = new ArrayList<>();
            List<CameraInfo> cameralist = deviceGroupInfo.getCameralist();
            if (null != cameralist) {
                for (CameraInfo cameraInfo : cameralist) {
                    selectCameraIds.add(cameraInfo.getCamera_id());
                }
            }
            mSetupInfo = new GroupSetupInfo();
            mSetupInfo.setGroupName(deviceGroupInfo.getName());
            mSetupInfo.setGroupId(deviceGroupInfo.getGroup_id());
            mSetupInfo.setIdList(selectCameraIds);
            mOriginName = deviceGroupInfo.getName();
            mEditMode = true;
        }
    }

    private void initView() {
        bindBack();
        mCommonTitleRightTv.setText(SrcStringManager.SRC_completion);
        mCommonTitleRightFl.setVisibility(View.VISIBLE);
        if (mEditMode) {
            mCommonTitleTv.setText(SrcStringManager.SRC_edit);
            mPromptTv.setText(SrcStringManager.SRC_device_change_group_name);//change group name
            mGroupNameEdt.setText(mSetupInfo.getGroupName());
            // Places the cursor at the end of the prefilled name.
            mGroupNameEdt.setSelection(mSetupInfo.getGroupName().length());
            mGroupManagerTv.setText(SrcStringManager.SRC_device_manage_group);

            mGroupManagerLl.setVisibility(View.VISIBLE);
            // In right-to-left locales the arrow image is turned 180 degrees to mirror its
            // direction.
            if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
                    == ViewCompat.LAYOUT_DIRECTION_RTL) {
                View nextIv = findViewById(R.id.next_iv);
                nextIv.setRotation(180);
            }
        } else {
            mCommonTitleTv.setText(SrcStringManager.SRC_device_group_name);
            mPromptTv.setText(SrcStringManager.SRC_device_group_give_name);
            mGroupNameEdt.requestFocus();
        }
        // The watcher is added after the prefilled text is set, so that initial text skips the
        // byte limit and the clear-button logic.
        mGroupNameEdt.addTextChangedListener(this);
    }

    @OnClick(R2.id.clear_iv)
    public void onClearClicked() {
        mGroupNameEdt.setText("");
    }

    @OnClick(R2.id.common_title_right_fl)
    public void onCompleteClicked() {
        if (mIsFinish) {
            return;
        }
        // The name is trimmed and written back to the field with the cursor at its end; an empty
        // name is still passed on to doFirstTask.
        String groupName = mGroupNameEdt.getText().toString().trim();
        mGroupNameEdt.setText(groupName);
        if (!TextUtils.isEmpty(groupName)) {
            mGroupNameEdt.setSelection(groupName.length());
        }
        mSetupInfo.setGroupName(groupName);
        doFirstTask();
    }

    @OnClick(R2.id.group_manager_ll)
    public void onGroupManageClicked() {
        if (mIsFinish) {
            return;
        }
        // The same setup info is passed on, so channel selection treats this as an edit.
        Intent i = new Intent(this, GroupChannelSelectActivity.class);
        i.putExtra("intent_group_setup_info", mSetupInfo);
        this.startActivity(i);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // LimitStringTool checks the changed text against a 30-byte limit; a non-null result
        // replaces the field text and moves the cursor to its select position.
        LimitStringTool.LimitString limitString = LimitStringTool.limitByteCount(s.toString(), start, before, count, 30);
        if (null != limitString) {
            String currentText = limitString.toString();
            mGroupNameEdt.setText(currentText);
            mGroupNameEdt.setSelection(limitString.getSelectPosition());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear button is visible only while the field has text.
        if (mGroupNameEdt.getText().length() > 0) {
            mClearIv.setVisibility(View.VISIBLE);
        } else {
            mClearIv.setVisibility(View.GONE);
        }
    }
}
