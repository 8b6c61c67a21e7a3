/*
 * Attaches debounced click listeners to btn_submit and btn_goback that call ThanksPaidActivity's
 * onSubmitClicked and onGoBackClicked. Both views are kept in fields so unbind can remove the
 * listeners. No activity fields are assigned here, since the activity has no bound views.
 */
package com.privovel.live.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privovel.live.R;

public class ThanksPaidActivity_ViewBinding implements Unbinder {
  private ThanksPaidActivity target;

  private View view2131296318;

  private View view2131296308;

  @UiThread
  public ThanksPaidActivity_ViewBinding(ThanksPaidActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThanksPaidActivity_ViewBinding(final ThanksPaidActivity target, View source) {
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
    // Checks the field directly. A second call throws, and the target is cleared before the
    // listeners are removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
  }
}
