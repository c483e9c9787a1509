/*
 * ButterKnife calls this entry point to bind a BlackExplainDialog. The returned
 * BlackExplainDialogUnbinder does the view lookups and listener setup in its constructor.
 */
package com.torbenia.wwdz.ui.blacklist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BlackExplainDialog_ViewBinder implements ViewBinder<BlackExplainDialog> {
  @Override
  public Unbinder bind(final Finder finder, final BlackExplainDialog target, Object source) {
    return new BlackExplainDialogUnbinder<>(target, finder, source);
  }
}
