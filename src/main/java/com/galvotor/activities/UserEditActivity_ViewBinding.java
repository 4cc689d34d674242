/*
 * Holds the activity and its two buttons from construction until unbind, so the listeners set here
 * can be removed later. Each click calls the matching activity method with the clicked view.
 */
package com.galvotor.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotor.R;

/**
 * Wires the submit and cancel buttons to the activity's click methods. Unbind may run only once.
 */
public class UserEditActivity_ViewBinding implements Unbinder {
  private UserEditActivity target;

  private View submitFormButtonView;

  private View cancelFormButtonView;

  @UiThread
  public UserEditActivity_ViewBinding(UserEditActivity target) {
    // With no root view given, the buttons are looked up in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserEditActivity_ViewBinding(final UserEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the string only names the target method in
    // that error.
    view = Utils.findRequiredView(source, R.id.submit_form_button, "method 'submit'");
    submitFormButtonView = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap does not run submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_form_button, "method 'cancel'");
    cancelFormButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target marks an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are cleared before the view references are dropped, so the buttons no longer call
    // into the activity.
    submitFormButtonView.setOnClickListener(null);
    submitFormButtonView = null;
    cancelFormButtonView.setOnClickListener(null);
    cancelFormButtonView = null;
  }
}
