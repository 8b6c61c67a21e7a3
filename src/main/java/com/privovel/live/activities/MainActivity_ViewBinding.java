/*
 * Wires each of the nine home-screen buttons in MainActivity to its matching click method, and
 * unbind removes those listeners. Each button is looked up from the given root, kept in its own
 * field here and given a debouncing listener that calls back into the activity; no button is
 * stored on the activity itself. The binding must be built after the activity's layout is set.
 * unbind may run only once, and after it the buttons no longer hold a reference to the activity.
 */
package com.privovel.live.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privovel.live.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131296314;

  private View view2131296298;

  private View view2131296324;

  private View view2131296299;

  private View view2131296313;

  private View view2131296303;

  private View view2131296319;

  private View view2131296325;

  private View view2131296321;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the root, so the lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the method, so the
    // error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.btn_profile, "method 'onProfileClicked'");
    view2131296314 = view;
    // The listener captures target, so the button keeps the activity reachable until unbind clears
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ask_mentor, "method 'onAskMentorClicked'");
    view2131296298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAskMentorClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tricks_trade, "method 'onTricksTradeClicked'");
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTricksTradeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_be_feature, "method 'onBeFeatureClicked'");
    view2131296299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBeFeatureClicked();
      }
    });
    // Binds only the tap; onBePortfolioClicked decides from the loaded category whether the posts
    // screen opens.
    view = Utils.findRequiredView(source, R.id.btn_portfolio, "method 'onBePortfolioClicked'");
    view2131296313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBePortfolioClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contest_vote, "method 'onContestVoteClicked'");
    view2131296303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContestVoteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_photos, "method 'onSubmitPhotosClicked'");
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitPhotosClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tutorial, "method 'onBeTutorialClicked'");
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBeTutorialClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_succes_stories, "method 'onBeSuccesStoriesClicked'");
    view2131296321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBeSuccesStoriesClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a second unbind throw, rather than reach the listener calls on
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is set to null before its field is dropped, so the views stop calling into the
    // activity even if they outlive it.
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296298.setOnClickListener(null);
    view2131296298 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131296299.setOnClickListener(null);
    view2131296299 = null;
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296303.setOnClickListener(null);
    view2131296303 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296321.setOnClickListener(null);
    view2131296321 = null;
  }
}
