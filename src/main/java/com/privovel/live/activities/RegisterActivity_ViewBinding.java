/*
 * Connects RegisterActivity to its layout. The constructor looks up each required view by id,
 * casts the text and checkbox views, assigns them to the activity's fields, and attaches debounced
 * click listeners that call submitForm, onTermsClicked and onGoBackClicked. The three clickable
 * views are kept in fields so unbind can detach their listeners. unbind clears the target first,
 * then the activity's view fields and the stored views, and a second call throws
 * IllegalStateException.
 */
package com.privovel.live.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privovel.live.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131296543;

  private View view2131296323;

  private View view2131296308;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception message if the id is missing or the
    // view has another type.
    target.textFistname = Utils.findRequiredViewAsType(source, R.id.text_firstname, "field 'textFistname'", TextView.class);
    target.textLastname = Utils.findRequiredViewAsType(source, R.id.text_lastname, "field 'textLastname'", TextView.class);
    target.textEmail = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'textEmail'", TextView.class);
    target.textPassword = Utils.findRequiredViewAsType(source, R.id.text_password, "field 'textPassword'", TextView.class);
    target.textPasswordRepeat = Utils.findRequiredViewAsType(source, R.id.text_password_repeat, "field 'textPasswordRepeat'", TextView.class);
    target.checkAge = Utils.findRequiredViewAsType(source, R.id.check_age, "field 'checkAge'", CheckBox.class);
    target.checkCondition = Utils.findRequiredViewAsType(source, R.id.check_conditions, "field 'checkCondition'", CheckBox.class);
    // spinner is bound as a plain View, so no cast is done.
    target.spinner = Utils.findRequiredView(source, R.id.spinner, "field 'spinner'");
    view = Utils.findRequiredView(source, R.id.submit, "method 'submitForm'");
    view2131296543 = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable runnable, posted on
    // the view, has run. That state is shared by all such listeners, which keeps a quick double
    // tap from calling submitForm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitForm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_terms, "method 'onTermsClicked'");
    view2131296323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsClicked();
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
    RegisterActivity target = this.target;
    // Copies target into a local so the field can be cleared before the activity's views are
    // cleared through the local.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textFistname = null;
    target.textLastname = null;
    target.textEmail = null;
    target.textPassword = null;
    target.textPasswordRepeat = null;
    target.checkAge = null;
    target.checkCondition = null;
    target.spinner = null;

    view2131296543.setOnClickListener(null);
    view2131296543 = null;
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
  }
}
