/*
 * onCreate binds the views, reads the DeviceSetupInfo from the intent extra and draws the code
 * once; a tap on the image calls showQrCode again. showQrCode builds the Wi-Fi text with wifiCode,
 * encodes it with ZXing into a square matrix and turns that into a bitmap. showError fills the one
 * panel used both for failures and for the not-heard hint.
 */
package com.dalvafen.device.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Shows the pairing QR code that the device reads with its lens to join the Wi-Fi of the
 * DeviceSetupInfo (the standard Wi-Fi code "WIFI:T:WPA;S:name;P:password;;"). Next (the device's
 * prompt was heard) returns RESULT_OK to the step that opened it; "no prompt heard" shows the
 * hint panel, a tap on it hides it; the code is drawn again on a tap.
 */
public class X35QrPairCodeActivity extends BaseActivity {

    ImageView mQrCodeIv;
    TextView mTipTv;
    TextView mSoundWrongTv;
    TextView mNextTv;
    LinearLayout mErrorLl;
    TextView mErrorTv;
    ImageView mDescScanIv;

    private DeviceSetupInfo mSetupInfo;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_x35_qr_pair_code);
        mUnbinder = ButterKnife.bind(this);
        // A missing extra leaves mSetupInfo null, which showQrCode shows as an error instead of a
        // code.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        showQrCode();
    }

    /**
     * The Wi-Fi code text, with the characters the format reserves escaped.
     */
    static String wifiCode(String ssid, String password) {
        return "WIFI:T:WPA;S:" + escape(ssid) + ";P:" + escape(password) + ";;";
    }

    private static String escape(String text) {
        // Puts a backslash before each backslash, semicolon, comma, colon or double quote, so
        // p:1;x becomes p\:1\;x; null becomes the empty string.
        return text == null ? "" : text.replaceAll("([\\\\;,:\"])", "\\\\$1");
    }

    private void showQrCode() {
        if (mSetupInfo == null) {
            showError(getString(R.string.device_add_qr_error));
            return;
        }
        try {
            // The matrix is requested at the view's pixel size, so each matrix cell maps to one
            // bitmap pixel.
            int size = getResources().getDimensionPixelSize(R.dimen.device_add_qr_size);
            BitMatrix matrix = new QRCodeWriter().encode(wifiCode(mSetupInfo.getWifiSsid(), mSetupInfo.getWifiPassword()),
                    BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row-major fill: with size 300, cell x 5, y 2 lands at index 605; a set cell
                    // is black, the rest white.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            mQrCodeIv.setImageBitmap(Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888));
        } catch (WriterException e) {
            showError(getString(R.string.device_add_qr_error));
        }
    }

    private void showError(String text) {
        mErrorTv.setText(text);
        mErrorLl.setVisibility(View.VISIBLE);
    }

    protected void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.next_tv) {
            setResult(RESULT_OK);
            finish();
        } else if (id == R.id.sound_wrong_tv) {
            // The hint reuses the error panel, so a tap on error_ll hides either one.
            showError(getString(R.string.device_add_qr_not_heard_hint));
        } else if (id == R.id.error_ll) {
            mErrorLl.setVisibility(View.GONE);
        } else if (id == R.id.qr_code_iv) {
            showQrCode();
        }
    }

    protected void onClickCancel(View view) {
        onBackPressed();
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c56);
    }

    @Override
    protected void onDestroy() {
        // Nulled after unbinding so a repeat call skips it.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }
}
