/*
 * Connects the reset button in LoginHelpActivity's layout to requestResetPassword through a
 * debouncing click listener. The view is kept in a field so unbind can detach the listener.
 */
package com.galvotor.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotor.R;

public class LoginHelpActivity_ViewBinding implements Unbinder {
  private LoginHelpActivity target;

  private View requestResetPasswordButtonView;

  @UiThread
  public LoginHelpActivity_ViewBinding(LoginHelpActivity target) {
    // Binds against the activity's window decor view, so the id is looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginHelpActivity_ViewBinding(final LoginHelpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.request_reset_password_button, "method 'requestResetPassword'");
    requestResetPasswordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestResetPassword(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Once the listener is cleared, later clicks can no longer reach the activity.
    requestResetPasswordButtonView.setOnClickListener(null);
    requestResetPasswordButtonView = null;
  }
}
