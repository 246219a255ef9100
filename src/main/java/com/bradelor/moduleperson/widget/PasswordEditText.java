/*
 * Builds the field and its tip line in code as a vertical pair. It exposes the text, text watchers
 * and the tip's error, hint and hidden states in place of the inner EditText.
 */
package com.bradelor.moduleperson.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A password field with a tip line under it for errors and hints. android:hint sets the field's
 * hint.
 */
public class PasswordEditText extends LinearLayout {

    private final EditText mEditText;
    private final TextView mAlertTv;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        // The password variation masks what is typed.
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Only android:hint is requested, so index 0 of the array is the hint; the TypedArray is
        // recycled once it has been read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        mEditText.setHint(a.getText(0));
        a.recycle();
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mAlertTv = new TextView(context);
        mAlertTv.setTextSize(12);
        // GONE rather than INVISIBLE, so the tip line takes no space until a tip is shown.
        mAlertTv.setVisibility(View.GONE);
        addView(mAlertTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addTextWatcher(TextWatcher watcher) {
        mEditText.addTextChangedListener(watcher);
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public void setText(CharSequence text) {
        // Null clears the field. The cursor then goes after the last character, for example at 6
        // for a six-letter password.
        mEditText.setText(text == null ? "" : text);
        mEditText.setSelection(mEditText.getText().length());
    }

    /**
     * An error in red under the field.
     */
    public void showErrorTip(CharSequence text) {
        // Red at full alpha. showTip uses the same view in grey, so the latest call decides both
        // the colour and the text.
        mAlertTv.setTextColor(Color.parseColor("#FFFC4242"));
        mAlertTv.setText(text);
        mAlertTv.setVisibility(View.VISIBLE);
    }

    /**
     * A neutral hint under the field, e.g. the password strength.
     */
    public void showTip(CharSequence text) {
        mAlertTv.setTextColor(Color.parseColor("#FF666666"));
        mAlertTv.setText(text);
        mAlertTv.setVisibility(View.VISIBLE);
    }

    public void hideAlertView() {
        // The text is cleared as well as hidden.
        mAlertTv.setText("");
        mAlertTv.setVisibility(View.GONE);
    }
}
