/*
 * ButterKnife view binding for VoteForMeActivity. The constructor finds seven views in the
 * window's view tree, stores them in the activity's fields and attaches the two button click
 * handlers. unbind nulls those fields and detaches both listeners.
 */
package com.privovel.live.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privovel.live.R;

/** Binds VoteForMeActivity's views; the vote and share buttons call onVoteClicked and onShareClick. */
public class VoteForMeActivity_ViewBinding implements Unbinder {
  private VoteForMeActivity target;

  /**
   * The two button views are kept only so unbind can remove their listeners.
   */
  private View view2131296326;

  private View view2131296317;

  @UiThread
  public VoteForMeActivity_ViewBinding(VoteForMeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoteForMeActivity_ViewBinding(final VoteForMeActivity target, View source) {
    this.target = target;

    // Reused for each button. findRequiredView gets the raw view and castView then checks its
    // type, so a missing or wrong view fails with a message naming the field.
    View view;
    target.icHeart = Utils.findRequiredViewAsType(source, R.id.ic_heart, "field 'icHeart'", ImageView.class);
    target.ivCount = Utils.findRequiredViewAsType(source, R.id.iv_count, "field 'ivCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_vote, "field 'btnVote' and method 'onVoteClicked'");
    target.btnVote = Utils.castView(view, R.id.btn_vote, "field 'btnVote'", Button.class);
    view2131296326 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap calls onVoteClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoteClicked();
      }
    });
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onShareClick'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    view2131296317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    target.spinner = Utils.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteForMeActivity target = this.target;
    // Throws on a second unbind, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icHeart = null;
    target.ivCount = null;
    target.btnVote = null;
    target.ivPhoto = null;
    target.btnShare = null;
    target.spinner = null;
    target.toolbarTitle = null;

    // Removing the listeners drops the anonymous handlers, which hold the activity.
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
  }
}
