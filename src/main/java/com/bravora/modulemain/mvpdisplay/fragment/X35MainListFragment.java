/*
 * Shows the main screen's device and group lists as two pages of a ViewPager2 and keeps a
 * RadioGroup tab bar and the pager pointing at the same page. A pull-down on the pager is sent to
 * whichever page is showing. The device page is reloaded here through DeviceListManager, whose
 * callback ends the refresh animation, redraws the device page and then syncs the MQTT service.
 * The group page reloads itself and reports back through the RefreshCallback methods below.
 * ButterKnife binds the views in onCreateView and unbinds them in onDestroyView, so several
 * methods test a bound view for null to skip work once the view is gone.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.base.BaseRefreshMVPFragment;
import com.chenenyu.router.Router;
import com.dalvafen.modulelist.listener.ListChangedCallback;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelogin.mqtt.MqttHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

/**
 * The main screen's list: a top bar with the add button, the network warning, the tabs and a pager
 * with the devices page and the groups page. Pulling down fetches the shown page's list again.
 */
public class X35MainListFragment extends Fragment implements BaseRefreshMVPFragment.RefreshCallback {

    /** Flag of the refreshes this screen asks for. */
    private static final int REFRESH_FLAG_LIST = 1;

    /**
     * The pull-down container; refreshList and its callback also test it for null to learn whether
     * the view still exists.
     */
    @BindView(R2.id.root_srl)
    SmartRefreshLayout mRootSrl;
    @BindView(R2.id.content_cl)
    CoordinatorLayout mContentCl;
    @BindView(R2.id.top_bar_abl)
    AppBarLayout mTopBarAbl;
    @BindView(R2.id.top_bar_ctl)
    CollapsingToolbarLayout mTopBarCtl;
    @BindView(R2.id.title_ll)
    LinearLayout mTitleLl;
    @BindView(R2.id.top_bar_tl)
    Toolbar mTopBarTl;
    @BindView(R2.id.head_iv)
    ImageView mHeadIv;
    @BindView(R2.id.network_fl)
    FrameLayout mNetworkFl;
    @BindView(R2.id.server_state_fl)
    FrameLayout mServerStateFl;
    @BindView(R2.id.tab_rg)
    RadioGroup mTabRg;
    @BindView(R2.id.dev_rb)
    RadioButton mDevRb;
    @BindView(R2.id.group_rb)
    RadioButton mGroupRb;
    @BindView(R2.id.list_vp2)
    ViewPager2 mListVp2;
    @BindView(R2.id.tab_contain_ll)
    LinearLayout mTabIndicatorLl;
    @BindView(R2.id.indicator_ll)
    LinearLayout mIndicatorLl;
    @BindView(R2.id.left_tab_v)
    View mLeftTabV;
    @BindView(R2.id.right_tab_v)
    View mRightTabV;
    @BindView(R2.id.add_ib)
    ImageButton mAddIb;
    @BindView(R2.id.ad_interact_container_fl)
    FrameLayout mAdInteractContainerFl;

    /**
     * Made in onCreateView and released in onDestroyView.
     */
    private Unbinder mUnbinder;
    /**
     * Both pages are made once with this fragment and kept across view rebuilds, so the adapter
     * hands out these same instances.
     */
    private final X35DeviceListFragment mDevicePage = new X35DeviceListFragment();
    private final X35GroupListFragment mGroupPage = new X35GroupListFragment();
    /**
     * Index 0 is the device page and index 1 the group page; showPage, the tab listener and the
     * pull-down listener all rely on this order.
     */
    private final List<Fragment> mPages = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment_x35_main_list, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs again each time the view is rebuilt, so without the clear the list
        // would grow to 4 pages.
        mPages.clear();
        mPages.add(mDevicePage);
        mPages.add(mGroupPage);
        // Only the group page gets the callback; the device page's reload is driven from this
        // fragment through refreshList.
        mGroupPage.setRefreshCallback(this);
        mListVp2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return mPages.get(position);
            }

            @Override
            public int getItemCount() {
                return mPages.size();
            }
        });
        // The group button maps to page 1 and any other checked id to page 0.
        mTabRg.setOnCheckedChangeListener((group, checkedId) -> showPage(checkedId == R.id.group_rb ? 1 : 0));
        // Swiping keeps the tabs in step: it checks the matching button and moves the indicator.
        mListVp2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                (position == 0 ? mDevRb : mGroupRb).setChecked(true);
                // The indicator under the left tab shows on the device page, and the one under the
                // right tab shows on the group page.
                mLeftTabV.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
                mRightTabV.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            }
        });
        // On the group page the page does its own reload and ends the animation through
        // refreshComplete. On any other page the device list is fetched again.
        mRootSrl.setOnRefreshListener(layout -> {
            if (mListVp2.getCurrentItem() == 1) {
                mGroupPage.onRefresh();
            } else {
                refreshList();
            }
        });
        // The network state is checked only here. Once hidden, the warning stays hidden until the
        // view is built again.
        mNetworkFl.setVisibility(NetworkUtil.isNetworkConnected(requireContext()) ? View.GONE : View.VISIBLE);
        // The device list is fetched on every view build, not only when the user pulls down.
        refreshList();
    }

    public void showPage(int index) {
        // Does nothing before the view exists. Indices past the last page are ignored, so
        // showPage(2) does nothing with two pages.
        if (mListVp2 != null && index < mPages.size()) {
            mListVp2.setCurrentItem(index);
        }
    }

    /**
     * Fetches the device list again and shows it on the devices page.
     */
    public void refreshList() {
        // Skipped once the view is gone, because the unbind has set the field to null.
        if (mRootSrl == null) {
            return;
        }
        DeviceListManager.getDefault().refresh(REFRESH_FLAG_LIST, new ListChangedCallback() {
            @Override
            public void onRefreshCompleted(int flag, boolean isChanged) {
                // The answer can come after the view is destroyed, so the same test is repeated
                // here.
                if (mRootSrl == null) {
                    return;
                }
                // The animation ends first, then the device page redraws from the refreshed list,
                // then the MQTT service syncs.
                mRootSrl.finishRefresh();
                mDevicePage.showDevices();
                MqttHelper.getInstance(requireContext()).syncService();
            }
        });
    }

    @Override
    public void showRefresh() {
        // Runs only the animation and does not call the refresh listener, so the group page's own
        // load is not started a second time.
        mRootSrl.autoRefreshAnimationOnly();
    }

    @Override
    public void refreshComplete() {
        mRootSrl.finishRefresh();
    }

    /**
     * The top bar's background fades in as the page's header scrolls away.
     */
    @Override
    public void scrollChange(float alpha) {
        if (mTopBarAbl != null && mTopBarAbl.getBackground() != null) {
            // mutate() keeps the alpha change on this drawable rather than on others sharing its
            // state. An alpha of 0.5 gives (int) 127.5 = 127.
            mTopBarAbl.getBackground().mutate().setAlpha((int) (alpha * 255));
        }
    }

    /**
     * A group that was created or changed shows the groups page, which fetches its list again;
     * the groups page also takes the share intents.
     */
    public void onNewIntent(Intent intent) {
        // This extra opens the groups page.
        if (intent.getBooleanExtra("intent_group_changed", false)) {
            showPage(1);
        }
        // The intent is passed on only while the group page is added, which is not always the case
        // before it has been shown.
        if (mGroupPage.isAdded()) {
            mGroupPage.onNewIntent(intent);
        }
    }

    @OnClick(R2.id.top_bar_abl)
    void clickTopBar(View view) {
        // Tapping the top bar expands the app bar that was collapsed by scrolling.
        mTopBarAbl.setExpanded(true);
    }

    @OnClick(R2.id.add_ib)
    void clickAdd(View view) {
        // Opens the code scan screen by its route name.
        Router.build("com.dalvafen.device.activity.scan.CodeScanV5Activity").go(this);
    }

    @OnClick(R2.id.network_close_iv)
    void clickNetworkWarningClose(View view) {
        mNetworkFl.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Unbinds before the superclass tears down the view.
        mUnbinder.unbind();
        super.onDestroyView();
    }
}
