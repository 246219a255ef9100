package com.bravora.commonutils.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.eseecloud30.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The footer of a paged list in a SmartRefreshLayout: it says that more is loading, or, once the
 * list has said so, that there is no more.
 */
public class LoadMoreFooter extends SimpleComponent implements RefreshFooter {
    private final TextView mTextView;

    public LoadMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTextColor(getResources().getColor(R.color.login_text_minor));
        mTextView.setText(R.string.main_sysmsg_loading);
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        mTextView.setText(noMoreData ? SrcStringManager.SRC_MJRefreshBackFooterNoMoreDataText : R.string.main_sysmsg_loading);
        return true;
    }
}
