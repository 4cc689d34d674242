/*
 * Binds `SignUpFragment`'s four text fields and its submit button from the inflated layout. The
 * constructor assigns the fields directly on the target and routes submit clicks to
 * `onSubmitBtnClicked` with the clicked view. `unbind` reverses every assignment.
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

public class SignUpFragment_ViewBinding implements Unbinder {
  private SignUpFragment target;

  private View submitBtnView;

  @UiThread
  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not an `EditText`, so a layout missing
    // a field fails at bind time, not at submit.
    target.firstNameField = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstNameField'", EditText.class);
    target.lastNameField = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastNameField'", EditText.class);
    target.emailField = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailField'", EditText.class);
    target.passwordField = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordField'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onSubmitBtnClicked'");
    submitBtnView = view;
    // Debouncing keeps one tap from submitting the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitBtnClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpFragment target = this.target;
    // Guard against double unbind; the local copy lets the target's fields be cleared after the
    // reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the fragment must not read them after unbind.
    target.firstNameField = null;
    target.lastNameField = null;
    target.emailField = null;
    target.passwordField = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
