package com.torbenia.wwdz.ui.home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HomeFollowNewActivity_ViewBinder implements ViewBinder<HomeFollowNewActivity> {
  @Override
  public Unbinder bind(Finder finder, HomeFollowNewActivity target, Object source) {
    HomeFollowNewActivityBinder<HomeFollowNewActivity> binder = new HomeFollowNewActivityBinder<HomeFollowNewActivity>(target, finder, source);
    return binder;
  }
}
