/*
 * ViewBinder for NirvanaClassSaleModelHolder. bind performs the lookup through the unbinder's
 * constructor and returns that unbinder.
 */
package com.torbenia.wwdz.ui.nirvana.holder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NirvanaClassSaleModelHolder_ViewBinder implements ViewBinder<NirvanaClassSaleModelHolder> {
  @Override
  public Unbinder bind(Finder finder, NirvanaClassSaleModelHolder target, Object source) {
    return new NirvanaClassSaleModelHolderUnbinder<>(target, finder, source);
  }
}
