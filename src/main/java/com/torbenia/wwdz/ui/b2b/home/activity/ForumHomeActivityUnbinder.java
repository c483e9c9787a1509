/*
 * Attaches a DebouncingOnClickListener to the activity's clickable view that calls onViewClick. On
 * unbind it removes that listener and drops the view reference.
 */
package com.torbenia.wwdz.ui.b2b.home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class ForumHomeActivityUnbinder<T extends ForumHomeActivity> implements Unbinder {
  /**
   * Despite its name, this holds the bound view, not the activity. unbind sets it to null, so
   * unbind is meant to run once.
   */
  private View target;

  public ForumHomeActivityUnbinder(T target, Finder finder, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131298448, "field '2131298448' and method 'click'");
    this.target = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Here target is the constructor's activity parameter, which shadows the view field.
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    target.setOnClickListener(null);
    target = null;
  }
}
