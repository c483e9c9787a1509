/*
 * Butter Knife entry point for LiveSendGoodsDialog. bind builds the unbinder, whose constructor
 * does every view lookup and listener wiring, and returns it for a later unbind.
 */
package com.torbenia.wwdz.ui.live.userroomv2.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LiveSendGoodsDialog_ViewBinder implements ViewBinder<LiveSendGoodsDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveSendGoodsDialog target, Object source) {
    return new LiveSendGoodsDialogUnbinder<>(target, finder, source);
  }
}
