/*
 * Binds a PlayCoinRechargeDialog by returning a new PlayCoinRechargeDialogBinder, the Unbinder
 * that later detaches the agreement click.
 */
package com.torbenia.wwdz.ui.live.gift.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PlayCoinRechargeDialog_ViewBinder implements ViewBinder<PlayCoinRechargeDialog> {
  @Override
  public Unbinder bind(Finder finder, PlayCoinRechargeDialog target, Object source) {
    return new PlayCoinRechargeDialogBinder<>(target, finder, source);
  }
}
