package com.bravora.commonutils.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.dalvafen.eseecloud30.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The header of a list in a SmartRefreshLayout that is pulled down to refresh: it says that the
 * list is refreshing.
 */
public class RefreshingHeader extends SimpleComponent implements RefreshHeader {

    public RefreshingHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.login_text_minor));
        textView.setText(R.string.refreshing_header_text);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
