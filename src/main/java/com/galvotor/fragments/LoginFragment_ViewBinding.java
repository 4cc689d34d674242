/*
 * ButterKnife binding for LoginFragment. The constructor finds the two text fields and the two
 * clickable views in the inflated layout and assigns the fields on the fragment. It also attaches
 * debouncing click listeners that forward to onLoginBtnClicked and onNeedHelpClicked. Required
 * lookups throw when an id is missing from the layout. unbind undoes all of this and can run only
 * once.
 */
package com.galvotor.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotor.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * The clicked views are kept here so unbind can remove their listeners; the fragment holds no
   * field for them.
   */
  private View loginButtonView;

  private View needHelpLabelView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.emailField = Utils.findRequiredViewAsType(source, R.id.login_email, "field 'emailField'", EditText.class);
    target.passwordField = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'passwordField'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_button, "method 'onLoginBtnClicked'");
    loginButtonView = view;
    // The debouncing listener drops repeat taps that arrive before the next frame, so a double tap
    // does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginBtnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.need_help_label, "method 'onNeedHelpClicked'");
    needHelpLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNeedHelpClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailField = null;
    target.passwordField = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    needHelpLabelView.setOnClickListener(null);
    needHelpLabelView = null;
  }
}
