/*
 * Returns a CardListFragment_Unbinder for the given fragment and source, which does the actual
 * binding in its constructor.
 */
package com.torbenia.wwdz.ui.cardbag;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CardListFragment_ViewBinder implements ViewBinder<CardListFragment> {
  @Override public Unbinder bind(Finder finder, CardListFragment target, Object source) {
    return new CardListFragment_Unbinder<>(target, finder, source);
  }
}
