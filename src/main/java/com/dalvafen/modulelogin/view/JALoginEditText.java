/*
 * A compound login input field: it inflates its layout, binds the child views and reads label and
 * hint from XML attributes. setEditType configures the EditText for phone, password, numeric code
 * or plain text, and the text watcher and password eye together decide whether the right-side
 * action area shows. The remaining methods show or hide the country-area selector, the alert line,
 * the history button, bottom tips and actions, and a row of inline clickable texts. Text, area
 * value and length limit can be read or set from outside.
 */
package com.dalvafen.modulelogin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvafen.http.log.ans.UserLoginBtnClickLogger;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.R2;
import com.dalvafen.modulelogin.business.country.CountryAreaDialog;
import com.dalvafen.modulelogin.business.util.LoginDataCache;

/**
 * 账号登录相关的输入框
 */
public class JALoginEditText extends ConstraintLayout {

    /**
     * Chosen in setEditType, where NORMAL is handled by the default branch.
     */
    public enum EditType {PHONE, PASSWORD, VERIFY_CODE, NORMAL}

    @BindView(R2.id.label_tv)
    TextView mLabelTv;
    @BindView(R2.id.et_input)
    EditText mEditText;
    @BindView(R2.id.cb_input_line)
    CheckBox mInputLineView;
    @BindView(R2.id.iv_input_clear)
    View mClearView;
    @BindView(R2.id.layout_action)
    View mActionLayout;
    @BindView(R2.id.cb_eye)
    CheckBox mEyeView;
    @BindView(R2.id.area_group)
    Group mAreaGroup;
    @BindView(R2.id.area_tv)
    TextView mAreaTv;
    @BindView(R2.id.view_history)
    View mHistoryView;
    @BindView(R2.id.alert_icon)
    ImageView mAlertIcon;
    @BindView(R2.id.alert_tv)
    TextView mAlertTv;
    @BindView(R2.id.inner_action_layout)
    LinearLayout mInnerActionLayout;
    @BindView(R2.id.bottom_tip_tv)
    TextView mBottomTipTv;
    @BindView(R2.id.bottom_left_action_tv)
    TextView mBottomLeftActionTv;
    @BindView(R2.id.bottom_right_action_tv)
    TextView mBottomRightActionTv;

    public JALoginEditText(Context context) {
        this(context, null);
    }

    public JALoginEditText(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public JALoginEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before ButterKnife.bind, which looks up the bound ids among
        // this view's children.
        inflate(context, R.layout.view_ja_login_edittext, this);
        ButterKnife.bind(this);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.JAEditText);
        String hint = array.getString(R.styleable.JAEditText_hint);
        String label = array.getString(R.styleable.JAEditText_label);
        // Either string is null when the attribute is missing from the XML.
        array.recycle();
        mLabelTv.setText(label);
        mEditText.setHint(hint);
        mEditText.addTextChangedListener(new ClearTextWatcher(mEditText, mClearView) {

            @Override
            public void afterTextChanged(Editable editable) {
                // The superclass runs first and the clear view's visibility is read afterwards;
                // the action area stays shown while the clear view is visible, and is hidden only
                // when the eye toggle is also gone, so a password field keeps its eye with empty
                // text.
                super.afterTextChanged(editable);
                if (JALoginEditText.this.mClearView.getVisibility() == View.VISIBLE) {
                    mActionLayout.setVisibility(View.VISIBLE);
                } else {
                    if (mEyeView.getVisibility() == View.GONE) {
                        mActionLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        mEditText.setOnFocusChangeListener((view, focus) -> {
            // The underline checkbox is checked exactly while the field has focus.
            mInputLineView.setChecked(focus);
        });
    }


    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Focus asked of the container goes straight to the inner EditText, so callers can focus
        // this view directly.
        return mEditText.requestFocus(direction, previouslyFocusedRect);
    }

    public void setLabelText(CharSequence text) {
        mLabelTv.setText(text);
    }

    public void setHint(CharSequence hint) {
        mEditText.setHint(hint);
    }

    public void setEditType(EditType type) {
        // Every type starts from the same base: eye hidden, text unmasked and the action area
        // hidden unless the clear view shows, so changing from PASSWORD to PHONE drops both the
        // masking and the eye.
        mEyeView.setVisibility(View.GONE);
        mEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        if (mClearView.getVisibility() == View.GONE) {
            mActionLayout.setVisibility(View.GONE);
        }
        switch (type) {
            case PHONE:
                initPhoneEditText();
                break;
            case PASSWORD:
                initPswEditText();
                break;
            case VERIFY_CODE:
                initCodeEditText();
                break;
            default:
                initNormalEditText();
                break;
        }
    }

    private void initPhoneEditText() {
        mEditText.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    private void initPswEditText() {
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        mEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mActionLayout.setVisibility(View.VISIBLE);
        mEyeView.setVisibility(View.VISIBLE);
        // Checked means show the plain text; unchecked restores the dots.
        mEyeView.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                mEditText.setTransformationMethod(HideReturnsTransformationMethod
                        .getInstance());
            } else {
                mEditText.setTransformationMethod(PasswordTransformationMethod
                        .getInstance());
            }
            // Moves the cursor to the end after each swap so typing continues after the last
            // character.
            mEditText.setSelection(mEditText.getText().toString().length());
        });
    }

    private void initCodeEditText() {
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private void initNormalEditText() {
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    public void addTextWatcher(TextWatcher watcher) {
        mEditText.addTextChangedListener(watcher);
    }

    public void setText(CharSequence text) {
        // Null is turned into empty text so setSelection gets length 0 instead of failing; the
        // cursor always ends up after the last character.
        if (text == null) {
            text = "";
        }
        mEditText.setText(text);
        mEditText.setSelection(text.length());
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public void showAreaText() {
        mAreaGroup.setVisibility(View.VISIBLE);
        // The area starts with the cached default country; picking one in the dialog replaces it,
        // and getAreaText reads back whatever is shown.
        mAreaTv.setText(LoginDataCache.getDefaultCountry(getContext()));
        mAreaTv.setOnClickListener(v -> {
            UserLoginBtnClickLogger.clickAndUpload(4);
            showAreaDialog();
        });
    }

    private void showAreaDialog() {
        CountryAreaDialog dialog = new CountryAreaDialog(getContext(),
                country -> {
                    mAreaTv.setText(country.getValue());
                });
        dialog.show();
    }

    public String getAreaText() {
        return mAreaTv.getText().toString();
    }

    public void setAreaText(String text) {
        mAreaTv.setText(text);
    }

    public void showErrorTip(CharSequence text) {
        mAlertIcon.setVisibility(View.VISIBLE);
        mAlertIcon.setImageResource(R.drawable.login_input_alert);
        mAlertTv.setVisibility(View.VISIBLE);
        mAlertTv.setTextColor(Color.parseColor("#FFFC4242"));
        mAlertTv.setText(text);
        // Clearing the listener stops a click set by showActionTip from firing on this error text.
        mAlertTv.setOnClickListener(null);
    }

    public void showActionTip(CharSequence text, OnClickListener listener) {
        mAlertIcon.setVisibility(View.VISIBLE);
        mAlertIcon.setImageResource(R.drawable.login_ic_question);
        // The question icon and the text are both colored with src_c1, and the given listener
        // makes the tip text clickable.
        mAlertIcon.setImageTintList(getResources().getColorStateList(R.color.src_c1));
        mAlertTv.setVisibility(View.VISIBLE);
        mAlertTv.setTextColor(getResources().getColor(R.color.src_c1));
        mAlertTv.setText(text);
        mAlertTv.setOnClickListener(listener);
    }

    public void showTip(CharSequence text) {
        // Text color is not set here, so the tip keeps the color of the previous showErrorTip or
        // showActionTip call.
        mAlertIcon.setVisibility(View.GONE);
        mAlertTv.setVisibility(View.VISIBLE);
        mAlertTv.setText(text);
        mAlertTv.setOnClickListener(null);
    }

    public void hideAlertView() {
        // Drawable, text and listener are all cleared, not only hidden.
        mAlertIcon.setImageDrawable(null);
        mAlertIcon.setVisibility(View.GONE);
        mAlertTv.setText("");
        mAlertTv.setVisibility(View.GONE);
        mAlertTv.setOnClickListener(null);
    }

    /**
     * 显示历史账号
     */
    public void showHistoryAction(OnClickListener listener) {
        mHistoryView.setVisibility(View.VISIBLE);
        mHistoryView.setOnClickListener(listener);
    }

    /**
     * 隐藏历史账号
     */
    public void hideHistoryAction() {
        mHistoryView.setVisibility(View.GONE);
        mHistoryView.setOnClickListener(null);
    }

    /**
     * 底部展示的文字提示
     */
    public void showBottomTip(CharSequence text) {
        mBottomTipTv.setVisibility(View.VISIBLE);
        mBottomTipTv.setText(text);
    }

    /**
     * 底部左下角的点击项
     */
    public void setBottomLeftAction(String action, OnClickListener listener) {
        mBottomLeftActionTv.setVisibility(View.VISIBLE);
        mBottomLeftActionTv.setText(action);
        mBottomLeftActionTv.setOnClickListener(listener);
    }

    /**
     * 底部右下角的点击项
     */
    public void setBottomRightAction(String action, OnClickListener listener) {
        mBottomRightActionTv.setVisibility(View.VISIBLE);
        mBottomRightActionTv.setText(action);
        mBottomRightActionTv.setOnClickListener(listener);
    }

    /**
     * 输入框内展示可点击的文字，多项之间以竖线分隔
     */
    public void addInnerAction(String action, OnClickListener listener) {
        TextView tv = createTextView(action, listener);
        mInnerActionLayout.setVisibility(View.VISIBLE);
        // A divider goes only between items: the first call gives [text], the second [text, line,
        // text].
        if (mInnerActionLayout.getChildCount() > 0) {
            mInnerActionLayout.addView(createLineView());
        }
        mInnerActionLayout.addView(tv);
    }

    private View createLineView() {
        View v = new View(getContext());
        v.setBackgroundColor(Color.parseColor("#BBBBBB"));
        // The divider is 1dp wide and 11dp tall with 11dp on each side; at density 2.0 that is 2px
        // by 22px with 22px margins.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(dpToPx(1),
                dpToPx(11));
        params.leftMargin = dpToPx(11);
        params.rightMargin = dpToPx(11);
        v.setLayoutParams(params);
        return v;
    }

    private TextView createTextView(String action, OnClickListener listener) {
        TextView tv = new TextView(getContext());
        tv.setText(action);
        tv.setTextColor(getResources().getColor(R.color.src_c1));
        // setTextSize with one argument uses sp units, so this is 10sp.
        tv.setTextSize(10);
        tv.setOnClickListener(listener);
        return tv;
    }

    public void clearInnerActions() {
        // Dividers are removed with the texts, so the next addInnerAction starts again without a
        // leading divider.
        mInnerActionLayout.removeAllViews();
        mInnerActionLayout.setVisibility(View.GONE);
    }

    private int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: at density 1.5, 11dp gives
        // 16.5 + 0.5 = 17.
        return (int) (density * dp + 0.5f);
    }

    public void setMaxLength(int len) {
        // A non-negative length replaces every existing filter with one LengthFilter, and 0 allows
        // no input; a negative value removes all filters, leaving length unlimited.
        if (len >= 0) {
            mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(len)});
        }else{
            mEditText.setFilters(new InputFilter[]{});
        }
    }
}
