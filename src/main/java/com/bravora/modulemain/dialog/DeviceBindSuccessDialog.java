/*
 * Shows a non-cancelable dialog whose text states a number of free service days; either of its two
 * buttons closes it.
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

public class DeviceBindSuccessDialog extends CommonDialog {

    @BindView(R2.id.desc_tv)
    TextView descTv;

    public DeviceBindSuccessDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_dialog_device_bind_success);
        ButterKnife.bind(this);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Works only after onCreate has bound descTv; the count fills %d, e.g. 7 puts 7 into the day
     * count of the text.
     */
    public void setServiceLength(int serviceLength) {
        if (descTv != null) {
            descTv.setText(String.format("为您新添加的设备免费赠送%d天云存服务，\n服务可用于前一天录像回放观看", serviceLength));
        }
    }

    @OnClick(R2.id.confirm_btn)
    public void onConfirmClick() {
        dismiss();
    }

    /**
     * The close icon only dismisses, just like the confirm button.
     */
    @OnClick(R2.id.close_iv)
    public void onNextTimeClick() {
        dismiss();
    }
}
