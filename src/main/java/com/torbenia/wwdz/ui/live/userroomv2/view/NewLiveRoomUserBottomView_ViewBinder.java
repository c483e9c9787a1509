/*
 * ButterKnife ViewBinder used by ButterKnife.bind for this view; bind delegates to
 * NewLiveRoomUserBottomViewBinder with the target, finder and source.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NewLiveRoomUserBottomView_ViewBinder implements ViewBinder<NewLiveRoomUserBottomView> {
  @Override
  public Unbinder bind(Finder finder, NewLiveRoomUserBottomView target, Object source) {
    return new NewLiveRoomUserBottomViewBinder<>(target, finder, source);
  }
}
