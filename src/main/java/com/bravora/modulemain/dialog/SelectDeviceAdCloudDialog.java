/*
 * Lets the user pick a device on a wheel, then checks with a cloud activity query whether it
 * qualifies before reporting the choice. Each show rebuilds the device list from
 * DeviceListManager, and the wheel's adapter reads that same list live. Confirming queries
 * activity details for the selected device behind a loading dialog. The callback, posted to the
 * main thread, either hands the device to the listener and closes or shows a toast.
 * selDeviceWrapper has effect only once onCreate has bound the wheel.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.ActivityDetailInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 云存活动-广告选择设备提示面板
 */
public class SelectDeviceAdCloudDialog extends CommonDialog {

    @BindView(R2.id.wheel_view)
    WheelView wheelView;

    /**
     * Shared by the adapter, selDeviceWrapper and canSupport; because it is rebuilt on every show,
     * wheel positions index the current filtered list.
     */
    private List<DeviceWrapper> mDeviceWrapperList = new ArrayList<>();
    private OnClickListener mListener;
    /**
     * Created on first confirm and reused; while it is showing, further queries are blocked.
     */
    private X35LoadingDialog mX35LoadingDialog;
    /**
     * Main-looper handler that moves the query callback onto the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public SelectDeviceAdCloudDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_select_device_ad_cloud);
        ButterKnife.bind(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // The adapter holds no copy, so it reflects whatever mDeviceWrapperList contains when the
        // wheel draws.
        wheelView.setAdapter(new MyWheelAdapter());
        wheelView.setItemsVisibleCount(5);
        wheelView.setCyclic(false);
        wheelView.setTextSize(14f);
        wheelView.setLineSpacingMultiplier(2.2f);
        wheelView.setTextColorCenter(Color.parseColor("#999999"));
        wheelView.setTextColorOut(Color.parseColor("#999999"));
        wheelView.setDividerColor(0);
        wheelView.setDividerWidth(0);
    }

    @Override
    public void show() {
        super.show();
        // Filled after super.show(), which on the first show has already run onCreate and bound
        // the wheel.
        mDeviceWrapperList.clear();
        List<DeviceWrapper> deviceWrapperList = DeviceListManager.getDefault().getList();
        for (DeviceWrapper deviceWrapper : deviceWrapperList) {
            // Example: a device reporting 4 channels is skipped and one reporting 1 is kept;
            // devices flagged as removing are always skipped.
            if (!deviceWrapper.isRemoving() && deviceWrapper.getChannelCount() <= 1) {
                mDeviceWrapperList.add(deviceWrapper);
            }
        }
    }

    public void setListener(OnClickListener listener) {
        mListener = listener;
    }

    public void selDeviceWrapper(DeviceWrapper deviceWrapper) {
        if (null != wheelView) {
            // Matches with DeviceWrapper equality; a device outside the filtered list gives -1,
            // which is passed to setCurrentItem unchanged.
            int pos = mDeviceWrapperList.indexOf(deviceWrapper);
            wheelView.setCurrentItem(pos);
        }
    }

    class MyWheelAdapter implements WheelAdapter<String> {

        @Override
        public int getItemsCount() {
            return mDeviceWrapperList.size();
        }

        @Override
        public String getItem(int index) {
            // index must lie within 0..size-1 of the current list.
            DeviceWrapper deviceWrapper = mDeviceWrapperList.get(index);
            return deviceWrapper.getNickname();
        }

        /**
         * Matches by nickname, so with duplicate names the first device wins; an unmatched name
         * falls back to 0.
         */
        @Override
        public int indexOf(String o) {
            for (DeviceWrapper deviceWrapper : mDeviceWrapperList) {
                if (TextUtils.equals(o, deviceWrapper.getNickname())) {
                    return mDeviceWrapperList.indexOf(deviceWrapper);
                }
            }
            return 0;
        }
    }

    @OnClick(R2.id.confirm_btn)
    public void onConfirmClick() {
        // 查询云存活动详情，判断设备是否符合条件，成功后回调 listener
        this.canSupport();
    }

    private void canSupport() {
        // With an empty list, or any index outside 0..size-1, the confirm click does nothing.
        int position = wheelView.getCurrentItem();
        if (position < 0 || position >= mDeviceWrapperList.size()) {
            return;
        }
        DeviceWrapper deviceWrapper = mDeviceWrapperList.get(position);
        // A device with no model reported yet is rejected with a toast before any network call.
        if (TextUtils.isEmpty(deviceWrapper.getModel())) {
            JAToast2.makeText(mContext,"未获取到设备状态，待连接后重试").show();
            return;
        }
        if (null != deviceWrapper) {
            if (mX35LoadingDialog == null) {
                mX35LoadingDialog = new X35LoadingDialog(mContext);
            }
            // A visible loading dialog means a query is in flight, so repeated confirm clicks are
            // ignored.
            if (mX35LoadingDialog.isShowing()) {
                return;
            }
            mX35LoadingDialog.show();
            deviceWrapper.getCloud().queryActiveDetail(new JAResultListener<Integer, ActivityDetailInfo>() {
                @Override
                public void onResultBack(Integer errorState, ActivityDetailInfo data, IOException err) {
                    // UI work is posted to mHandler so that it runs on the main thread, whatever
                    // thread delivers the result.
                    mHandler.post(() -> {
                        mX35LoadingDialog.dismiss();
                        // Any non-null detail counts as eligible; errorState and err are not read.
                        if (data != null) {
                            if (mListener != null) {
                                // Reads the wheel's position at callback time rather than reusing
                                // the device captured when the query started.
                                DeviceWrapper deviceWrapper = mDeviceWrapperList.get(wheelView.getCurrentItem());
                                mListener.onClick(deviceWrapper);
                            }
                            // Closes after a successful check even when no listener is set.
                            dismiss();
                        } else {
                            JAToast2.makeText(mContext,"此设备不符合该活动条件").show();
                        }
                    });
                }
            });
        }
    }

    @OnClick(R2.id.close_iv)
    public void onCloseClick() {
        dismiss();
    }

    public interface OnClickListener {
        /**
         * 确认选择
         */
        void onClick(DeviceWrapper deviceWrapper);
    }

}
