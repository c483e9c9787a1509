package com.torbenia.wwdz.ui.im.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * The returned unbinder assigns the view fields as soon as it is constructed.
 */
public class OfficialActivity_ViewBinder implements ViewBinder<OfficialActivity> {
  @Override
  public Unbinder bind(Finder finder, OfficialActivity target, Object source) {
    return new OfficialActivityUnbinder(target, finder, source);
  }
}
