/*
 * Looks up the top image once, stores it both on the fragment and in the binder, and routes its
 * debounced clicks to target.onClick. unbind removes that listener.
 */
package com.torbenia.wwdz.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class HomeLiveFollowFragment_ViewBinder2<T extends HomeLiveFollowFragment> implements Unbinder {
  private View homeTopView;

  public HomeLiveFollowFragment_ViewBinder2(final T target, Finder finder, Object object) {
    ImageView view = finder.findRequiredViewAsType(object, 2131298155, "field 'ivHomeTop'", ImageView.class);
    target.ivHomeTop = view;
    homeTopView = view;
    // ButterKnife's debouncing ignores further debounced clicks until its re-enable, posted to the
    // main thread, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    homeTopView.setOnClickListener(null);
    homeTopView = null;
  }
}
