/*
 * Shows a dialog that the user cannot cancel, reporting the cloud-storage days granted and the
 * claims left today. ButterKnife binds its views in onCreate, and a confirm button closes it.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;

public class ReceiveAdCloudSuccessDialog extends CommonDialog {
    public ReceiveAdCloudSuccessDialog(Context context) {
        super(context);
    }

    @BindView(R2.id.desc_tv)
    TextView descTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_receive_ad_cloud_success);
        // Binding must follow setContentView so that desc_tv and confirm_btn exist in the window
        // when the binding searches for them.
        ButterKnife.bind(this);
        // Back press and outside touches are both disabled, which leaves confirm_btn as the
        // dialog's own way to close.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * descTv is bound in onCreate, so calls before the first show are ignored.
     */
    public void setServiceLengthAndTimes(int serviceLength, int times) {
        if (null != descTv) {
           // Positional arguments fill the template; for example (7, 2) yields "已获得7天云存服务" and
           // "今日还可领取2次" on two lines.
           descTv.setText(String.format("已获得%1$d天云存服务\n今日还可领取%2$d次", serviceLength, times));
        }
    }

    /**
     * The generated binding calls this through a debounced listener on confirm_btn.
     */
    @OnClick({R2.id.confirm_btn})
    public void onReceiveBenefitsClick() {
        dismiss();
    }
}
