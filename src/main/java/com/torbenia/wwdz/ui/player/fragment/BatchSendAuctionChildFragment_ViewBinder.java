/*
 * Implements ViewBinder for BatchSendAuctionChildFragment: bind passes target, finder and source
 * into a new BatchSendAuctionUnbinder and returns it.
 */
package com.torbenia.wwdz.ui.player.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BatchSendAuctionChildFragment_ViewBinder implements ViewBinder<BatchSendAuctionChildFragment> {
  @Override
  public Unbinder bind(Finder finder, BatchSendAuctionChildFragment target, Object source) {
    return new BatchSendAuctionUnbinder<>(target, finder, source);
  }
}
