/*
 * ViewBinder for LivePreNoticeListActivity; bind creates the unbinder, and calling unbind on it
 * later undoes the click wiring.
 */
package com.torbenia.wwdz.ui.live.userroomv2.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LivePreNoticeListActivity_ViewBinder implements ViewBinder<LivePreNoticeListActivity> {
  @Override
  public Unbinder bind(Finder finder, LivePreNoticeListActivity target, Object source) {
    return new LivePreNoticeListActivityUnbinder<>(target, finder, source);
  }
}
