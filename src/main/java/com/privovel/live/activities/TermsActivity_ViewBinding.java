/*
 * Binds the WebView with id html into TermsActivity's html field, throwing from the lookup if it
 * is missing or not a WebView; unbind clears that field and the target, and a second call throws
 * IllegalStateException.
 */
package com.privovel.live.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privovel.live.R;

public class TermsActivity_ViewBinding implements Unbinder {
  private TermsActivity target;

  @UiThread
  public TermsActivity_ViewBinding(TermsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermsActivity_ViewBinding(TermsActivity target, View source) {
    this.target = target;

    target.html = Utils.findRequiredViewAsType(source, R.id.html, "field 'html'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TermsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.html = null;
  }
}
