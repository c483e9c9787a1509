/*
 * Binds the views of a goods card onto a StaticSaleGoodsFeedView through Butter Knife's Finder.
 * Each field is set from the child with the matching resource ID in the source, and each lookup
 * also checks the view's class. All of this happens inside the constructor, and the object is then
 * returned as the Unbinder. If any one lookup fails, the constructor throws, and the target may be
 * left with only the fields that came before it.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.base.TextView_;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

/**
 * The type parameter lets the same binder fill a subclass of StaticSaleGoodsFeedView.
 */
public class StaticSaleGoodsFeedBinder<T extends StaticSaleGoodsFeedView> implements Unbinder {
  public StaticSaleGoodsFeedBinder(T target, Finder finder, Object source) {
    target.item_card_container = finder.findRequiredViewAsType(source, R.id.item_card_container, "field 'item_card_container'", ConstraintLayout.class);
    target.iv_goods_image = finder.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'iv_goods_image'", ImageView.class);
    target.iv_goods_tags_top_hot = finder.findRequiredViewAsType(source, R.id.iv_goods_tags_top_hot, "field 'iv_goods_tags_top_hot'", ImageView.class);
    target.cl_goods_info_group = finder.findRequiredViewAsType(source, R.id.cl_goods_info_group, "field 'cl_goods_info_group'", ConstraintLayout.class);
    target.tv_goods_feed_name = finder.findRequiredViewAsType(source, R.id.tv_goods_feed_name, "field 'tv_goods_feed_name'", TextView.class);
    target.ll_goods_tags_name_bottom = finder.findRequiredViewAsType(source, R.id.ll_goods_tags_name_bottom, "field 'll_goods_tags_name_bottom'", LinearLayout.class);
    // The two bottom tag slots are separate WwdzCommonTagView instances inside the
    // ll_goods_tags_name_bottom row.
    target.v_goods_tags_name_bottom_1 = finder.findRequiredViewAsType(source, R.id.v_goods_tags_name_bottom_1, "field 'v_goods_tags_name_bottom_1'", WwdzCommonTagView.class);
    target.v_goods_tags_name_bottom_2 = finder.findRequiredViewAsType(source, R.id.v_goods_tags_name_bottom_2, "field 'v_goods_tags_name_bottom_2'", WwdzCommonTagView.class);
    target.iv_goods_tags_price_prefix = finder.findRequiredViewAsType(source, R.id.iv_goods_tags_price_prefix, "field 'iv_goods_tags_price_prefix'", ImageView.class);
    target.tv_goods_price = finder.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
    // The lookup requires the project's TextView_ class here, so the layout must declare this view
    // with that exact class.
    target.tv_goods_sales_num = finder.findRequiredViewAsType(source, R.id.tv_goods_sales_num, "field 'tv_goods_sales_num'", TextView_.class);
    target.iv_card_more_icon = finder.findRequiredViewAsType(source, R.id.iv_card_more_icon, "field 'iv_card_more_icon'", ImageView.class);
    // This is the overlay view class from this package; it can be inflated from XML because it has
    // the two-argument Context and AttributeSet constructor.
    target.goods_feedback_view = finder.findRequiredViewAsType(source, R.id.goods_feedback_view, "field 'goods_feedback_view'", VIPSelectedGoodsFeedbackView.class);
  }

  /**
   * An empty unbind, so none of the bound fields are cleared.
   */
  @Override
  public void unbind() {
  }
}
