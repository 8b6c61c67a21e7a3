/*
 * Fills TricksTradeActivity's tricks ListView and scrollview fields from the given root view,
 * failing if either id is missing or has another type. unbind sets both fields back to null.
 */
package com.privovel.live.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privovel.live.R;

public class TricksTradeActivity_ViewBinding implements Unbinder {
  private TricksTradeActivity target;

  @UiThread
  public TricksTradeActivity_ViewBinding(TricksTradeActivity target) {
    // Searches the decor view, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TricksTradeActivity_ViewBinding(TricksTradeActivity target, View source) {
    this.target = target;

    target.tricks = Utils.findRequiredViewAsType(source, R.id.tricks, "field 'tricks'", ListView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TricksTradeActivity target = this.target;
    // Bindings can be cleared only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tricks = null;
    target.scrollview = null;
  }
}
