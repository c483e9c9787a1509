/*
 * Binds the include row (click area, down arrow, down text) and the price RecyclerView from the
 * source onto the fields of a SaleSelectPriceView.
 */
package com.torbenia.wwdz.ui.static_sale.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class SaleSelectPriceViewBinding<T extends SaleSelectPriceView> implements Unbinder {
  /**
   * Each lookup throws if the id is missing or holds another type, so the layout must contain all
   * four views.
   */
  public SaleSelectPriceViewBinding(T target, Finder finder, Object source) {
    target.include_ll_park_click = finder.findRequiredViewAsType(source, 2131297670, "field 'include_ll_park_click'", LinearLayout.class);
    target.price_list_view = finder.findRequiredViewAsType(source, 2131299803, "field 'price_list_view'", RecyclerView.class);
    target.include_iv_down = finder.findRequiredViewAsType(source, 2131297669, "field 'include_iv_down'", ImageView.class);
    target.include_tv_down = finder.findRequiredViewAsType(source, 2131297673, "field 'include_tv_down'", TextView.class);
  }

  /**
   * Releases nothing; all fields stay set.
   */
  @Override
  public void unbind() {
  }
}
