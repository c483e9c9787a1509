package com.torbenia.wwdz.ui.goods.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.search.view.SearchEarnPrice;
import com.torbenia.wwdz.view.GoodsNumberView;

/**
 * Binds 6 view fields of GoodsBuyDialog and wires 2 click listeners to it.
 * Created by GoodsBuyDialog_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class GoodsBuyDialogUnbinder<T extends GoodsBuyDialog> implements Unbinder {
  protected T target;

  private View viewIvGoodsBuyClose;

  private View viewTvGoodsImmediatelyBuy;

  public GoodsBuyDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.gnvGoodsBuyNumber = finder.findRequiredViewAsType(source, R.id.gnv_goods_buy_number, "field 'gnvGoodsBuyNumber'", GoodsNumberView.class);
    target.ivGoodsBuyImage = finder.findRequiredViewAsType(source, R.id.iv_goods_buy_image, "field 'ivGoodsBuyImage'", ImageView.class);
    target.sepGoodsBuyEarn = finder.findRequiredViewAsType(source, R.id.sep_goods_buy_earn, "field 'sepGoodsBuyEarn'", SearchEarnPrice.class);
    target.tvGoodsBuyPrice = finder.findRequiredViewAsType(source, R.id.tv_goods_buy_price, "field 'tvGoodsBuyPrice'", TextView.class);
    target.tvGoodsBuyTitle = finder.findRequiredViewAsType(source, R.id.tv_goods_buy_title, "field 'tvGoodsBuyTitle'", TextView.class);
    target.tvGoodsImmediatelyBuy = finder.findRequiredViewAsType(source, R.id.tv_goods_immediately_buy, "field 'tvGoodsImmediatelyBuy'", TextView.class);
    viewIvGoodsBuyClose = finder.findRequiredView(source, R.id.iv_goods_buy_close, "method 'click'");
    viewIvGoodsBuyClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewTvGoodsImmediatelyBuy = finder.findRequiredView(source, R.id.tv_goods_immediately_buy, "method 'click'");
    viewTvGoodsImmediatelyBuy.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.gnvGoodsBuyNumber = null;
    target.ivGoodsBuyImage = null;
    target.sepGoodsBuyEarn = null;
    target.tvGoodsBuyPrice = null;
    target.tvGoodsBuyTitle = null;
    target.tvGoodsImmediatelyBuy = null;
    viewIvGoodsBuyClose.setOnClickListener(null);
    viewIvGoodsBuyClose = null;
    viewTvGoodsImmediatelyBuy.setOnClickListener(null);
    viewTvGoodsImmediatelyBuy = null;
    this.target = null;
  }
}
