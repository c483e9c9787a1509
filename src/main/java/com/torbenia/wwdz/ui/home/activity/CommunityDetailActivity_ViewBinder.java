package com.torbenia.wwdz.ui.home.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CommunityDetailActivity_ViewBinder implements ViewBinder<CommunityDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, CommunityDetailActivity target, Object source) {
    // Each bind creates a new binder for this target and source, and returns it as the Unbinder.
    CommunityDetailActivityBinder<CommunityDetailActivity> binder = new CommunityDetailActivityBinder<CommunityDetailActivity>(target, finder, source);
    return binder;
  }
}
