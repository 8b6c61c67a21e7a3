/*
 * Fills the fullDescription and title_triks_trade text views of TricksTradeDetailActivity from the
 * given root view, failing if either id is missing or not a TextView; head_img is not touched
 * here. unbind nulls both fields.
 */
package com.privovel.live.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privovel.live.R;

public class TricksTradeDetailActivity_ViewBinding implements Unbinder {
  private TricksTradeDetailActivity target;

  @UiThread
  public TricksTradeDetailActivity_ViewBinding(TricksTradeDetailActivity target) {
    // Searches the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TricksTradeDetailActivity_ViewBinding(TricksTradeDetailActivity target, View source) {
    this.target = target;

    target.fullDescription = Utils.findRequiredViewAsType(source, R.id.fullDescription, "field 'fullDescription'", TextView.class);
    target.title_triks_trade = Utils.findRequiredViewAsType(source, R.id.title_triks_trade, "field 'title_triks_trade'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TricksTradeDetailActivity target = this.target;
    // target doubles as the bound flag, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullDescription = null;
    target.title_triks_trade = null;
  }
}
