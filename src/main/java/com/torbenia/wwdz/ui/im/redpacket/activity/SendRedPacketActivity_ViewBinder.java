package com.torbenia.wwdz.ui.im.redpacket.activity;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

/**
 * Delegates all view lookup and click wiring to the unbinder's constructor.
 */
public class SendRedPacketActivity_ViewBinder implements ViewBinder<SendRedPacketActivity> {
  @Override
  public Unbinder bind(Finder finder, SendRedPacketActivity target, Object source) {
    return new SendRedPacketActivityUnbinder<>(target, finder, source);
  }
}
