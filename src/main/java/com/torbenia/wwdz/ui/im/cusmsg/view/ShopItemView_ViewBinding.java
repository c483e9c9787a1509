/*
 * Looks up the three ShopItemView children by id and assigns them to the view's package-visible
 * fields; findRequiredViewAsType fails if a view is missing or has another type.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class ShopItemView_ViewBinding<T extends ShopItemView> implements Unbinder {
  public ShopItemView_ViewBinding(T target, Finder finder, Object source) {
    target.ivLevelImg = finder.findRequiredViewAsType(source, 2131298259, "field 'ivLevelImg'", ImageView.class);
    target.ivShopImg = finder.findRequiredViewAsType(source, 2131298610, "field 'ivShopImg'", ImageView.class);
    target.tvShopName = finder.findRequiredViewAsType(source, 2131302676, "field 'tvShopName'", TextView.class);
  }

  /**
   * Does nothing, so the fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
