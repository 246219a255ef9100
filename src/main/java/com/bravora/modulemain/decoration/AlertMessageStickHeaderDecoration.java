/*
 * Paints a day header over a message list and gives each day's first row room for one. Both
 * getItemOffsets and onDrawOver read rows only from an X35MessageItemAdapter and turn each message
 * into a yyyy-MM-dd day through dateOf. onDrawOver shows the day of the first visible row with how
 * many loaded messages fall on it, and calls the listener only when that pair of texts changes,
 * using mLastDate and mLastNum to remember the last pair sent.
 */
package com.bravora.modulemain.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.X35MessageItemAdapter;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.http.pojo.message.AlertMessageInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The date header that stays on top of the alarm message list: it names the day of the top row
 * and how many of the loaded messages fall on that day, drawn over the list and told to the
 * listener whenever the top row's day or count changes.
 */
public class AlertMessageStickHeaderDecoration extends RecyclerView.ItemDecoration {

    public interface OnDateChangeListener {
        void onDateChange(String date, String messageNum);
    }

    private final Context mContext;
    private final Paint mBackgroundPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mHeaderHeight;
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private OnDateChangeListener mListener;
    private String mLastDate;
    private String mLastNum;

    public AlertMessageStickHeaderDecoration(Context context) {
        mContext = context;
        mBackgroundPaint.setColor(context.getResources().getColor(R.color.alert_tip_bg));
        mTextPaint.setColor(context.getResources().getColor(R.color.alert_day_normal));
        // 14 sp and 32 dp in pixels: with scaledDensity and density both 2.0, the text is 28 px
        // tall and the header 64 px.
        mTextPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        mHeaderHeight = (int) (32 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        mListener = listener;
    }

    /** The width (px) that the widest date text takes, for the date view above the list. */
    public int calculateTextRect(Context context) {
        Rect rect = new Rect();
        String sample = "0000-00-00";
        mTextPaint.getTextBounds(sample, 0, sample.length(), rect);
        // Measures a ten-character digit sample in the header's text paint and adds 8 dp; at
        // density 2, a 120 px sample gives 136.
        return rect.width() + (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        List<AlertMessageInfo> items = items(parent);
        // Rows that are unattached or out of range, or any other adapter type, get no offset.
        if (items == null || position == RecyclerView.NO_POSITION || position >= items.size()) {
            return;
        }
        // Each day's first row gets room for its header.
        if (position == 0 || !dateOf(items.get(position)).equals(dateOf(items.get(position - 1)))) {
            outRect.top = mHeaderHeight;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        List<AlertMessageInfo> items = items(parent);
        if (items == null || items.isEmpty() || parent.getChildCount() == 0) {
            return;
        }
        // The first child view's adapter position picks the day that the header shows.
        int position = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (position == RecyclerView.NO_POSITION || position >= items.size()) {
            return;
        }
        String date = dateOf(items.get(position));
        // Counts over all loaded rows, not only adjacent ones: with days A, A, B, A, a top row on
        // B gives 1 and one on A gives 3.
        int count = 0;
        for (AlertMessageInfo info : items) {
            if (dateOf(info).equals(date)) {
                count++;
            }
        }
        c.drawRect(parent.getPaddingLeft(), 0, parent.getWidth() - parent.getPaddingRight(), mHeaderHeight, mBackgroundPaint);
        // Text sits a quarter of the header height in from the left padding, with its baseline at
        // 70%: 16 px and 44.8 px for a 64 px header.
        c.drawText(date, parent.getPaddingLeft() + mHeaderHeight / 4f, mHeaderHeight * 0.7f, mTextPaint);
        String num = String.format(mContext.getString(SrcStringManager.SRC_messages_Total), count + "");
        // Compared with the last pair sent, so the listener fires on a change and not on every
        // frame; with no listener nothing is remembered.
        if (mListener != null && (!date.equals(mLastDate) || !num.equals(mLastNum))) {
            mLastDate = date;
            mLastNum = num;
            mListener.onDateChange(date, num);
        }
    }

    private static List<AlertMessageInfo> items(RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Any other adapter, or none, yields null, which turns off both the offsets and the
        // drawing.
        return adapter instanceof X35MessageItemAdapter ? ((X35MessageItemAdapter) adapter).getDataList() : null;
    }

    private String dateOf(AlertMessageInfo info) {
        // Each message carries its own zone, so the shared formatter is re-zoned before every
        // format; two messages at the same instant can fall on different days.
        mDateFormat.setTimeZone(info.getHandledTime().getFormatTimezone());
        return mDateFormat.format(new Date(info.getHandledTime().time()));
    }
}
