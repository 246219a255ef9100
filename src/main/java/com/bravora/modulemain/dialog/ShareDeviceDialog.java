package com.bravora.modulemain.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bravora.modulemain.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A device share that is ready to be sent: the device, what the recipient may do, and the share
 * code with the time it expires. The share button hands the code to another app through the
 * system's share sheet, after telling the click listener.
 */
public class ShareDeviceDialog extends Dialog {

    public interface ClickListener {
        /**
         * The share button was tapped; the share sheet opens next.
         */
        void onShareClicked();
    }

    /** Permission bit of a share that includes playback. */
    private static final int PERMISSION_PLAYBACK = 2;

    private final TextView mDeviceNameTv;
    private final TextView mDeviceIdTv;
    private final TextView mPermissionTv;
    private final TextView mShareCodeTv;
    private final TextView mExpireTv;
    private final TextView mReadMeTv;
    private ClickListener mClickListener;
    private String mDeviceId;
    private String mDeviceName;
    private String mShareId;

    public ShareDeviceDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_dialog_share_device);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDeviceNameTv = findViewById(R.id.share_device_name_tv);
        mDeviceIdTv = findViewById(R.id.share_device_id_tv);
        mPermissionTv = findViewById(R.id.share_permission_tv);
        mShareCodeTv = findViewById(R.id.share_code_tv);
        mExpireTv = findViewById(R.id.share_expire_tv);
        mReadMeTv = findViewById(R.id.share_read_me_tv);
        findViewById(R.id.share_close_tv).setOnClickListener(v -> dismiss());
        findViewById(R.id.share_send_tv).setOnClickListener(v -> share());
    }

    public void setClickListener(ClickListener listener) {
        mClickListener = listener;
    }

    /**
     * The share code, whether to show how the recipient uses it, and when it expires (seconds;
     * 0 or less: never).
     */
    public void update(String shareID, boolean readMe, long expireTime) {
        mShareId = shareID;
        mShareCodeTv.setText(shareID);
        mReadMeTv.setVisibility(readMe ? View.VISIBLE : View.GONE);
        mExpireTv.setText(expireTime > 0
                ? getContext().getString(R.string.main_share_expire,
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(expireTime * 1000)))
                : getContext().getString(R.string.main_share_no_expire));
    }

    public void updateDeviceID(String deviceId) {
        mDeviceId = deviceId;
        mDeviceIdTv.setText(getContext().getString(R.string.main_device_id, deviceId));
    }

    public void updateDeviceName(String deviceName) {
        mDeviceName = deviceName;
        mDeviceNameTv.setText(deviceName);
    }

    /**
     * permission: the share's permission bits; with bit 2 the recipient may also play back.
     */
    public void updatePermission(int permission) {
        mPermissionTv.setText((permission & PERMISSION_PLAYBACK) != 0
                ? R.string.main_share_permission_playback : R.string.main_share_permission_live);
    }

    private void share() {
        if (mClickListener != null) {
            mClickListener.onShareClicked();
        }
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getContext().getString(R.string.main_share_text, mDeviceName, mDeviceId, mShareId));
        Intent chooser = Intent.createChooser(send, getContext().getString(R.string.main_share));
        if (!(getContext() instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(chooser);
        dismiss();
    }
}
