/*
 * Binds the shop image, message text and follow text of an AuctionWinShopEntranceView and sends
 * clicks on all three to the target's single onClick, each through its own debouncing listener.
 * The binder stores the three views in its fields so that unbind can detach the listeners and
 * release the references.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class AuctionWinShopEntranceViewBinder<T extends AuctionWinShopEntranceView> implements Unbinder {
  private View ivViewShopView;

  private View tvImClickView;

  private View tvFocusClickView;

  public AuctionWinShopEntranceViewBinder(final T target, Finder finder, Object source) {
    // These locals shadow the fields of the same names; the this-qualified assignments below are
    // what keep the views for unbind.
    View ivViewShopView;
    View tvImClickView;
    View tvFocusClickView;
    target.iv_view_shop = finder.findRequiredViewAsType(source, R.id.iv_view_shop, "field 'iv_view_shop'", ImageView.class);
    target.tv_im_click = finder.findRequiredViewAsType(source, R.id.tv_im_click, "field 'tv_im_click'", TextView.class);
    target.tv_focus_click = finder.findRequiredViewAsType(source, R.id.tv_focus_click, "field 'tv_focus_click'", TextView.class);
    ivViewShopView = target.iv_view_shop;
    this.ivViewShopView = ivViewShopView;
    ivViewShopView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All three listeners call the same onClick with the clicked view, so the target tells
        // them apart by that view.
        target.onClick(view);
      }
    });
    tvImClickView = target.tv_im_click;
    this.tvImClickView = tvImClickView;
    tvImClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    tvFocusClickView = target.tv_focus_click;
    this.tvFocusClickView = tvFocusClickView;
    tvFocusClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Each view is detached and then nulled in turn, so unbind expects a completed constructor and
    // a single call.
    ivViewShopView.setOnClickListener(null);
    ivViewShopView = null;
    tvImClickView.setOnClickListener(null);
    tvImClickView = null;
    tvFocusClickView.setOnClickListener(null);
    tvFocusClickView = null;
  }
}
