/*
 * ButterKnife calls this entry point to bind a BlackListTodoDialog. It returns a
 * BlackListTodoDialog_Unbinder built from the target, finder and source, which does the binding.
 */
package com.torbenia.wwdz.ui.blacklist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BlackListTodoDialog_ViewBinder implements ViewBinder<BlackListTodoDialog> {
  @Override
  public Unbinder bind(final Finder finder, final BlackListTodoDialog target, Object source) {
    return new BlackListTodoDialog_Unbinder<>(target, finder, source);
  }
}
