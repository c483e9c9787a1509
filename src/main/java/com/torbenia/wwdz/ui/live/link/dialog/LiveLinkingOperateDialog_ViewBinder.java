/*
 * ButterKnife binder: `bind` hands the target, finder and source to this dialog's `_Unbinder` and
 * returns it.
 */
package com.torbenia.wwdz.ui.live.link.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveLinkingOperateDialog_ViewBinder implements ViewBinder<LiveLinkingOperateDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveLinkingOperateDialog target, Object source) {
    return new LiveLinkingOperateDialog_Unbinder<>(target, finder, source);
  }
}
