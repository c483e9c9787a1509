/*
 * Butter Knife binder that, for an IdentifyRecordListFragment target, returns a new
 * IdentifyRecordListFragment_ViewBinding built from the given finder and source.
 */
package com.torbenia.wwdz.ui.live.identifylive.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IdentifyRecordListFragment_ViewBinder implements ViewBinder<IdentifyRecordListFragment> {
  @Override
  public Unbinder bind(Finder finder, IdentifyRecordListFragment target, Object source) {
    return new IdentifyRecordListFragment_ViewBinding<>(target, finder, source);
  }
}
