package com.torbenia.wwdz.ui.im.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * The returned unbinder assigns the view fields as soon as it is constructed.
 */
public class OfficialActivity_ViewBinder implements ViewBinder<OfficialActivity> {
  @Override
  public Unbinder bind(Finder finder, OfficialActivity target, Object source) {
    return new OfficialActivityUnbinder(target, finder, source);
  }
}
