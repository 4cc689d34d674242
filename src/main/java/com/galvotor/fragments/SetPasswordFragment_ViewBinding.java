/*
 * Binds `SetPasswordFragment`'s two password fields and submit button from its inflated layout.
 * Clicks are forwarded to `onSubmitClicked` with the clicked view. `unbind` nulls the fields and
 * removes the listener.
 */
package com.galvotor.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotor.R;
import com.galvotor.ui.ZEditText;

public class SetPasswordFragment_ViewBinding implements Unbinder {
  private SetPasswordFragment target;

  private View submitBtnView;

  @UiThread
  public SetPasswordFragment_ViewBinding(final SetPasswordFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a `ZEditText`.
    target.newPasswordEditText = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPasswordEditText'", ZEditText.class);
    target.confirmPasswordEditText = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPasswordEditText'", ZEditText.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onSubmitClicked'");
    submitBtnView = view;
    // The debouncing listener ignores rapid repeats, so one tap starts one task.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local variable so the field can be cleared before the target's views
    // are released.
    SetPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPasswordEditText = null;
    target.confirmPasswordEditText = null;

    // Removing the listener stops a late click from reaching a released fragment.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
