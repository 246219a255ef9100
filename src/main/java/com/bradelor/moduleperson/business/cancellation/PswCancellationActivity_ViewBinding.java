/*
 * Connects PswCancellationActivity's annotated fields and handlers to its views. The one-argument
 * constructor binds against the window's decor view. The two-argument constructor looks up each
 * required view, assigns it to the activity, and wires the OK button's debounced click and the eye
 * checkbox's check change to the activity's methods. unbind reverses all of this and may run only
 * once.
 */
package com.bradelor.moduleperson.business.cancellation;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class PswCancellationActivity_ViewBinding extends BaseCancellationConfirmActivity_ViewBinding {
  private PswCancellationActivity target;

  private View viewOkButton;
  private View viewPasswordEye;

  @UiThread
  public PswCancellationActivity_ViewBinding(PswCancellationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PswCancellationActivity_ViewBinding(PswCancellationActivity target, View source) {
    // Base class views are bound first, so inherited fields exist before this class's fields are
    // assigned.
    super(target, source);

    this.target = target;

    View view;
    target.mPasswordEdt = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mPasswordEdt'", EditText.class);
    target.mVerifyTipTv = Utils.findRequiredViewAsType(source, R.id.verify_tip, "field 'mVerifyTipTv'", TextView.class);

    // One lookup serves both the field and the click handler; the description string names both in
    // the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.ok_button, "field 'mCancellationBtn' and method 'onClickCancellation'");
    target.mCancellationBtn = Utils.castView(view, R.id.ok_button, "field 'mCancellationBtn'", Button.class);
    // Kept so that unbind can detach the click listener.
    viewOkButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancellation(p0);
      }
    });

    // The eye checkbox has a handler but no field, and the cast below assumes the layout view is a
    // CompoundButton.
    view = Utils.findRequiredView(source, R.id.password_eye_cb, "method 'onEyeCheckedChanged'");
    viewPasswordEye = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onEyeCheckedChanged(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    PswCancellationActivity target = this.target;
    // A second unbind call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPasswordEdt = null;
    target.mVerifyTipTv = null;
    target.mCancellationBtn = null;

    viewOkButton.setOnClickListener(null);
    viewOkButton = null;
    ((CompoundButton) viewPasswordEye).setOnCheckedChangeListener(null);
    viewPasswordEye = null;

    // The base class bindings are cleared last, after this class's own.
    super.unbind();
  }
}
