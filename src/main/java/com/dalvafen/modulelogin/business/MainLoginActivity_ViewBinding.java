/*
 * Fills MainLoginActivity's view fields with views found by id under a given root, the window
 * decor view by default, and attaches debounced click listeners that forward to the activity's
 * four click handlers. Each view that gets a listener is also kept in a field, so unbind can
 * detach its listener. unbind clears the activity fields and listeners and may run only once; a
 * second call throws IllegalStateException.
 */
package com.dalvafen.modulelogin.business;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.view.ThirdpartyLoginView;

public class MainLoginActivity_ViewBinding implements Unbinder {
  private MainLoginActivity target;

  private View viewLoginExperience;

  private View viewVerifyCodeLogin;

  private View viewPswLogin;

  private View viewLoginProblem;

  /**
   * Uses the activity's window decor view as the root, so the content view must already be set.
   */
  public MainLoginActivity_ViewBinding(MainLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id fails at once, and the description string names the
   * field and method in the error.
   */
  public MainLoginActivity_ViewBinding(final MainLoginActivity target, View source) {
    this.target = target;

    View view;
    target.mLoginRootLayout = Utils.findRequiredViewAsType(source, R.id.login_root, "field 'mLoginRootLayout'", ConstraintLayout.class);
    target.mThirdLoginTitleTv = Utils.findRequiredViewAsType(source, R.id.third_login_title, "field 'mThirdLoginTitleTv'", TextView.class);
    target.mThirdLoginLayout = Utils.findRequiredViewAsType(source, R.id.third_login_layout, "field 'mThirdLoginLayout'", ThirdpartyLoginView.class);
    view = Utils.findRequiredView(source, R.id.login_experience_tv, "field 'mLoginExperienceTv' and method 'onClickExperience'");
    target.mLoginExperienceTv = Utils.castView(view, R.id.login_experience_tv, "field 'mLoginExperienceTv'", TextView.class);
    viewLoginExperience = view;
    // The debouncing listener ignores a click while an earlier one is still pending, so one tap
    // can't start the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExperience();
      }
    });
    // Kept as a plain View with no cast, since the activity only reads its id.
    view = Utils.findRequiredView(source, R.id.verify_code_login_tv, "field 'mVerifyLoginTv' and method 'onClickVerifyCodeLogin'");
    target.mVerifyLoginTv = view;
    viewVerifyCodeLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVerifyCodeLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.psw_login_tv, "field 'mPswLoginTv' and method 'onClickPswLogin'");
    target.mPswLoginTv = view;
    viewPswLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPswLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_problem_tv, "field 'mLoginProblemTv' and method 'onClickLoginProblem'");
    target.mLoginProblemTv = Utils.castView(view, R.id.login_problem_tv, "field 'mLoginProblemTv'", TextView.class);
    viewLoginProblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginProblem(p0);
      }
    });
    target.mTitleWelcomeTv = Utils.findRequiredViewAsType(source, R.id.title_welcome, "field 'mTitleWelcomeTv'", TextView.class);
    target.mLoginRadioGroup = Utils.findRequiredViewAsType(source, R.id.login_tab_layout, "field 'mLoginRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind fail fast instead of touching the fields again.
    MainLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginRootLayout = null;
    target.mThirdLoginTitleTv = null;
    target.mThirdLoginLayout = null;
    target.mLoginExperienceTv = null;
    target.mVerifyLoginTv = null;
    target.mPswLoginTv = null;
    target.mLoginProblemTv = null;
    target.mTitleWelcomeTv = null;
    target.mLoginRadioGroup = null;

    // Listeners are detached so the views no longer hold references to the activity.
    viewLoginExperience.setOnClickListener(null);
    viewLoginExperience = null;
    viewVerifyCodeLogin.setOnClickListener(null);
    viewVerifyCodeLogin = null;
    viewPswLogin.setOnClickListener(null);
    viewPswLogin = null;
    viewLoginProblem.setOnClickListener(null);
    viewLoginProblem = null;
  }
}
