package com.dalvafen.modulelogin.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * TextWatcher with empty defaults. After each change it calls onTextChanged(boolean) with whether
 * the text is non-empty.
 */
public class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onTextChanged(!TextUtils.isEmpty(s));
    }

    /**
     * @param hasText whether the text is non-empty after the change
     */
    public void onTextChanged(boolean hasText) {
    }
}
