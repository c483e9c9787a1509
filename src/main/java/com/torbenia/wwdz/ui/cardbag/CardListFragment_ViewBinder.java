package com.torbenia.wwdz.ui.cardbag;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Creates the unbinder that looks up the bound views on the given source.
 */
public class CardListFragment_ViewBinder implements ViewBinder<CardListFragment> {
  @Override public Unbinder bind(Finder finder, CardListFragment target, Object source) {
    return new CardListFragment_Unbinder<>(target, finder, source);
  }
}
