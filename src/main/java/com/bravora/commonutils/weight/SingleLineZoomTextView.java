package com.bravora.commonutils.weight;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text view for tab titles: a text wider than the view is drawn smaller until it fits.
 */
public class SingleLineZoomTextView extends AppCompatTextView {

    public SingleLineZoomTextView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int avail = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        CharSequence text = getText();
        if (avail <= 0 || text == null || text.length() == 0) {
            return;
        }
        float width = getPaint().measureText(text, 0, text.length());
        if (width > avail) {
            getPaint().setTextSize(getTextSize() * avail / width);
        }
    }
}
