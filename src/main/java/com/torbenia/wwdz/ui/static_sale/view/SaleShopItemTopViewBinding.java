/*
 * Binds eleven required views from the source onto a SaleShopItemTopView. They fall into an item
 * block (clItem with logo, name, labels, tip, price and detail texts) and a shop block (clShop
 * with a name and two info texts). No listeners are attached.
 */
package com.torbenia.wwdz.ui.static_sale.view;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.home.view.MultiLineLabelView;

public class SaleShopItemTopViewBinding<T extends SaleShopItemTopView> implements Unbinder {
  public SaleShopItemTopViewBinding(T target, Finder finder, Object source) {
    target.clItem = finder.findRequiredViewAsType(source, 2131300356, "field 'clItem'", ConstraintLayout.class);
    target.ivLogo = finder.findRequiredViewAsType(source, 2131300357, "field 'ivLogo'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, 2131300360, "field 'tvName'", TextView.class);
    // The view here must be a MultiLineLabelView, otherwise the typed lookup throws.
    target.labelView = finder.findRequiredViewAsType(source, 2131300358, "field 'labelView'", MultiLineLabelView.class);
    target.tvTip = finder.findRequiredViewAsType(source, 2131300362, "field 'tvTip'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, 2131300361, "field 'tvPrice'", TextView.class);
    target.tvDetail = finder.findRequiredViewAsType(source, 2131300359, "field 'tvDetail'", TextView.class);
    target.clShop = finder.findRequiredViewAsType(source, 2131300371, "field 'clShop'", ConstraintLayout.class);
    target.tvShopName = finder.findRequiredViewAsType(source, 2131300376, "field 'tvShopName'", TextView.class);
    target.tvShopInfo1 = finder.findRequiredViewAsType(source, 2131300374, "field 'tvShopInfo1'", TextView.class);
    target.tvShopInfo2 = finder.findRequiredViewAsType(source, 2131300375, "field 'tvShopInfo2'", TextView.class);
  }

  /**
   * Nothing to release, since this binding holds no references of its own.
   */
  @Override
  public void unbind() {
  }
}
