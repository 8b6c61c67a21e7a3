/*
 * Connects a LoginActivity's views to its fields and handlers. Edits to the email and password
 * fields both call onTextChanged, and the login, create-account and reset-password views each call
 * their own click handler. The spinner and the Google and Facebook login views are only stored as
 * fields, with no listener. Every listener and watcher attached in the constructor is kept in a
 * field here, so unbind can detach that same instance before dropping the activity reference;
 * unbind may run once.
 */
package com.privovel.live.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privovel.live.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131296565;

  /**
   * Held so unbind can pass this exact watcher instance to removeTextChangedListener, since a
   * newly built watcher would not match the one attached.
   */
  private TextWatcher view2131296565TextWatcher;

  private View view2131296571;

  private TextWatcher view2131296571TextWatcher;

  private View view2131296311;

  private View view2131296304;

  private View view2131296316;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast share one statement, so view still refers to the email view when the
    // next lines store it and attach the watcher.
    target.textEmail = Utils.castView(view = Utils.findRequiredView(source, R.id.text_email, "field 'textEmail' and method 'onTextChanged'"), R.id.text_email, "field 'textEmail'", TextView.class);
    view2131296565 = view;
    view2131296565TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3
      ) {
        // Only this callback is forwarded, and beforeTextChanged and afterTextChanged do nothing.
        // The handler receives no arguments describing what changed.
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296565TextWatcher);
    target.textPassword = Utils.castView(view = Utils.findRequiredView(source, R.id.text_password, "field 'textPassword' and method 'onTextChanged'"), R.id.text_password, "field 'textPassword'", TextView.class);
    view2131296571 = view;
    view2131296571TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3
      ) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296571TextWatcher);
    target.spinner = Utils.findRequiredView(source, R.id.spinner, "field 'spinner'");
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLoginClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view2131296311 = view;
    // Repeat taps that arrive before the first one is handled are dropped, so a quick double tap
    // runs onLoginClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    target.googleLogin = Utils.findRequiredView(source, R.id.btn_google_login, "field 'googleLogin'");
    target.facebookLogin = Utils.findRequiredView(source, R.id.btn_facebook_login, "field 'facebookLogin'");
    // This view and the reset view have handlers but no activity field. The view kept here is
    // therefore the binding's only reference for clearing the listener later.
    view = Utils.findRequiredView(source, R.id.btn_create_account, "method 'onCreateAccountClick'");
    view2131296304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_password, "method 'onResetClicked'");
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first. The listeners below are then removed through this
    // binding's own references.
    target.textEmail = null;
    target.textPassword = null;
    target.spinner = null;
    target.btnLogin = null;
    target.googleLogin = null;
    target.facebookLogin = null;

    ((TextView) view2131296565).removeTextChangedListener(view2131296565TextWatcher);
    view2131296565TextWatcher = null;
    view2131296565 = null;
    ((TextView) view2131296571).removeTextChangedListener(view2131296571TextWatcher);
    view2131296571TextWatcher = null;
    view2131296571 = null;
    view2131296311.setOnClickListener(null);
    view2131296311 = null;
    view2131296304.setOnClickListener(null);
    view2131296304 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
  }
}
