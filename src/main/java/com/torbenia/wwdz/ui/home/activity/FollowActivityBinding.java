package com.torbenia.wwdz.ui.home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.androidkun.xtablayout.XTabLayout;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.NoScrollViewPager;

/**
 * Binds the views and click handlers of FollowActivity (the worker FollowActivity_ViewBinder creates).
 */
public class FollowActivityBinding<T extends FollowActivity> implements Unbinder {
  private T target;

  public FollowActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.xtbFollow = finder.findRequiredViewAsType(source, R.id.xtb_follow, "field 'xtbFollow'", XTabLayout.class);
    target.vpFollow = finder.findRequiredViewAsType(source, R.id.vp_follow, "field 'vpFollow'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.xtbFollow = null;
    target.vpFollow = null;

    this.target = null;
  }
}
