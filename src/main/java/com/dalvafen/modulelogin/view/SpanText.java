package com.dalvafen.modulelogin.view;

import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

/**
 * Text whose parts can be coloured or made clickable. setSpanText picks the part (its first
 * occurrence); the setters after it style that part and return this text, so calls chain.
 */
public class SpanText extends SpannableString {

    private int mStart = -1;
    private int mEnd = -1;

    public SpanText(CharSequence source) {
        super(source == null ? "" : source);
    }

    /**
     * Picks the first occurrence of text. A null, empty or absent text picks nothing, and the
     * setters that follow change nothing.
     */
    public SpanText setSpanText(String text) {
        mStart = -1;
        mEnd = -1;
        if (!TextUtils.isEmpty(text)) {
            int index = toString().indexOf(text);
            if (index >= 0) {
                mStart = index;
                mEnd = index + text.length();
            }
        }
        return this;
    }

    /**
     * Colours the picked part. A colour set before on the same part is replaced.
     */
    public SpanText setTextColor(int color) {
        if (mStart < 0) {
            return this;
        }
        for (ForegroundColorSpan span : getSpans(mStart, mEnd, ForegroundColorSpan.class)) {
            if (getSpanStart(span) == mStart && getSpanEnd(span) == mEnd) {
                removeSpan(span);
            }
        }
        setSpan(new ForegroundColorSpan(color), mStart, mEnd, SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * Makes the picked part a link in the given colour, without underline. The TextView needs a
     * LinkMovementMethod for taps to reach the listener.
     */
    public SpanText setClickableSpan(int color, View.OnClickListener listener) {
        return setClickable(color, false, listener);
    }

    /**
     * Like setClickableSpan, but the link is underlined.
     */
    public SpanText setClickableUnderline(int color, View.OnClickListener listener) {
        return setClickable(color, true, listener);
    }

    private SpanText setClickable(int color, boolean underline, View.OnClickListener listener) {
        if (mStart < 0) {
            return this;
        }
        setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(underline);
            }
        }, mStart, mEnd, SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
