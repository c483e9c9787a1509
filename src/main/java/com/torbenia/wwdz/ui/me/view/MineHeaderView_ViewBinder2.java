package com.torbenia.wwdz.ui.me.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds the views and click handlers of MineHeaderView (the worker MineHeaderView_ViewBinder creates).
 */
public class MineHeaderView_ViewBinder2<T extends MineHeaderView> implements Unbinder {
  private T target;

  public MineHeaderView_ViewBinder2(final T target, Finder finder, Object source) {
    this.target = target;
    target.v_mine_banner_card_view = finder.findRequiredViewAsType(source, R.id.v_mine_banner_card_view, "field 'v_mine_banner_card_view'", MineBannerCardView.class);
    target.v_mine_bottom_tools_card_view = finder.findRequiredViewAsType(source, R.id.v_mine_bottom_tools_card_view, "field 'v_mine_bottom_tools_card_view'", MineBottomToolsCardView.class);
    target.v_mine_order_card_view = finder.findRequiredViewAsType(source, R.id.v_mine_order_card_view, "field 'v_mine_order_card_view'", MineOrderCardView.class);
    target.v_mine_top_info_card_view = finder.findRequiredViewAsType(source, R.id.v_mine_top_info_card_view, "field 'v_mine_top_info_card_view'", MineTopInfoCardView.class);
    target.v_mine_wallet_card_view = finder.findRequiredViewAsType(source, R.id.v_mine_wallet_card_view, "field 'v_mine_wallet_card_view'", MineWalletCardView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.v_mine_banner_card_view = null;
    target.v_mine_bottom_tools_card_view = null;
    target.v_mine_order_card_view = null;
    target.v_mine_top_info_card_view = null;
    target.v_mine_wallet_card_view = null;

    this.target = null;
  }
}
