/*
 * Shows a list of device groups in a RecyclerView and turns item clicks into presenter calls or
 * Router navigation. init builds the adapter with one placeholder item, wires the listeners,
 * registers a local DEVICE_REMOVED receiver and asks the presenter for data. The presenter answers
 * through handleListData, handleGroupAdd, handleGroupDelete, refreshItem and the toast, loading
 * and share callbacks. Scrolling and layout passes recompute a header-based alpha, which is
 * reported to mRefreshCallback only while the fragment is resumed. A DEVICE_REMOVED broadcast only
 * sets mNeedFreshList, and the next onResume does the reload.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chenenyu.router.Router;
import com.dalvafen.bussiness.helper.ProcessDetectHelper;
import com.dalvafen.http.log.collector.GlobalPVStsLog;
import com.dalvafen.modulelist.pojo.list.ListItemInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.X35GroupListAdapter;
import com.bravora.modulemain.base.BaseRefreshMVPFragment;
import com.bravora.modulemain.decoration.X35ListItemDecoration;
import com.bravora.modulemain.dialog.ShareDeviceDialog;
import com.bravora.modulemain.listenner.OnItemChangedListener;
import com.bravora.modulemain.mvpdisplay.contact.X35GroupListContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35GroupListPresenter;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X35GroupListFragment extends BaseRefreshMVPFragment implements X35GroupListContact.IView {

    private static final String TAG = "X35GroupListFragment";

    @BindView(R2.id.main_group_lv)
    RecyclerView mListRv;

    /**
     * Created with the fragment and registered in addPresenters. Every list request and group
     * action goes through this one instance.
     */
    private final X35GroupListContact.Presenter mPresenter = new X35GroupListPresenter();

    private X35GroupListAdapter mListAdapter;

    private Handler mHandler;

    /**
     * The receiver sets this and onResume consumes and clears it, so a removal seen while paused
     * causes one reload on return.
     */
    private boolean mNeedFreshList;

    private CommonTipDialog mDeleteDialog;

    /**
     * The last alpha sent to mRefreshCallback, which getAlpha also returns. handleChangeAlpha
     * compares against it so scrollChange fires only when the value actually changes.
     */
    private float mAlpha;

    /**
     * True between onResume and onPause. handleChangeAlpha does nothing while it is false.
     */
    private boolean mFocus;

    /**
     * Created on the first share and reused afterwards, so its click listener is attached only
     * once.
     */
    private ShareDeviceDialog mShareDialog;

    private final OnItemChangedListener mOnItemChangedListener = new OnItemChangedListener() {
        @Override
        public void onItemCheckChanged(View convertView, ListItemInfo itemInfo, int position, boolean isChecked, int checkedCount) {
            //do nothing;
        }

        @Override
        public void onItemClicked(View view, ListItemInfo itemInfo, int position, int command, Object... args) {
            // command selects the action, and values outside 1 to 5 are ignored. Commands 1 to 4
            // cast itemInfo to DeviceWrapper, so those items must be device wrappers.
            switch (command) {
                case 2:
                    showDeleteGroupDialog((DeviceWrapper) itemInfo);
                    break;
                case 3:
                    // A null bundle from the presenter means no navigation happens.
                    Bundle bundle = mPresenter.editGroup((DeviceWrapper) itemInfo);
                    if (bundle != null) {
                        Router.build("com.dalvafen.device.activity.server.GroupNameInputActivity")
                                .with(bundle)
                                .go(X35GroupListFragment.this);
                    }
                    break;
                case 1:
                case 4:
                    DeviceWrapper device = (DeviceWrapper) itemInfo;
                    // Marks the device busy before building the play bundle. Commands 1 and 4
                    // share this path and differ only in the flag given to handleGroupPlay, which
                    // is true for 4.
                    mPresenter.changeBatteryBusy(device, true);
                    Bundle bundles = mPresenter.handleGroupPlay(device, command == 4);
                    if (bundles != null) {
                        Router.build("com.bravora.modulemain.mvpdisplay.activity.X35CommonDisplayActivity")
                                .with(bundles).go(X35GroupListFragment.this);
                    }
                    break;
                case 5:
                    // CLEAR_TOP returns to an existing X35MainActivity and closes the activities
                    // above it instead of stacking a new one. from is passed as 27.
                    Router.build("com.bravora.modulemain.mvpdisplay.activity.X35MainActivity")
                            .with("from", 27)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .go(X35GroupListFragment.this);
                    break;
            }
        }

        @Override
        public void onChannelItemClicked(View view, ListItemInfo itemInfo, int position, int channelIndex, int command) {
            //do nothing;
        }

        @Override
        public void onTextChange(ListItemInfo itemInfo, int position, int command, CharSequence content) {
            //do nothing;
        }

        @Override
        public void onItemAttach(ListItemInfo itemInfo, int position) {
            //do nothing;
        }

        @Override
        public void onItemThirdAdClicked(ListItemInfo itemInfo, int position, int command) {
            //do nothing;
        }
    };

    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // An intent with no action returns here, because a switch on a null String throws.
            if (action == null) {
                return;
            }
            switch (action) {
                case "DEVICE_REMOVED":
                    mNeedFreshList = true;
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_x35_group_list;
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    @Override
    protected void init() {
        super.init();
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        mHandler = new Handler();
    }

    private void initView() {
        // Without a context the adapter is never created, which is why initEvent checks
        // mListAdapter before attaching the listener.
        if (getContext() == null) {
            return;
        }

        mListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mListAdapter = new X35GroupListAdapter(getContext(), mODMStyle);
        mListRv.setAdapter(mListAdapter);
        // Items are spaced by 14dp. The second argument is 0 in ODM style and otherwise minus 76dp
        // converted to pixels.
        mListRv.addItemDecoration(new X35ListItemDecoration((int) DisplayUtil.dip2px(getContext(), 14f),
                mODMStyle ? 0: (int) -DisplayUtil.dip2px(getContext(), 76f)));
        if (mListRv.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator)mListRv.getItemAnimator()).setSupportsChangeAnimations(false);//取消item刷新动画
        }
        // Until the presenter replies, the list holds a single item of view type 18.
        // handleListData later replaces the whole list.
        List<ListItemInfo> items = new ArrayList<>();
        ListItemInfo itemInfo = new ListItemInfo();
        itemInfo.setViewType(18);
        items.add(itemInfo);
        mListAdapter.updateListItems(items);
        // Only the non-ODM style adds a header view.
        if (!mODMStyle) {
            mListAdapter.addHeaderView();
        }
    }

    private void initEvent() {
        if (mListAdapter != null) {
            mListAdapter.setOnItemChangedListener(mOnItemChangedListener);
        }
        mListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (getContext() == null) {
                    return;
                }
                // Glide requests are paused while a fling settles and resumed when scrolling
                // stops. During a finger drag the current state is left as it is.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Glide.with(X35GroupListFragment.this.getContext()).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Glide.with(X35GroupListFragment.this.getContext()).pauseRequests();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                handleChangeAlpha();
            }
        });
        // Alpha is also recomputed after layout passes, so it stays correct when data updates move
        // items without any scroll. A zero height means the list has not been laid out yet.
        mListRv.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
           if (mListRv.getHeight() > 0) {
               handleChangeAlpha();
           }
        });
        // The receiver is registered only when a context exists. onDestroyView unregisters it
        // under the same check.
        if (getContext() != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("DEVICE_REMOVED");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mBroadcastReceiver, intentFilter);
        }
        // First data request. The result arrives later through handleListData.
        mPresenter.requestListData();
    }

    /**
     * Derives alpha from how far the first visible item, when it has view type 16, has moved above
     * the window top: alpha = upward offset × 2.205 / header height, capped at 1, and 0 while the
     * top is at or below 0. For a header height of 200, a top at −50 gives 50 × 2.205 / 200 ≈
     * 0.55, and a top at −100 gives 1.10, which is capped to 1. Any other first item gives 1.
     */
    private void handleChangeAlpha() {
        if (mListRv != null && mListRv.getLayoutManager() != null && mFocus) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mListRv.getLayoutManager();
            int firstItem = layoutManager.findFirstVisibleItemPosition();
            // -1 means there is no visible item, for example in an empty list, and leaves mAlpha
            // unchanged.
            if (firstItem > -1) {
                ListItemInfo itemInfo = mListAdapter.getItem(firstItem);
                float alpha = 1f;
                if (itemInfo != null && itemInfo.getViewType() == 16) {
                    View headerView = layoutManager.findViewByPosition(firstItem);
                    // A header that is not found or not yet measured leaves mAlpha as it was,
                    // which also avoids dividing by a zero height.
                    if (headerView != null && headerView.getHeight() > 0) {
                        int[] scrollLocation = new int[2];
                        // Window coordinates are used, so a negative y means the header's top is
                        // above the window's top edge.
                        headerView.getLocationInWindow(scrollLocation);
                        if (scrollLocation[1] < 0) {
                            alpha = ((-scrollLocation[1]) * 2.205f / headerView.getHeight());
                            if (alpha > 1f) {
                                alpha = 1f;
                            }
                        } else {
                            alpha = 0f;
                        }
                        if (alpha != mAlpha) {
                            mAlpha = alpha;
                            if (mRefreshCallback != null) {
                                mRefreshCallback.scrollChange(alpha);
                            }
                        }
                    }
                } else if (1f != mAlpha) {
                    mAlpha = 1f;
                    if (mRefreshCallback != null) {
                        mRefreshCallback.scrollChange(mAlpha);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters while the context is still available, mirroring the registration in
        // initEvent.
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mBroadcastReceiver);
        }
        super.onDestroyView();
        if (mHandler != null) {
            // Passing null removes every pending callback and message on this handler.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // The delete dialog is dismissed and dropped, so a later showDeleteGroupDialog builds a
        // new one for the current activity.
        if (mDeleteDialog != null) {
            if (mDeleteDialog.isShowing()) {
                mDeleteDialog.dismiss();
            }
            mDeleteDialog = null;
        }
        if (mShareDialog != null) {
            if (mShareDialog.isShowing()) {
                mShareDialog.dismiss();
            }
            mShareDialog = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mPresenter.onNewIntent(intent);
    }

    @Override
    public void showToast(int resId) {
        showToast(getSourceString(resId));
    }

    @Override
    public void showToast(String message) {
        showToast(message, false);
    }

    @Override
    public void showToast(int resId, boolean showLong) {
        showToast(getSourceString(resId), showLong);
    }

    @Override
    public void showToast(String message, boolean showLong) {
        showToast(message, showLong, -1);
    }

    /**
     * Every showToast overload ends here. A missing context or an empty message shows nothing, and
     * the shorter overloads pass a dismissDelay of -1.
     */
    @Override
    public void showToast(String message, boolean showLong, int dismissDelay) {
        if (getContext() == null || TextUtils.isEmpty(message)) {
            return;
        }
        if (showLong) {
            JAToast.show(getContext(), message, dismissDelay, Toast.LENGTH_LONG);
        } else {
            JAToast.show(getContext(), message, dismissDelay, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.requestListData();
    }

    @Override
    public float getAlpha() {
        return mAlpha;
    }

    @Override
    public void handleListData(List<DeviceWrapper> data, boolean isMove) {
        // Only updates where isMove is false call refreshComplete.
        if (!isMove && mRefreshCallback != null) {
            mRefreshCallback.refreshComplete();
        }
        if (mListAdapter != null) {
            // A null list becomes empty. The wrappers are copied into a new list so an extra item
            // of view type 9 can be appended without changing the presenter's list. For example, 3
            // groups give 4 items, the last of type 9.
            List<? extends ListItemInfo> items = data == null ? new ArrayList<>() : data;
            List<ListItemInfo> listItems = new ArrayList<>(items);
            ListItemInfo itemInfo = new ListItemInfo();
            itemInfo.setViewType(9);
            listItems.add(itemInfo);
            mListAdapter.updateListItems(listItems);
        }
    }

    @Override
    public void handleGroupAdd() {
        // Shows the refresh indicator, then reloads so the new group appears.
        if (mRefreshCallback != null) {
            mRefreshCallback.showRefresh();
        }
        mPresenter.requestListData();
    }

    @Override
    public void handleGroupDelete(boolean isSuccess) {
        // Only a successful delete reloads. A failure shows a toast and leaves the list as it is.
        if (isSuccess) {
            if (mRefreshCallback != null) {
                mRefreshCallback.showRefresh();
            }
            mPresenter.requestListData();
        } else {
            showToast(SrcStringManager.SRC_devSetting_delete_toFail);
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void dismissLoading() {
        hideLoadingDialog();
    }

    @Override
    public void refreshItem(DeviceWrapper item) {
        if (mListAdapter != null) {
            mListAdapter.updateItem(item);
        }
    }

    @Override
    public void handleShareMessage(String deviceId, int permission, String deviceName,
                                   String shareID, boolean readMe, long expireTime) {
        showShareDialog(deviceId, permission, deviceName, shareID, readMe, expireTime);
    }

    private void showDeleteGroupDialog(final DeviceWrapper wrapper) {
        if (getActivity() == null) {
            return;
        }
        // The dialog and its texts are set up once. Every call replaces the click listener, so
        // confirm deletes the wrapper from the latest call, not the first.
        if (mDeleteDialog == null) {
            mDeleteDialog = new CommonTipDialog(getActivity());
            mDeleteDialog.show();
            mDeleteDialog.mContentTv.setText(SrcStringManager.SRC_device_grouping_delete);
            mDeleteDialog.mConfirmBtn.setText(SrcStringManager.SRC_delete);
            mDeleteDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
        }
        mDeleteDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void cancel(View view) {

            }

            @Override
            public void confirm(View view) {
                mPresenter.deleteGroup(wrapper);
            }

            @Override
            public void dismiss(boolean confirmed) {

            }
        });
        // The first creation already called show, so this only shows a reused dialog that had been
        // dismissed.
        if (!mDeleteDialog.isShowing()) {
            mDeleteDialog.show();
        }
    }

    private void showShareDialog(final String deviceId, int permission, String deviceName,
                                 final String shareID, final boolean readMe, final long existTime) {
        if (getActivity() == null) {
            return;
        }
        if (mShareDialog == null) {
            mShareDialog = new ShareDeviceDialog(getActivity());
            // When the dialog's click fires, the process-detect intercept flag is set, but only if
            // an interceptor is registered.
            mShareDialog.setClickListener(() -> {
                // Set the process detection intercept flag before sharing
                ProcessDetectHelper.DetectInterceptor detectInterceptor = ProcessDetectHelper.getInterceptor();
                if (detectInterceptor != null) {
                    detectInterceptor.setInterceptFlag(true, 0);
                }
            });
        }
        // update runs before show, and the device id, name and permission setters run after it.
        mShareDialog.update(shareID, readMe, existTime);
        mShareDialog.show();
        mShareDialog.updateDeviceID(deviceId);
        mShareDialog.updateDeviceName(deviceName);
        mShareDialog.updatePermission(permission);
    }

    /*===============================================================
     = Lifecycle
     ===============================================================*/

    private String getClassName() {
        // Splits the fully qualified class name on dots and keeps the last piece, so
        // a.b.X35GroupListFragment becomes X35GroupListFragment. It serves as the page key for
        // GlobalPVStsLog.
        String[] parts = getClass().getName().split("\\.");
        return parts[parts.length - 1];
    }

    @Override
    public void onResume() {
        super.onResume();
        mFocus = true;
        // Logs the page as shown (true) here and as hidden (false) in onPause.
        GlobalPVStsLog.getInstance().save(getClassName(), true);
        // Recomputes alpha right away, because handleChangeAlpha ignored scroll and layout events
        // while mFocus was false.
        handleChangeAlpha();
        if (mNeedFreshList) {
            // The flag is cleared before the request, so each removal broadcast causes exactly one
            // reload, however many resumes follow.
            mNeedFreshList = false;
            mPresenter.requestListData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops alpha updates until the next onResume.
        mFocus = false;
        GlobalPVStsLog.getInstance().save(getClassName(), false);
    }
}
