/*
 * Shows a pull-to-refresh list of demo video sections and lets the user play a demo or open a
 * screen with more demos for one device type. init sets up the title bar, the list and the refresh
 * layout, then shows the spinner and asks the presenter for data. The presenter answers through
 * onDataResult, which rebuilds the adapter and stops the spinner. A demo click goes to the
 * presenter, which calls back either playDemoWithUrl, handing a video URL to an external player,
 * or playDemoWithBundle, opening the in-app display screen. A ProcessDetectHelper interceptor flag
 * is set while an external player runs and is cleared on return or resume.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chenenyu.router.Router;
import com.dalvafen.bussiness.helper.ProcessDetectHelper;
import com.dalvafen.http.pojo.device.DemosInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.mvpbase.BaseMVPFragment;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.adapter.DemoCenterRecyclerAdapter;
import com.bravora.modulemain.decoration.DemoDeviceDecoration;
import com.bravora.modulemain.mvpdisplay.contact.X35DemoCenterContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35DemoCenterPresenter;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class X35DemoCenterFragment extends BaseMVPFragment implements X35DemoCenterContact.IView, SwipeRefreshLayout.OnRefreshListener, DemoCenterRecyclerAdapter.OnItemClickListener {

    /**
     * onActivityResult uses these request codes to tell a returning demo player from the
     * more-demos screen.
     */
    private static final int REQUEST_PLAY_DEMO = 1234;
    private static final int REQUEST_SHOW_MORE_DEMO = 1235;

    @BindView(R2.id.common_title_back_fl)
    FrameLayout mTitleBackFl;
    @BindView(R2.id.common_title_tv)
    TextView mTitleTv;
    @BindView(R2.id.common_title_bg_fl)
    FrameLayout mTitleBgFl;
    @BindView(R2.id.demo_center_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.demo_center_recycler)
    RecyclerView mDemoRecycler;
    private DemoCenterRecyclerAdapter mAdapter;

    /**
     * This is set in init and may be null, so every use checks it first.
     */
    private ProcessDetectHelper.DetectInterceptor mDetectInterceptor;

    /**
     * The presenter is created with the fragment and registered with the base class in
     * addPresenters.
     */
    private final X35DemoCenterContact.Presenter mPresenter = new X35DemoCenterPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_x35_demo_center_fragment;
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mPresenter);
    }

    @Override
    protected void init() {
        mTitleTv.setText(SrcStringManager.SRC_square);
        mTitleTv.setTextColor(getResources().getColor(R.color.src_white));
        mTitleBgFl.setBackgroundColor(getResources().getColor(R.color.src_c1));

        ViewGroup.LayoutParams layoutParams = mTitleBgFl.getLayoutParams();
        if (layoutParams != null && getContext() != null) {
            int statusHeight = StatusBarUtils.getStatusBarHeight(getContext());
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.common_utils_title_bar_height) + statusHeight;
            mTitleBgFl.setLayoutParams(layoutParams);
            mTitleBgFl.setPaddingRelative(0, statusHeight, 0, 0);
        }

        mTitleBackFl.setVisibility(View.GONE);

        //刷新动画的颜色
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.src_c1));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mAdapter = new DemoCenterRecyclerAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // The decoration needs a non-null context, so it is skipped while the fragment is
        // detached, and the list is shown without it.
        if (getContext() != null) {
            mDemoRecycler.addItemDecoration(new DemoDeviceDecoration(getContext()));
        }

        mDemoRecycler.setLayoutManager(linearLayoutManager);
        mDemoRecycler.setAdapter(mAdapter);
        mAdapter.setListener(this);

        mDetectInterceptor = ProcessDetectHelper.getInterceptor();
        // The spinner is turned on by hand for the first load, since setRefreshing does not call
        // onRefresh. onDataResult turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter.getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the intercept flag is still set when the screen comes back, for example after an
        // external player, it is cleared here as well as in onActivityResult.
        if (mDetectInterceptor != null) {
            if (mDetectInterceptor.shouldIntercept()) {
                mDetectInterceptor.setInterceptFlag(false, 0);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The more-demos result reloads the list only on RESULT_OK. Any other result code falls
        // through and matches nothing below.
        if (requestCode == REQUEST_SHOW_MORE_DEMO && resultCode == Activity.RESULT_OK) {
            mPresenter.getData();
            return;
        }
        // A play result is handled whatever the result code, including a cancelled player. The
        // flag is cleared, and the presenter gets a null intent through the same entry that
        // onNewIntent uses with a real one.
        if (requestCode == REQUEST_PLAY_DEMO) {
            if (mDetectInterceptor != null) {
                mDetectInterceptor.setInterceptFlag(false, 0);
            }
            mPresenter.onNewIntent(null);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mPresenter.onNewIntent(intent);
    }

    /**
     * All toast overloads lead to the three-argument form. Resource ids are turned into strings,
     * the default is a short toast, and gravity -1 is passed when none is given.
     */
    @Override
    public void showToast(int resourceID) {
        showToast(getSourceString(resourceID));
    }

    @Override
    public void showToast(String message) {
        showToast(message, false);
    }

    @Override
    public void showToast(int resourceID, boolean isSystemToast) {
        showToast(getSourceString(resourceID), isSystemToast);
    }

    @Override
    public void showToast(String message, boolean isSystemToast) {
        showToast(message, isSystemToast, -1);
    }

    @Override
    public void showToast(String message, boolean isSystemToast, int gravity) {
        // A null or empty message, or a detached fragment, shows nothing. isSystemToast only
        // chooses the long duration, and the toast always goes through JAToast.
        if (getContext() == null || TextUtils.isEmpty(message)) {
            return;
        }
        if (isSystemToast) {
            JAToast.show(getContext(), message, gravity, Toast.LENGTH_LONG);
        } else {
            JAToast.show(getContext(), message, gravity, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.getData();
    }

    @Override
    public void onItemClick(View view, String title, DemosInfo demosInfo, int position) {
        mPresenter.playDemo(title, demosInfo);
    }

    @Override
    public void onMoreClick(View view, String deviceType) {
        // The presenter builds the extras for the chosen device type. The screen is opened for a
        // result, so a RESULT_OK return reloads the list.
        Bundle bundle = mPresenter.getMoreDemo(deviceType);
        Router.build("com.bravora.modulemain.activity.democenter.ShowDemoCenterActivity")
                .with(bundle)
                .requestCode(REQUEST_SHOW_MORE_DEMO)
                .go(this);
    }

    @Override
    public void onDataResult(List<String> sections) {
        // Existing items are cleared first so repeated refreshes do not duplicate sections. A null
        // list leaves the adapter empty, and one notifyDataSetChanged then redraws it.
        mAdapter.clearData(false);

        String title;
        String iconRes;
        if (sections != null) {
            for (int i = 0; i < sections.size(); i++) {
                title = sections.get(i);
                // Each section title is also the key used to look up its icon in the device list
                // manager's demo data.
                iconRes = DeviceListManager.getDefault().getDemo().getVideoSectionIcon(title);
                mAdapter.ADDItem(iconRes, title);
            }
        }
        mAdapter.notifyDataSetChanged();

        //停止刷新
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void refreshItem(DemosInfo demoInfo) {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void playDemoWithUrl(String demoUrl) {
        if (getContext() == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri playUri = Uri.parse(demoUrl);
        intent.setDataAndType(playUri, "video/*");
        ComponentName componentName = intent.resolveActivity(getContext().getPackageManager());
        if (componentName != null) {
            startActivityForResult(intent, REQUEST_PLAY_DEMO);
            if (mDetectInterceptor != null) {
                // The flag is set only after the launch, and it is cleared in onActivityResult or
                // onResume when the user comes back.
                mDetectInterceptor.setInterceptFlag(true, 0);
            }
        }
    }

    @Override
    public void playDemoWithBundle(Bundle bundle) {
        Activity activity = ApplicationHelper.getInstance().getCurrentActivity();
        // The launch is skipped when the foreground activity's simple class name ends with V3, as
        // CommonDisplayActivityV3 does, which keeps a second display screen from opening on top of
        // one.
        if (activity != null && (activity.getClass().getSimpleName().endsWith("V3"))) {
            return;
        }
        Router.build("com.bravora.modulemain.mvpdisplay.activity.CommonDisplayActivityV3")
                .with(bundle)
                .requestCode(REQUEST_PLAY_DEMO)
                .go(this);
    }
}
