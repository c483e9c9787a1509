/*
 * Binds a message row holder by returning a MsgHolderUnbinder, whose constructor looks up the text
 * view in the source at once.
 */
package com.torbenia.wwdz.ui.live.sign.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class GiftReceiveMsgAdapter$MsgHolder_ViewBinder implements ViewBinder<GiftReceiveMsgAdapter.MsgHolder> {
  @Override
  public Unbinder bind(Finder finder, GiftReceiveMsgAdapter.MsgHolder target, Object source) {
    return new MsgHolderUnbinder<>(target, finder, source);
  }
}
