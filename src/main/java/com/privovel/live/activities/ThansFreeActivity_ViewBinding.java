/*
 * Wires two buttons of ThansFreeActivity to its handlers. The constructor finds btn_submit and
 * btn_goback in the given root view and attaches debouncing click listeners that call
 * onSubmitClicked and onGoBackClicked. unbind detaches both listeners and drops every reference it
 * holds.
 */
package com.privovel.live.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privovel.live.R;

public class ThansFreeActivity_ViewBinding implements Unbinder {
  private ThansFreeActivity target;

  /**
   * Kept only so unbind can remove the submit button's listener later.
   */
  private View view2131296318;

  private View view2131296308;

  @UiThread
  public ThansFreeActivity_ViewBinding(ThansFreeActivity target) {
    // With no root given, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThansFreeActivity_ViewBinding(final ThansFreeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClicked'");
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_goback, "method 'onGoBackClicked'");
    view2131296308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThansFreeActivity target = this.target;
    // target doubles as the bound flag: the first call clears it, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
  }
}
