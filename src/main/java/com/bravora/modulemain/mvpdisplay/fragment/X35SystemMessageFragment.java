/*
 * Shows a paged list of system messages. The presenter is asked for ten items at a time, of types
 * 1 to 4, and answers through requestSysMessageResult. That method picks the list, the empty view
 * or a network error view, and passes rows to handleSystemMessageItem. Pull-to-refresh, the retry
 * button and connectivity broadcasts all restart at offset 0 with tag "pull", while load-more asks
 * for the next offset after one second with tag "up"; start, pageNumber and totalNumber carry the
 * paging state between these paths. Item clicks open a screen chosen by push type, jump type and
 * jump target, and the newest create time is sent through DataBus when the fragment is shown.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chenenyu.router.IRouter;
import com.chenenyu.router.Router;
import com.bradelor.moduleperson.pojo.SystemMessageInfo;
import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.bussiness.helper.ProcessDetectHelper;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.pojo.device.database.ReadSystemMessageInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.mvpbase.BaseMVPFragment;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.ScrollLinearLayoutManager;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.activity.BaseCommonH5Activity;
import com.bravora.modulemain.adapter.X35SystemMessageAdapter;
import com.bravora.modulemain.mvpdisplay.contact.X35SystemMessageContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35SystemMessagePresenter;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the MVP view of its presenter and as the row-click listener of its own adapter.
 */
public class X35SystemMessageFragment extends BaseMVPFragment implements X35SystemMessageContact.IView, X35SystemMessageAdapter.OnItemClickLister {
    private static final String TAG = "X35SysMessageFragment";

    /**
     * Runs the delayed load-more requests, the deferred network reloads and the first-page
     * redraws; onDestroyView empties its queue and sets it to null.
     */
    private Handler mMessageHandler = new Handler();
    /**
     * 消息布局
     */
    @BindView(R2.id.system_message_ll)
    LinearLayout showSystemMessageLl;
    @BindView(R2.id.message_recyclerview)
    RecyclerView sysMsgRecyclerview;

    /**
     * 没有系统消息布局与界面调整，
     */
    @BindView(R2.id.no_system_message_ll)
    LinearLayout noSystemMessageLl;
    @BindView(R2.id.no_system_message_iv)
    ImageView noSystemMessageIv;
    @BindView(R2.id.no_data_tv)
    TextView noMessageTv;
    @BindView(R2.id.reset_load_data)
    TextView resetLoadData;
    /**
     * 分页加载
     */
    @BindView(R2.id.list_content_srl)
    SmartRefreshLayout mListContentSrl;
    /**
     * Total message count from the last success or empty result; loadMoreData compares start
     * against it.
     */
    private int totalNumber;
    /**
     * Offset of the next page to request: a "pull" result sets it to pageNumber, and each further
     * page adds pageNumber, so it is 10 after the first page and 20 after the second.
     */
    private int start = 0;
    private int pageNumber = 10;
    /**
     * Create time of the newest message on the first page, sent as the message id of the read
     * marker through DataBus; 0 means nothing has loaded yet, and then no marker is sent.
     */
    private int saveLatestMessageTime = 0;
    /**
     * cacheFile flag of the last presenter result; while it is true, load-more still requests a
     * page even past totalNumber.
     */
    private boolean mCacheFile = false;
    private boolean loadSign = false; //网络第一次瞬间监听
    private boolean noShowing = false;
    /**
     * True only after onHiddenChanged reports the fragment shown; it starts false, so the toasts
     * and the hidden-only database step depend on show/hide calls.
     */
    private boolean mFragmentShowFlag = false;

    private X35SystemMessageAdapter mSystemMessageAdapter;
    /**
     * Added to the base presenter list in addPresenters; every data request in this fragment goes
     * through it.
     */
    private final X35SystemMessageContact.Presenter mPresenter = new X35SystemMessagePresenter();
    private ScrollLinearLayoutManager mScrollLinearLayoutManager;
    private UpdateSystemMessageTag mUpdateSystemMessageTag;

    /**
     * Registered in initNetWork and unregistered in onDestroyView; the two calls are paired.
     */
    private final BroadcastReceiver mSystemReceiver = new SystemBroadcastReceiver();
    private final ReadSystemMessageInfo mReadSystemMessageInfo = new ReadSystemMessageInfo();
    //系统消息类型
    private String mMessageType;
    /**
     * Holds the type codes "1" to "4"; mMessageType is its JSON form, built once in initEvent and
     * sent unchanged with every request.
     */
    private List<String> MessageTypeList;
    private ProcessDetectHelper.DetectInterceptor mInterceptor;

    private long mHttpTag;

    /**
     * Action 5 sends the read marker at once, but only after a first page has set
     * saveLatestMessageTime; otherwise the bundle has no effect here.
     */
    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        if (bundle != null) {
            if (bundle.containsKey("action")) {
                int action = bundle.getInt("action", -1);
                if (action == 5) {
                    if (saveLatestMessageTime != 0) {
                        mReadSystemMessageInfo.setMessageId(saveLatestMessageTime);
                        DataBus.request(43, mReadSystemMessageInfo);
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_x35_system_message;
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    @Override
    public void onDestroyView() {
        if (mSystemMessageAdapter != null) {
            mSystemMessageAdapter = null;
        }

        // Dropping pending callbacks keeps a delayed load-more or a posted network reload from
        // calling the presenter or touching views after the view is gone.
        if (mMessageHandler != null) {
            mMessageHandler.removeCallbacksAndMessages(null);
            mMessageHandler = null;
        }

        // A nonzero tag names an HTTP call to remove from JAHttpManager.
        if (mHttpTag != 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }

        if (mLoginAlertDialog != null) {
            if (mLoginAlertDialog.isShowing()) {
                mLoginAlertDialog.dismiss();
            }
            mLoginAlertDialog = null;
        }
        // Pairs with registerReceiver in initNetWork.
        getActivity().unregisterReceiver(mSystemReceiver);
        super.onDestroyView();
    }

    @Override
    protected void init() {
        initView();
        initData();
        initEvent();
        initNetWork();
    }

    /**
     * Callback run when the presenter's database step finishes for a first-page row that arrived
     * while the fragment was hidden.
     */
    public interface UpdateSystemMessageTag {
        void updateMessageCount();
    }

    /**
     * Must be called before such a result arrives, because the callback is invoked without a null
     * check.
     */
    public void registerMessageTagCallback(UpdateSystemMessageTag uiCallBack) {
        mUpdateSystemMessageTag = uiCallBack;
    }

    private void initData() {
        MessageTypeList = new ArrayList<>();
        mInterceptor = ProcessDetectHelper.getInterceptor();
    }

    private void initView() {
        mSystemMessageAdapter = new X35SystemMessageAdapter(getActivity());
        mSystemMessageAdapter.setOnItemClickLister(this);
        sysMsgRecyclerview.setAdapter(mSystemMessageAdapter);
        mScrollLinearLayoutManager = new ScrollLinearLayoutManager(getActivity());
        mScrollLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        sysMsgRecyclerview.setLayoutManager(mScrollLinearLayoutManager);

        // Pull-down reloads offset 0 with tag "pull"; pull-up goes through loadMoreData, which
        // decides whether another page exists.
        mListContentSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.requestSysMessage(mMessageType, 0, 10, false, "pull");
            }
        });

    }

    /**
     * CONNECTIVITY_ACTION is a sticky broadcast, so the receiver gets the current state right
     * after registering; SystemBroadcastReceiver skips that first delivery, so the request from
     * initEvent is not repeated.
     */
    private void initNetWork() {
        IntentFilter fliter = new IntentFilter();
        fliter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(mSystemReceiver, fliter);
    }

    private void initEvent() {
        MessageTypeList.add("1");
        MessageTypeList.add("2");
        MessageTypeList.add("3");
        MessageTypeList.add("4");
        // A JSON array of the four codes, so each request asks for all four message types.
        mMessageType = JAGson.getInstance().toJson(MessageTypeList);
        mPresenter.requestSysMessage(mMessageType, 0, 10, false, "pull");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mFragmentShowFlag = true;
            // When both layouts are gone, neither a list nor an empty view has been shown yet, so
            // only the refresh animation plays while the request is pending.
            if (noSystemMessageLl.getVisibility() == View.GONE && showSystemMessageLl.getVisibility() == View.GONE) {
                mListContentSrl.autoRefreshAnimationOnly();
            }
            // Each time the fragment becomes visible, the newest create time is sent as read, once
            // it is known.
            if (saveLatestMessageTime != 0) {
                mReadSystemMessageInfo.setMessageId(saveLatestMessageTime);
                DataBus.request(43, mReadSystemMessageInfo);

            }
        } else {
            mFragmentShowFlag = false;
        }
    }

    /**
     * Updates paging from the tag and replaces the adapter on "pull", then adds each non-null row
     * at the page offset start - 10.
     */
    public void handleSystemMessageItem(List<SystemMessageInfo.DataBean.ListBean> messageItemInfoList, String tag, boolean cacheFile) {

        // A pull always resets to the first page: start becomes pageNumber, which is 10, and the
        // old adapter is dropped so a fresh one is attached below.
        if (tag.equals("pull")) {
            start = 0;
            start += pageNumber;
            mSystemMessageAdapter = null;
        } else {
            // Any other tag means a further page, so start goes from 10 to 20, then 30 and so on.
            start += pageNumber;
            if (tag.equals("up")) {
                if (noShowing) {
                    noShowing = false;
                }
            }
        }
        // A cacheFile result that arrives while the fragment is visible is reported as a failed
        // refresh, with the toast chosen by current connectivity.
        if (cacheFile && mFragmentShowFlag) {
            if (!NetworkUtil.isNetworkConnected(getContext())) {
                JAToast.show(getActivity(), SrcStringManager.SRC_message_No_network);
            } else {
                JAToast.show(getActivity(), SrcStringManager.SRC_cloud_refresh_fail);
            }
        }

        if (mSystemMessageAdapter == null) {
            mSystemMessageAdapter = new X35SystemMessageAdapter(getActivity());
            sysMsgRecyclerview.setAdapter(mSystemMessageAdapter);
            mSystemMessageAdapter.setOnItemClickLister(this);
        }
        if (mSystemMessageAdapter != null) {
            for (int i = 0; i < messageItemInfoList.size(); i++) {
                SystemMessageInfo.DataBean.ListBean itemInfo = messageItemInfoList.get(i);
                if (itemInfo != null) {
                    // Copies the device id from the jump parameters onto the row, when both levels
                    // are present.
                    if (itemInfo.getGoInterface() != null && itemInfo.getGoInterface().getGoParam() != null) {
                        itemInfo.setEseeid(itemInfo.getGoInterface().getGoParam().getEseeid());
                    }
                    // start equals 10 only for the page that follows a pull.
                    if (start == 10) {  //首次进入数据更新同时 进行存储和跳转数据
                        // While the fragment is hidden, each first-page row goes to the
                        // presenter's database step with its index and the page size, and the
                        // completion callback updates the message count.
                        if (!mFragmentShowFlag) {
                            mPresenter.handleDataBase(messageItemInfoList.get(i), cacheFile, i, messageItemInfoList.size(),
                                    (_itemInfo, _cacheFile, index, size) -> mUpdateSystemMessageTag.updateMessageCount());
                        }
                        // Row 0 of the first page supplies saveLatestMessageTime.
                        if (i == 0) {
                            saveLatestMessageTime = messageItemInfoList.get(0).getCreateTime();
                        }
                        // The offset start - 10 is 0 on the first page and 10 on the second, and i
                        // is the position within the page; first-page redraws are posted to
                        // mMessageHandler instead of running inline.
                        mSystemMessageAdapter.addSystemMessageItem(itemInfo, start - 10, i);
                        mMessageHandler.post(() -> {
                            mSystemMessageAdapter.notifyDataSetChanged();
                        });
                    } else {
                        // Later pages redraw the whole list inline after each added row.
                        mSystemMessageAdapter.addSystemMessageItem(itemInfo, start - 10, i);
                        mSystemMessageAdapter.notifyDataSetChanged();
                    }

                }
            }
        }
    }

    //加载更新数据
    private void loadMoreData() {
        // Example with totalNumber 25: start 10 is below 15, so a full page follows. start 20 lies
        // between 15 and 24, so the last partial page follows with noShowing set. start 30 falls
        // through to the cacheFile check or ends load-more.
        int tempStart = start;
        int tempNoPageNumber = pageNumber;
        // No request is made before an adapter exists.
        if (mSystemMessageAdapter == null) {
            return;
        }
        if (tempStart < totalNumber - tempNoPageNumber) {
            noShowing = false;
            mSystemMessageAdapter.notifyDataSetChanged();
            int finalTempStart1 = tempStart;
            int finalTempNoPageNumber1 = tempNoPageNumber;
            postDelayLoad(finalTempStart1, finalTempNoPageNumber1);
        } else if (tempStart >= totalNumber - tempNoPageNumber && tempStart < totalNumber) {
            noShowing = true;
            mSystemMessageAdapter.notifyDataSetChanged();
            int finalTempStart = tempStart;
            int finalTempNoPageNumber = tempNoPageNumber;
            postDelayLoad(finalTempStart, finalTempNoPageNumber);
        } else if (mCacheFile) {
            noShowing = true;
            mSystemMessageAdapter.notifyDataSetChanged();
            int finalTempStart2 = tempStart;
            int finalTempNoPageNumber2 = tempNoPageNumber;
            postDelayLoad(finalTempStart2, finalTempNoPageNumber2);
        } else {
            // Otherwise the footer switches to its no-more-data state.
            mListContentSrl.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Each load-more request is sent one second later with tag "up"; the fourth presenter argument
     * is false here, but true on network and retry reloads.
     */
    private void postDelayLoad(int start, int num) {
        int finalTempStart = start;
        int finalTempNoPageNumber = num;
        mMessageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.requestSysMessage(mMessageType, finalTempStart, finalTempNoPageNumber,
                        false, "up");
            }
        }, 1000);
    }

    @Override
    public void onItemClick(X35SystemMessageAdapter.X35SystemMessageItemInfo messageItemInfo, int pos) {
        if (messageItemInfo != null) {
            int goType = messageItemInfo.getGoType();
            String eseeid = messageItemInfo.getEseeId();
            String pushType = messageItemInfo.getPushType();
            String messageContent = messageItemInfo.getMessageContent();
            String skipActivity = messageItemInfo.getSkipActivityStr();
            // An empty or missing jump target ends handling before the row refresh at the end.
            if (TextUtils.isEmpty(skipActivity)) {
                return;
            }
            // Push type "4" opens the announcement screen with the message text and from 12,
            // whatever the jump type.
            if ("4".equals(pushType)) { //公告类型
                Bundle bundle = new Bundle();
                bundle.putString("message_content", messageContent);
                Router.build("com.bravora.modulemain.mvpdisplay.activity.AnnouncementMessageActivity")
                        .with("from", 12).with(bundle).go(getContext());
            } else {
                // Jump type 1 passes the target string to BaseCommonH5Activity; type 2 matches it
                // against four fixed names and ignores any other.
                if (1 == goType) {
                    if (getActivity() != null) {
                        BaseCommonH5Activity.startActivityFromSales(getActivity(), skipActivity);
                    }
                } else if (2 == goType) {
                    if (!TextUtils.isEmpty(skipActivity)) {
                        switch (skipActivity) {
                            case "servicemap":  //服务地图
                            {
                                // Offered only for the CN, HK, TW and MO locales, and only when
                                // ListConstants.ODM_STYLE is set; otherwise a not-supported toast
                                // is shown.
                                String country = getResources().getConfiguration().locale.getCountry();
                                if (("CN".equals(country) || "HK".equals(country) || "TW".equals(country) || "MO".equals(country))
                                        && ListConstants.ODM_STYLE) {
                                    Router.build("com.bravora.modulemain.activity.networkmap.NetWorkMapActivity").go(this);
                                } else {
                                    JAToast.show(getActivity(), SrcStringManager.SRC_Service_map_not_support_map_function);
                                }
                            }
                            break;
                            case "iotstore": //4G充值
                            {
                                // Routed with from 22; in local mode goToLteReChargePage returns
                                // without doing anything.
                                goToLteReChargePage(eseeid, 22);
                            }
                            break;
                            case "alarmmessage": { //报警
                                if (eseeid == null) {
                                    return; //去除值为空引起的崩溃隐患；
                                }
                                Router.build("com.bravora.modulemain.alertmessage.AlertMessageDisplayActivity").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK).with("uid_key", eseeid).go(this);
                            }
                            break;
                            case "cloudstore": { //云存储充值
                                // In local mode a login dialog is shown instead, and the method
                                // returns, so the row is not redrawn.
                                if (OpenAPIManager.getInstance().isLocalMode()) {
                                    showLoginAlertDialog();
                                    return;
                                }

                                IRouter iRouter = Router.build("com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03").
                                        with(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_SYSTEM_NOTIFICATION.referTag);
                                // With a device id, the store opens for that device with from 24;
                                // without one, it opens with from 12.
                                if (!TextUtils.isEmpty(eseeid)) {
                                    iRouter.with("uid_key", eseeid).with("from", 24);
                                } else {
                                    iRouter.with("from", 12);
                                }
                                iRouter.go(this);
                            }
                            break;
                        }
                    }
                }
            }
        }
        mSystemMessageAdapter.notifyItemChanged(pos);
    }

    /**
     * Created on first use and reused after that; onDestroyView dismisses it and clears it.
     */
    private CommonTipDialog mLoginAlertDialog;

    private void showLoginAlertDialog() {
        if (mLoginAlertDialog == null) {
            // The texts and colors are set after the first show() and kept for later shows.
            mLoginAlertDialog = new CommonTipDialog(getContext());
            mLoginAlertDialog.show();
            mLoginAlertDialog.mContentTv.setText(SrcStringManager.SRC_local_mode_tips);
            mLoginAlertDialog.mConfirmBtn.setText(SrcStringManager.SRC_login);
            mLoginAlertDialog.mConfirmBtn.setTextColor(getResources().getColor(com.bradelor.moduleperson.R.color.src_c1));
            mLoginAlertDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            // Only confirm does anything: it logs out; dismiss and cancel do nothing here.
            mLoginAlertDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    logout();
                }

                @Override
                public void dismiss(boolean confirmed) {
                }

                @Override
                public void cancel(View view) {

                }
            });
        }
        // Later calls reuse the dialog and show it only when it is not already showing.
        if (!mLoginAlertDialog.isShowing()) {
            mLoginAlertDialog.show();
        }

    }

    /**
     * Local API mode is switched off before the activity stack is finished and the login screen
     * starts in a new task.
     */
    private void logout() {
        OpenAPIManager.getInstance().enableLocalAPI(false);
        ApplicationHelper.getInstance().finishAllActivity();
        Router.build("com.dalvafen.modulelogin.business.MainLoginActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .go(this);
    }

    /**
     * Opens the same store screen as the cloudstore case, but in local mode it returns without a
     * dialog, and the caller supplies from.
     */
    private void goToLteReChargePage(String eseeid, int from) {
        if (OpenAPIManager.getInstance().isLocalMode()) {
            return;
        }

        IRouter iRouter = Router.build("com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03").
                with("from", from).with(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_SYSTEM_NOTIFICATION.referTag);
        if (!TextUtils.isEmpty(eseeid)) {
            iRouter.with("uid_key", eseeid);
        }
        iRouter.go(this);
    }


    /**
     * Handles only connectivity changes; the first delivery after registration only sets loadSign.
     */
    private class SystemBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;
            switch (action) {
                case ConnectivityManager.CONNECTIVITY_ACTION: {//检测网络判断未读消息
                    if (!loadSign) {
                        loadSign = true;
                    } else {
                        if (mMessageHandler != null) {
                            // Later changes reload the first page through mMessageHandler; the
                            // null check covers a broadcast that arrives after onDestroyView has
                            // cleared the handler.
                            mMessageHandler.post(() -> {
                                if (NetworkUtil.isNetworkConnected(getContext())) {
                                    handlingNetworkChanges(true);
                                } else {
                                    handlingNetworkChanges(false);
                                }
                            });
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * 网络处理
     *
     * @param isOnLine
     */
    private void handlingNetworkChanges(boolean isOnLine) {
        // Paging is reset before the reload; both branches send the same request, so the
        // presenter's result code decides which view is shown.
        start = 0;
        pageNumber = 10;
        if (isOnLine) {
            mPresenter.requestSysMessage(mMessageType, 0, 10, true, "pull");
        } else {
            mPresenter.requestSysMessage(mMessageType, 0, 10, true, "pull");
        }
    }


    /**
     * No-network view: hides the list and the retry button, and shows the toast only while the
     * fragment is visible.
     */
    private void noNetwork() {
        showSystemMessageLl.setVisibility(View.GONE);
        noSystemMessageLl.setVisibility(View.VISIBLE);
        noSystemMessageIv.setImageResource(R.mipmap.message_list_img_network);
        noMessageTv.setText(SrcStringManager.SRC_message_No_network);
        resetLoadData.setVisibility(View.GONE);
        if (mFragmentShowFlag) {
            Toast.makeText(getContext(), getSourceString(SrcStringManager.SRC_message_No_network), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Weak-network view: the only state in which the retry button, wired to resetLoadClick, is
     * visible.
     */
    private void refreshFailNetwork() {
        showSystemMessageLl.setVisibility(View.GONE);
        noSystemMessageLl.setVisibility(View.VISIBLE);
        noSystemMessageIv.setImageResource(R.mipmap.message_list_img_network);
        noMessageTv.setText(SrcStringManager.SRC_cloud_network_weakness_prompt);
        resetLoadData.setVisibility(View.VISIBLE);
        if (mFragmentShowFlag) {
            JAToast.show(getActivity(), SrcStringManager.SRC_cloud_refresh_fail);
        }
    }

    //无消息界面展示
    private void noSystemMessage() {
        // Empty view for a successful answer with no messages; the retry button stays hidden.
        showSystemMessageLl.setVisibility(View.GONE);
        noSystemMessageLl.setVisibility(View.VISIBLE);
        noSystemMessageIv.setImageResource(R.mipmap.message_list_img_announcement);
        noMessageTv.setText(SrcStringManager.SRC_message_No_system_notifications);
        resetLoadData.setVisibility(View.GONE);
    }

    @OnClick(R2.id.reset_load_data)
    public void resetLoadClick() {
        // Plays only the refresh animation, then resets paging and reloads the first page with the
        // fourth argument true, as a network change does.
        mListContentSrl.autoRefreshAnimationOnly();
        start = 0;
        pageNumber = 10;
        mPresenter.requestSysMessage(mMessageType, 0, 10, true, "pull");
    }

    @Override
    public void requestSysMessageResult(int code, int totalCount, List<SystemMessageInfo.DataBean.ListBean> messageList,
                                        String tag, boolean cacheFile) {
        // A network failure counts as no network when the device has no connection, so noNetwork
        // runs instead of refreshFailNetwork.
        if (code == X35SystemMessageContact.REFRESH_FAIL_NETWORK) {
            if (getContext() != null && (!NetworkUtil.isNetworkConnected(getContext()))) {  //无网络
                code = X35SystemMessageContact.NO_NETWORK;
            }
        }
        // Both spinners stop for every result code, before the views are switched.
        mListContentSrl.finishRefresh();
        mListContentSrl.finishLoadMore();
        if (code == X35SystemMessageContact.GET_SYSTEM_MESSAGE) {
            // Only success and empty results update totalNumber; failures keep the old total.
            totalNumber = totalCount;
            showSystemMessageLl.setVisibility(View.VISIBLE);
            noSystemMessageLl.setVisibility(View.GONE);
            // A pull first clears the current adapter's rows, and handleSystemMessageItem then
            // replaces the adapter; an empty list leaves the cleared list visible.
            if (tag.equals("pull")) {
                mSystemMessageAdapter.clearMessageItemList();
            }
            if (messageList != null && messageList.size() > 0) {
                handleSystemMessageItem(messageList, tag, cacheFile);
            }
        } else if (code == X35SystemMessageContact.NO_SYSTEM_MESSAGE) {
            totalNumber = totalCount;
            noSystemMessage();
        } else if (code == X35SystemMessageContact.REFRESH_FAIL_NETWORK) {
            refreshFailNetwork();
        } else if (code == X35SystemMessageContact.NO_NETWORK) {
            noNetwork();
        } else if (code == X35SystemMessageContact.ALL_LOADED_SYSTEM_MESSAGE) {
            JAToast.show(getActivity(), SrcStringManager.SRC_MJRefreshBackFooterNoMoreDataText);
            mListContentSrl.finishLoadMoreWithNoMoreData();
        }
        // Stored after every result, failures included, for the past-the-end check in
        // loadMoreData.
        mCacheFile = cacheFile;
    }

    @Override
    public void showToast(int id) {
        showToast(getString(id));
    }

    @Override
    public void showToast(String text) {
        showToast(text, false);
    }

    @Override
    public void showToast(int id, boolean isLong) {
        showToast(getString(id), isLong);
    }

    @Override
    public void showToast(String text, boolean isLong) {
        showToast(text, isLong, -1);
    }

    /**
     * Every overload ends here, with gravity -1 unless one is given; nothing is shown without a
     * context or with empty text, and the last JAToast argument is 1 for long and 0 for short.
     */
    @Override
    public void showToast(String text, boolean isLong, int gravity) {
        if (getContext() == null || TextUtils.isEmpty(text)) {
            return;
        }

        if (isLong) {
            JAToast.show(getContext(), text, gravity, 1);
        } else {
            JAToast.show(getContext(), text, gravity, 0);
        }
    }
}
