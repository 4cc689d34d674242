/*
 * Connects the submit, lookup and cancel buttons in LeadEditorActivity's layout to the activity's
 * methods of the same names. Each view is kept in a field so unbind can detach its listener later.
 * Clicks pass through DebouncingOnClickListener, which suppresses rapid repeated clicks.
 */
package com.galvotor.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotor.R;

public class LeadEditorActivity_ViewBinding implements Unbinder {
  private LeadEditorActivity target;

  private View leadAddSubmitButtonView;

  private View lookupByEmailButtonView;

  private View leadAddCancelButtonView;

  @UiThread
  public LeadEditorActivity_ViewBinding(LeadEditorActivity target) {
    // The one-argument form looks up the ids across the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeadEditorActivity_ViewBinding(final LeadEditorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source. The quoted text names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.lead_add_submit_button, "method 'submit'");
    leadAddSubmitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lookup_by_email_button, "method 'lookup'");
    lookupByEmailButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookup(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lead_add_cancel_button, "method 'cancel'");
    leadAddCancelButtonView = view;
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
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener stops clicks from reaching the activity after unbind, and dropping
    // the views releases them.
    leadAddSubmitButtonView.setOnClickListener(null);
    leadAddSubmitButtonView = null;
    lookupByEmailButtonView.setOnClickListener(null);
    lookupByEmailButtonView = null;
    leadAddCancelButtonView.setOnClickListener(null);
    leadAddCancelButtonView = null;
  }
}
