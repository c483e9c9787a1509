/*
 * Creates the send-red-packet screen's binder, which performs all view lookups and listener wiring
 * in its constructor, and returns it for later unbinding.
 */
package com.torbenia.wwdz.ui.im.redpacket.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SendRedPacketActivity_ViewBinder implements ViewBinder<SendRedPacketActivity> {
  @Override
  public Unbinder bind(Finder finder, SendRedPacketActivity target, Object source) {
    return new SendRedPacketActivityUnbinder<>(target, finder, source);
  }
}
