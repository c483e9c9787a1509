/*
 * Fills the view fields of a StaticSaleCollectionFeedView by looking up each child of the source
 * by resource ID through Butter Knife's Finder. Every lookup runs in the constructor, so all
 * fields are set once it returns. A view that is missing, or is not of the requested class, makes
 * the Finder fail with an exception that uses the field description.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class StaticSaleCollectionFeedBinder<T extends StaticSaleCollectionFeedView> implements Unbinder {
  public StaticSaleCollectionFeedBinder(T target, Finder finder, Object source) {
    target.item_card_container = finder.findRequiredViewAsType(source, R.id.item_card_container, "field 'item_card_container'", ConstraintLayout.class);
    target.iv_goods_image = finder.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'iv_goods_image'", ImageView.class);
    target.iv_goods_tags_top_hot = finder.findRequiredViewAsType(source, R.id.iv_goods_tags_top_hot, "field 'iv_goods_tags_top_hot'", ImageView.class);
    target.cl_goods_info_group = finder.findRequiredViewAsType(source, R.id.cl_goods_info_group, "field 'cl_goods_info_group'", ConstraintLayout.class);
    target.tv_goods_feed_name = finder.findRequiredViewAsType(source, R.id.tv_goods_feed_name, "field 'tv_goods_feed_name'", TextView.class);
    target.tv_goods_price = finder.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
    // The field name differs from the resource ID it is bound to, so a rename on either side must
    // keep this pair matched.
    target.mTvSameGoodsTips = finder.findRequiredViewAsType(source, R.id.tv_same_goods_tips, "field 'mTvSameGoodsTips'", TextView.class);
  }

  /**
   * Does nothing, so the target keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
