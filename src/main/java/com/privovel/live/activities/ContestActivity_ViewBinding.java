/*
 * Binds a ContestActivity's views to its fields and sends taps on the date button to onDateClick;
 * unbind undoes both. The constructor must run after the activity's layout is set, because each
 * lookup fails when its id is not found. unbind may be called only once.
 */
package com.privovel.live.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privovel.live.R;

public class ContestActivity_ViewBinding implements Unbinder {
  private ContestActivity target;

  private View view2131296305;

  @UiThread
  public ContestActivity_ViewBinding(ContestActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContestActivity_ViewBinding(final ContestActivity target, View source) {
    this.target = target;

    View view;
    target.spinner = Utils.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.gvPhotos = Utils.findRequiredViewAsType(source, R.id.gv_photos, "field 'gvPhotos'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btn_date, "field 'btnDate' and method 'onDateClick'");
    target.btnDate = Utils.castView(view, R.id.btn_date, "field 'btnDate'", Button.class);
    // Kept here so unbind can still detach the listener after it has already nulled
    // target.btnDate.
    view2131296305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClick();
      }
    });
    target.textQuery = Utils.findRequiredViewAsType(source, R.id.text_query, "field 'textQuery'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContestActivity target = this.target;
    // A second call throws, so each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
    target.gvPhotos = null;
    target.btnDate = null;
    target.textQuery = null;

    view2131296305.setOnClickListener(null);
    view2131296305 = null;
  }
}
