package com.dalvafen.modulelogin.view;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

/**
 * Shows the clear view while the edit text holds text and hides it when empty. Tapping the clear
 * view empties the edit text.
 */
public class ClearTextWatcher extends SimpleTextWatcher {

    protected final EditText mEditText;
    protected final View mClearView;

    public ClearTextWatcher(EditText editText, View clearView) {
        mEditText = editText;
        mClearView = clearView;
        mClearView.setOnClickListener(v -> mEditText.setText(""));
        updateClearView(mEditText.getText());
    }

    @Override
    public void afterTextChanged(Editable editable) {
        updateClearView(editable);
        super.afterTextChanged(editable);
    }

    private void updateClearView(CharSequence text) {
        mClearView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
