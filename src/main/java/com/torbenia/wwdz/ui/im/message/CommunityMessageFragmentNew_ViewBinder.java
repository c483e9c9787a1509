package com.torbenia.wwdz.ui.im.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creating the unbinder performs every lookup and fills the target's fields.
 */
public class CommunityMessageFragmentNew_ViewBinder implements ViewBinder<CommunityMessageFragmentNew> {
  @Override
  public Unbinder bind(Finder finder, CommunityMessageFragmentNew target, Object source) {
    return new CommunityMessageFragmentNewUnbinder<>(target, finder, source);
  }
}
