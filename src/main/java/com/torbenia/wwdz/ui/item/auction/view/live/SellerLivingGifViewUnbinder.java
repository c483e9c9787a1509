/*
 * Binding for SellerLivingGifView: the constructor finds the required ImageView by id in source
 * and stores it in iv_living_gif. unbind leaves the field set.
 */
package com.torbenia.wwdz.ui.item.auction.view.live;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class SellerLivingGifViewUnbinder<T extends SellerLivingGifView> implements Unbinder {
  public SellerLivingGifViewUnbinder(T target, Finder finder, Object source) {
    target.iv_living_gif = finder.findRequiredViewAsType(source, 2131298331, "field 'iv_living_gif'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
