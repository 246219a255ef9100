package com.bravora.modulemain.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The framing window of a lens-linkage camera: the part of the wide picture the zoom lens shows,
 * reported as a low and a high value.
 */
public class X35LensLinkageView extends FrameLayout {

    public interface OnLinkageChangedListener {
        void onLinkageChanged(int lowValue, int highValue);
    }

    private OnLinkageChangedListener mListener;

    public X35LensLinkageView(Context context) {
        super(context);
    }

    public X35LensLinkageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnLinkageChangedListener listener) {
        mListener = listener;
    }
}
