/*
 * Lets the user choose between a physical SIM and a cloud SIM during device setup, then opens the
 * matching configuration screen. mIsPhysicalSim holds the single selection; onPhysicalSim,
 * onCloudSim and taps on the package list set it, and switchSimUI redraws both options from it.
 * initView also requests the package list for the device's ESee ID; the reply is posted through
 * mHandler and shows up to five packages. Both the toolbar back and the system back route to
 * backToMain with the same arguments instead of a plain finish.
 */
package com.dalvafen.device.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chenenyu.router.Router;
import com.dalvafen.device.R;
import com.dalvafen.device.R2;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.adapter.UnKnowSimPackageAdapter;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.PackageDetailInfo;
import com.dalvafen.http.pojo.device.VirtualCardPackageInfo;
import com.bravora.commonutils.decoration.DefaultItemDecoration;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.List;

public class CloudSimSwitchSimActivity extends BaseActivity {
    @BindView(R2.id.physical_sim_fl)
    FrameLayout mPhysicalSimFl;
    @BindView(R2.id.physical_sim_select_iv)
    ImageView mPhysicalSimSelectIv;
    @BindView(R2.id.cloud_sim_fl)
    FrameLayout mCloudSimFl;
    @BindView(R2.id.cloud_sim_select_iv)
    ImageView mCloudSimSelectIv;
    @BindView(R2.id.line_tv)
    View mLineTv;
    @BindView(R2.id.package_detail_tv)
    TextView mPackageDetailTv;
    @BindView(R2.id.package_rv)
    RecyclerView mPackageRv;
    @BindView(R2.id.use_sim_tv)
    TextView mUseSimTv;

    /**
     * Created in initData on the thread running onCreate, so runnables posted from the network
     * callback touch views on that thread.
     */
    private Handler mHandler;
    private Unbinder unbinder;

    private DeviceSetupInfo mSetupInfo;
    private UnKnowSimPackageAdapter mUnKnowSimPackageAdapter;

    /**
     * True means the physical SIM option is selected; it starts true and drives the frames, check
     * icons and button text.
     */
    private boolean mIsPhysicalSim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_cloud_sim_switch_sim);
        unbinder = ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a loading dialog that getPackageList may have left open if the screen goes away
        // before the reply arrives.
        dismissLoading();
        if (null != unbinder)
            unbinder.unbind();
    }

    @Override
    protected boolean onBackClicked() {
        // Returning true marks the toolbar back as handled here, so it takes the same backToMain
        // route as the system back key.
        backToMain(1, false, 0);
        return true;
    }

    @Override
    public void onBackPressed() {
        backToMain(1, false, 0);
    }

    private void initData() {
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        mIsPhysicalSim = true;
        mUnKnowSimPackageAdapter = new UnKnowSimPackageAdapter();
        // Must exist before initView calls getPackageList, whose callback posts through it.
        mHandler = new Handler();
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_add_Configure_device));

        // Tapping the package list selects the cloud SIM option
        mPackageRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    onCloudSim(v);
                    return true;
                }
                return false;
            }
        });

        // The package section stays hidden until a reply with at least one package arrives.
        mLineTv.setVisibility(View.GONE);
        mPackageDetailTv.setVisibility(View.GONE);
        mPackageRv.setVisibility(View.GONE);
        mPackageRv.setLayoutManager(new LinearLayoutManager(this));
        mPackageRv.addItemDecoration(new DefaultItemDecoration(this,
                R.dimen.common_utils_default_padding_8, R.color.src_trans));
        mPackageRv.setAdapter(mUnKnowSimPackageAdapter);

        // Draws the default physical selection before the request starts.
        switchSimUI();
        getPackageList();
    }

    @OnClick(R2.id.physical_sim_fl)
    public void onPhysicalSim(View v) {
        this.mIsPhysicalSim = true;
        switchSimUI();
    }

    @OnClick(R2.id.cloud_sim_fl)
    public void onCloudSim(View v) {
        this.mIsPhysicalSim = false;
        switchSimUI();
    }

    /**
     * Both frames and both check icons come from the one flag, so exactly one option always looks
     * selected.
     */
    private void switchSimUI() {
        this.mPhysicalSimFl.setSelected(this.mIsPhysicalSim);
        this.mPhysicalSimSelectIv.setVisibility(this.mIsPhysicalSim ? View.VISIBLE : View.GONE);
        this.mCloudSimFl.setSelected(!this.mIsPhysicalSim);
        this.mCloudSimSelectIv.setVisibility(this.mIsPhysicalSim ? View.GONE : View.VISIBLE);
        // The SrcStringManager constants are passed to setText as string resource IDs.
        this.mUseSimTv.setText(this.mIsPhysicalSim ? SrcStringManager.SRC_add_Use_physical_SIM_card : SrcStringManager.SRC_add_Using_cloud_card_virtual);
    }

    @OnClick(R2.id.use_sim_tv)
    public void onUseSim(View v) {
        // The physical path opens the SIM card help screen and passes false for the connect-status
        // extra; the cloud path opens the cloud SIM config screen.
        if (this.mIsPhysicalSim) {
            Router.build("com.dalvafen.device.activity.CloudSimCardHelpActivity")
                    .with("INTENT_SETUP_INFO", mSetupInfo)
                    .with("bundle_from_scan_qr", true)
                    .with("bundle_show_connect_status", false)
                    .go(CloudSimSwitchSimActivity.this);
        } else {
            Router.build("com.dalvafen.device.activity.CloudSimConfigActivity")
                    .with("INTENT_SETUP_INFO", mSetupInfo)
                    .with("bundle_from_scan_qr", true)
                    .go(CloudSimSwitchSimActivity.this);
        }
    }

    private void getPackageList() {
        showLoading();
        OpenAPIManager.getInstance().getIOTController().getPackageListByCountryCode(mSetupInfo.getEseeId(),
                VirtualCardPackageInfo.class, new JAResultListener<Integer, VirtualCardPackageInfo>() {

                    @Override
                    public void onResultBack(final Integer code, final VirtualCardPackageInfo virtualCardPackageInfo, IOException e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Skips the UI update once the activity is finishing or destroyed
                                // (its views are unbound then), so no views change after it.
                                if (isFinishing() || isDestroyed())
                                    return;
                                dismissLoading();
                                // Only code 1 with an ack of "200" and a non-empty list shows
                                // packages; any other result just dismisses loading and leaves the
                                // section hidden.
                                if (code.intValue() == 1) {
                                    if (virtualCardPackageInfo != null && "200".equals(virtualCardPackageInfo.getAck())) {
                                        List<PackageDetailInfo> packageList = virtualCardPackageInfo.getData();
                                        if (packageList != null && !packageList.isEmpty() && packageList.size() > 0) {
                                            mLineTv.setVisibility(View.VISIBLE);
                                            mPackageDetailTv.setVisibility(View.VISIBLE);
                                            mPackageRv.setVisibility(View.VISIBLE);

                                            // Show at most five packages
                                            int size = packageList.size() <= 5 ? packageList.size() : 5;
                                            mUnKnowSimPackageAdapter.updatePackageList(packageList.subList(0, size));
                                        }
                                    }
                                }
                            }
                        });

                    }
                }
        );
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c4);
    }
}
