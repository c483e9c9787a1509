/*
 * ViewBinder for AutotrophHomeHolder. Its bind does the field lookup by constructing an unbinder,
 * whose constructor assigns the view field, and then returns that unbinder.
 */
package com.torbenia.wwdz.ui.nirvana.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class AutotrophHomeHolder_ViewBinder implements ViewBinder<AutotrophHomeHolder> {
  @Override
  public Unbinder bind(Finder finder, AutotrophHomeHolder target, Object source) {
    return new AutotrophHomeHolderUnbinder<>(target, finder, source);
  }
}
