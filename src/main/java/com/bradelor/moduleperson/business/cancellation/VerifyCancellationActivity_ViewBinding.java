/*
 * Connects VerifyCancellationActivity's annotated fields and click handlers to its views. The
 * one-argument constructor uses the window's decor view as the root. The two-argument constructor
 * assigns the tip text, edit field, resend text and OK button, and routes debounced clicks on the
 * last two to onClickSendVerify and onClickOk. unbind nulls every field, detaches both listeners
 * and throws if called a second time.
 */
package com.bradelor.moduleperson.business.cancellation;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradelor.moduleperson.R;

public class VerifyCancellationActivity_ViewBinding extends BaseCancellationConfirmActivity_ViewBinding {
  private VerifyCancellationActivity target;

  private View viewSendVerify;

  private View viewOkButton;

  @UiThread
  public VerifyCancellationActivity_ViewBinding(VerifyCancellationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyCancellationActivity_ViewBinding(VerifyCancellationActivity target, View source) {
    // Binds the base class views before this class's own fields.
    super(target, source);

    this.target = target;

    View view;
    target.mVerifyTipTv = Utils.findRequiredViewAsType(source, R.id.verify_tip, "field 'mVerifyTipTv'", TextView.class);
    target.mVerifyEdt = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mVerifyEdt'", EditText.class);

    // One lookup gives both the mSendVerifyTv field and the view that receives the resend click.
    view = Utils.findRequiredView(source, R.id.send_verify_tv, "field 'mSendVerifyTv' and method 'onClickSendVerify'");
    target.mSendVerifyTv = Utils.castView(view, R.id.send_verify_tv, "field 'mSendVerifyTv'", TextView.class);
    viewSendVerify = view;
    // Setting a click listener makes the view clickable, so any clickable state the activity sets
    // must come after this binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendVerify();
      }
    });

    view = Utils.findRequiredView(source, R.id.ok_button, "field 'mOKButton' and method 'onClickOk'");
    target.mOKButton = Utils.castView(view, R.id.ok_button, "field 'mOKButton'", Button.class);
    // Kept so that unbind can remove this listener.
    viewOkButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyCancellationActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerifyTipTv = null;
    target.mVerifyEdt = null;
    target.mSendVerifyTv = null;
    target.mOKButton = null;

    viewSendVerify.setOnClickListener(null);
    viewSendVerify = null;
    viewOkButton.setOnClickListener(null);
    viewOkButton = null;

    // The base class bindings are released after this class's own.
    super.unbind();
  }
}
