/*
 * Binder for ConversationItemView whose bind returns a new ConversationItemViewUnbinder built from
 * the target, finder and source.
 */
package com.torbenia.wwdz.uikit.wedgit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class ConversationItemView_ViewBinder implements ViewBinder<ConversationItemView> {

  @Override
  public Unbinder bind(Finder finder, ConversationItemView target, Object source) {
    return new ConversationItemViewUnbinder<>(target, finder, source);
  }

}
