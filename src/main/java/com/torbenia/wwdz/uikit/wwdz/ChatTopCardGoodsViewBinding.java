/*
 * Binds the views of a goods top card in chat to the fields of a ChatTopCardGoodsView, following
 * ButterKnife's Unbinder contract. All the work happens in the constructor, which looks up each
 * child view by id inside the source and casts it to the field's type. unbind leaves the fields as
 * they are.
 */
package com.torbenia.wwdz.uikit.wwdz;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.TrackView.TrackTextView;

public class ChatTopCardGoodsViewBinding<T extends ChatTopCardGoodsView> implements Unbinder {

  /**
   * Every lookup is required, so a layout that lacks one of these ids, or has a view of an
   * incompatible class there, makes construction throw rather than leave a field null. tvAction
   * must be a TrackTextView, not a plain TextView.
   */
  public ChatTopCardGoodsViewBinding(T target, Finder finder, Object source) {
    target.cardContainer = finder.findRequiredViewAsType(source, R.id.card_container, "field 'cardContainer'", LinearLayout.class);
    target.tvOrderNum = finder.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.orderNumLine = finder.findRequiredViewAsType(source, R.id.order_num_line, "field 'orderNumLine'", View.class);
    target.ivGoodsImage = finder.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'ivGoodsImage'", ImageView.class);
    target.tvGoodsTitle = finder.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvGoodsSkuProperties = finder.findRequiredViewAsType(source, R.id.tv_goods_sku_properties, "field 'tvGoodsSkuProperties'", TextView.class);
    target.tvGoodsPrice = finder.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvAction = finder.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TrackTextView.class);
  }

  @Override
  public void unbind() {
  }
}
