package com.bravora.modulemain.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravora.modulemain.R;

/**
 * The banner over a list that offers cloud storage for alarm videos; a tap on it opens the cloud
 * store (layout click listener).
 */
public class BuyCloudTipsPopupWindow extends PopupWindow {

    private final View mAnchor;

    public BuyCloudTipsPopupWindow(Context context, View anchor) {
        super(context);
        mAnchor = anchor;
        LinearLayout layout = new LinearLayout(context);
        layout.setBackgroundColor(0xCC000000);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView text = new TextView(context);
        text.setTextColor(0xFFFFFFFF);
        text.setText(R.string.alert_buy_cloud_tips);
        layout.addView(text);
        setContentView(layout);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public void setLayoutClickListener(View.OnClickListener listener) {
        getContentView().setOnClickListener(listener);
    }

    public void show() {
        if (!isShowing()) {
            showAtLocation(mAnchor, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Closes the banner at once, without an exit animation.
     */
    public void dismissImmediately() {
        setAnimationStyle(0);
        dismiss();
    }
}
