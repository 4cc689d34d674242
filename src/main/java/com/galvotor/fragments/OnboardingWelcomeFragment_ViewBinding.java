/*
 * ButterKnife binding for OnboardingWelcomeFragment. The constructor assigns the email field and
 * the continue button. The same button view gets a debouncing click listener that forwards to
 * continueClicked. unbind clears both fragment fields and removes the listener, and throws if
 * called a second time.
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
import com.galvotor.ui.ZButton;

public class OnboardingWelcomeFragment_ViewBinding implements Unbinder {
  private OnboardingWelcomeFragment target;

  private View continueBtnView;

  @UiThread
  public OnboardingWelcomeFragment_ViewBinding(final OnboardingWelcomeFragment target, View source) {
    this.target = target;

    View view;
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    // One lookup serves both the field and the click method. castView then checks that the view is
    // a ZButton.
    view = Utils.findRequiredView(source, R.id.continue_btn, "field 'continueButton' and method 'continueClicked'");
    target.continueButton = Utils.castView(view, R.id.continue_btn, "field 'continueButton'", ZButton.class);
    continueBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingWelcomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.continueButton = null;

    // The listener is removed through the saved view reference, because target.continueButton has
    // just been set to null.
    continueBtnView.setOnClickListener(null);
    continueBtnView = null;
  }
}
