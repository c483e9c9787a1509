/*
 * ViewBinder for NirvanaSpecialSessionHolder. bind constructs the unbinder, which assigns all five
 * view fields, and returns it.
 */
package com.torbenia.wwdz.ui.nirvana.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NirvanaSpecialSessionHolder_ViewBinder implements ViewBinder<NirvanaSpecialSessionHolder> {
  @Override
  public Unbinder bind(Finder finder, NirvanaSpecialSessionHolder target, Object source) {
    return new NirvanaSpecialSessionHolderUnbinder<>(target, finder, source);
  }
}
