package com.torbenia.wwdz.ui.share;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class LiveShareDialog_ViewBinder implements ViewBinder<com.torbenia.wwdz.ui.share.LiveShareDialog> {
  @Override
  public Unbinder bind(Finder finder, com.torbenia.wwdz.ui.share.LiveShareDialog target, Object source) {
    return new LiveShareDialog_ViewBinding<>(target, finder, source);
  }
}
