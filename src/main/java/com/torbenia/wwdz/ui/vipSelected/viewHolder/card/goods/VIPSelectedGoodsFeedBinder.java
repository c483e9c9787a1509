/*
 * Binds the views of a goods feed card onto a VIPSelectedGoodsFeedView. Each field is set from the
 * source's child with the same resource ID, using Butter Knife's Finder, which also checks that
 * the view is of the requested class. The lookups cover the image and video area, the corner tag,
 * the offline and countdown labels, the name and tag rows, the price and bid-count row, the shop
 * user row, and the feedback overlay with its Lottie guide. Every lookup runs in the constructor,
 * in the order written. The first missing or wrongly typed view throws an exception built from its
 * field description, leaving the fields before it already set.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;
import com.torbenia.wwdz.view.videoview.MVideoView;

/**
 * T is bounded by VIPSelectedGoodsFeedView, so subclasses of that view can reuse this binder.
 */
public class VIPSelectedGoodsFeedBinder<T extends VIPSelectedGoodsFeedView> implements Unbinder {
  public VIPSelectedGoodsFeedBinder(T target, Finder finder, Object source) {
    target.item_card_container = finder.findRequiredViewAsType(source, R.id.item_card_container, "field 'item_card_container'", ConstraintLayout.class);
    target.iv_goods_image = finder.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'iv_goods_image'", ImageView.class);
    // The video slot must be an MVideoView in the layout; the lookup rejects a plain view of
    // another class.
    target.v_goods_video = finder.findRequiredViewAsType(source, R.id.v_goods_video, "field 'v_goods_video'", MVideoView.class);
    target.iv_video_play_icon = finder.findRequiredViewAsType(source, R.id.iv_video_play_icon, "field 'iv_video_play_icon'", ImageView.class);
    target.v_goods_tag_top_right = finder.findRequiredViewAsType(source, R.id.v_goods_tag_top_right, "field 'v_goods_tag_top_right'", WwdzCommonTagView.class);
    target.tv_goods_off_line = finder.findRequiredViewAsType(source, R.id.tv_goods_off_line, "field 'tv_goods_off_line'", TextView.class);
    // Both countdown states are bound: a single ended label here, and below it a running row made
    // of a prefix text and a time text.
    target.tv_count_down_end = finder.findRequiredViewAsType(source, R.id.tv_count_down_end, "field 'tv_count_down_end'", TextView.class);
    target.ll_count_down_ing = finder.findRequiredViewAsType(source, R.id.ll_count_down_ing, "field 'll_count_down_ing'", LinearLayout.class);
    target.tv_count_down_prefix = finder.findRequiredViewAsType(source, R.id.tv_count_down_prefix, "field 'tv_count_down_prefix'", TextView.class);
    target.tv_count_down_time = finder.findRequiredViewAsType(source, R.id.tv_count_down_time, "field 'tv_count_down_time'", TextView.class);
    // The divider is kept as a plain View because only its base type is requested.
    target.v_delay_flag_divider = finder.findRequiredViewAsType(source, R.id.v_delay_flag_divider, "field 'v_delay_flag_divider'", View.class);
    target.tv_delay_flag = finder.findRequiredViewAsType(source, R.id.tv_delay_flag, "field 'tv_delay_flag'", TextView.class);
    target.cl_goods_info_group = finder.findRequiredViewAsType(source, R.id.cl_goods_info_group, "field 'cl_goods_info_group'", ConstraintLayout.class);
    target.tv_goods_feed_name = finder.findRequiredViewAsType(source, R.id.tv_goods_feed_name, "field 'tv_goods_feed_name'", TextView.class);
    target.ll_goods_tags_name_bottom = finder.findRequiredViewAsType(source, R.id.ll_goods_tags_name_bottom, "field 'll_goods_tags_name_bottom'", LinearLayout.class);
    target.v_goods_tags_name_bottom_1 = finder.findRequiredViewAsType(source, R.id.v_goods_tags_name_bottom_1, "field 'v_goods_tags_name_bottom_1'", WwdzCommonTagView.class);
    target.v_goods_tags_name_bottom_2 = finder.findRequiredViewAsType(source, R.id.v_goods_tags_name_bottom_2, "field 'v_goods_tags_name_bottom_2'", WwdzCommonTagView.class);
    target.cl_bottom_group = finder.findRequiredViewAsType(source, R.id.cl_bottom_group, "field 'cl_bottom_group'", ConstraintLayout.class);
    target.tv_goods_price = finder.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
    target.tv_goods_bit_count = finder.findRequiredViewAsType(source, R.id.tv_goods_bit_count, "field 'tv_goods_bit_count'", TextView.class);
    // The shop user row is bound both as a container and through its avatar and name children, so
    // code can toggle the whole row at once or fill the parts.
    target.ll_shop_user_info = finder.findRequiredViewAsType(source, R.id.ll_shop_user_info, "field 'll_shop_user_info'", LinearLayout.class);
    target.iv_shop_user_avatar = finder.findRequiredViewAsType(source, R.id.iv_shop_user_avatar, "field 'iv_shop_user_avatar'", ImageView.class);
    target.tv_shop_user_name = finder.findRequiredViewAsType(source, R.id.tv_shop_user_name, "field 'tv_shop_user_name'", TextView.class);
    // This is the feedback overlay class defined in this package; it fills itself with reason or
    // tag rows when its setters are called.
    target.goods_feedback_view = finder.findRequiredViewAsType(source, R.id.goods_feedback_view, "field 'goods_feedback_view'", VIPSelectedGoodsFeedbackView.class);
    // The guide is a WwdzLottieAnimationView, so the layout has to declare that class for this ID.
    target.goods_feedback_guide = finder.findRequiredViewAsType(source, R.id.goods_feedback_guide, "field 'goods_feedback_guide'", WwdzLottieAnimationView.class);
    // The field name differs from the resource ID, so keep the two matched when renaming.
    target.ivTitle = finder.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
  }

  /**
   * An empty unbind, so the views stay referenced by the target.
   */
  @Override
  public void unbind() {
  }
}
