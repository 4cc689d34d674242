/*
 * Wires the accept and reject buttons of `RecommendedUserSwipeFragment` to its `onAccept` and
 * `onReject` methods, and `unbind` detaches them again. It holds the button views only so their
 * listeners can be removed later.
 */
package com.galvotor.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvotor.R;

public class RecommendedUserSwipeFragment_ViewBinding implements Unbinder {
  private RecommendedUserSwipeFragment target;

  private View acceptBtnView;

  private View rejectBtnView;

  @UiThread
  public RecommendedUserSwipeFragment_ViewBinding(final RecommendedUserSwipeFragment target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws if the layout lacks the button, naming the method in the error
    // message.
    view = Utils.findRequiredView(source, R.id.accept_btn, "method 'onAccept'");
    acceptBtnView = view;
    // A debouncing listener drops rapid repeat clicks, so one tap does not start two update tasks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccept();
      }
    });
    view = Utils.findRequiredView(source, R.id.reject_btn, "method 'onReject'");
    rejectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReject();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second `unbind` throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    acceptBtnView.setOnClickListener(null);
    acceptBtnView = null;
    rejectBtnView.setOnClickListener(null);
    rejectBtnView = null;
  }
}
