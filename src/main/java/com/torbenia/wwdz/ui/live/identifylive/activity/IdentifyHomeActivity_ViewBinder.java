/*
 * Butter Knife binder that, for an IdentifyHomeActivity target, returns a new
 * IdentifyHomeActivity_ViewBinding built from the given finder and source.
 */
package com.torbenia.wwdz.ui.live.identifylive.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IdentifyHomeActivity_ViewBinder implements ViewBinder<IdentifyHomeActivity> {
  @Override
  public Unbinder bind(Finder finder, IdentifyHomeActivity target, Object source) {
    return new IdentifyHomeActivity_ViewBinding<>(target, finder, source);
  }
}
