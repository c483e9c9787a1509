package com.torbenia.wwdz.uikit.wedgit;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MessageCenterHeadView_ViewBinder implements ViewBinder<MessageCenterHeadView> {
  @Override
  public Unbinder bind(Finder finder, MessageCenterHeadView target, Object source) {
    return new MessageCenterHeadViewUnbinder<>(target, finder, source);
  }
}
