/*
 * Binds nine views of a SaleWarehouseActivity and sends debounced clicks on the take-goods text
 * view to target.onClickView. That view is the only one with a listener. Its private alias exists
 * so unbind can remove the listener and release the reference. The target's view fields stay set
 * after unbind.
 */
package com.torbenia.wwdz.ui.static_sale.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.static_sale.view.SaleWarehouseBottomView;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.banner.SingleBannerView;
import com.torbenia.wwdz.view.base.title.WwdzTitleBar;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;

public class SaleWarehouseActivityBinding<T extends SaleWarehouseActivity> implements Unbinder {
  /**
   * Same view as target.tv_take_goods_click. It is kept here so unbind does not depend on the
   * activity's field.
   */
  private View takeGoodsView;

  public SaleWarehouseActivityBinding(final T target, Finder finder, Object object) {
    target.view_title_bar = finder.findRequiredViewAsType(object, R.id.view_title_bar, "field 'view_title_bar'", WwdzTitleBar.class);
    // This view is both exposed to the activity and used as the click source below.
    target.tv_take_goods_click = finder.findRequiredViewAsType(object, R.id.tv_take_goods_click, "field 'tv_take_goods_click'", TextView.class);
    target.swb_view = finder.findRequiredViewAsType(object, R.id.swb_view, "field 'swb_view'", SaleWarehouseBottomView.class);
    target.emptyView = finder.findRequiredViewAsType(object, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.recyclerView = finder.findRequiredViewAsType(object, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = finder.findRequiredViewAsType(object, R.id.refresh_layout, "field 'refreshLayout'", WwdzRefreshLayout.class);
    target.sbv_sale_process = finder.findRequiredViewAsType(object, R.id.sbv_sale_process, "field 'sbv_sale_process'", SingleBannerView.class);
    // The container and the text view for the raise money number are bound separately, so the
    // activity can update the text and hide or show the row on its own.
    target.rl_raise_money_num = finder.findRequiredViewAsType(object, R.id.rl_raise_money_num, "field 'rl_raise_money_num'", RelativeLayout.class);
    target.tv_raise_money_num = finder.findRequiredViewAsType(object, R.id.tv_raise_money_num, "field 'tv_raise_money_num'", TextView.class);
    // Must come after the tv_take_goods_click lookup, because it copies that field.
    takeGoodsView = target.tv_take_goods_click;
    takeGoodsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        // target.onClickView receives the clicked view. Since only this view is wired, every call
        // here comes from it.
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Removes the listener and nulls the alias. Calling unbind again would throw, because the
    // field is then null.
    takeGoodsView.setOnClickListener(null);
    takeGoodsView = null;
  }
}
