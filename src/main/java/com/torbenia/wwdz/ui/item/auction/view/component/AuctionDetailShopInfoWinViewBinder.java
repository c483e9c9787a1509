/*
 * Looks up the views of an AuctionDetailShopInfoWinView in one constructor pass and stores each in
 * the matching field of the target. The Finder checks each view against the requested class.
 * Compared with the VIP shop binder in this package, it replaces the level text and card with a
 * ShopLevelWinView, drops the screw views and takes the avatar as a plain ImageView. It also adds
 * margin, appraisal, fan and tag-name texts plus a shop icon. Nothing is attached to the views, so
 * unbind has nothing to undo.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.WwdzAppraisalTagView;
import com.torbenia.wwdz.view.base.shop.ShopLevelWinView;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

public class AuctionDetailShopInfoWinViewBinder<T extends AuctionDetailShopInfoWinView> implements Unbinder {
  /**
   * The Finder decides how views are searched in the source, so this constructor does not depend
   * on what the source is. A missing id or a view of the wrong class throws at that line and
   * leaves the later fields unset.
   */
  public AuctionDetailShopInfoWinViewBinder(T target, Finder finder, Object source) {
    target.cl_detail_shop = finder.findRequiredViewAsType(source, R.id.cl_detail_shop, "field 'cl_detail_shop'", ConstraintLayout.class);
    // iv_shop_avatar is requested as ImageView, so any ImageView subclass under this id passes the
    // check.
    target.iv_shop_avatar = finder.findRequiredViewAsType(source, R.id.iv_shop_avatar, "field 'iv_shop_avatar'", ImageView.class);
    target.tv_shop_name = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", FakeBoldTextView.class);
    target.common_tag_view_1 = finder.findRequiredViewAsType(source, R.id.common_tag_view_1, "field 'common_tag_view_1'", WwdzCommonTagView.class);
    target.common_tag_view_2 = finder.findRequiredViewAsType(source, R.id.common_tag_view_2, "field 'common_tag_view_2'", WwdzCommonTagView.class);
    target.common_tag_view_3 = finder.findRequiredViewAsType(source, R.id.common_tag_view_3, "field 'common_tag_view_3'", WwdzCommonTagView.class);
    // view_shop_level must be a ShopLevelWinView; this binder has no tv_shop_level or
    // cv_shop_level lookup.
    target.view_shop_level = finder.findRequiredViewAsType(source, R.id.view_shop_level, "field 'view_shop_level'", ShopLevelWinView.class);
    target.ll_shop_appraisal = finder.findRequiredViewAsType(source, R.id.ll_shop_appraisal, "field 'll_shop_appraisal'", LinearLayout.class);
    target.view_shop_appraisal = finder.findRequiredViewAsType(source, R.id.view_shop_appraisal, "field 'view_shop_appraisal'", WwdzAppraisalTagView.class);
    target.ll_store_click = finder.findRequiredViewAsType(source, R.id.ll_store_click, "field 'll_store_click'", LinearLayout.class);
    target.ll_follow_shop_click = finder.findRequiredViewAsType(source, R.id.ll_follow_shop_click, "field 'll_follow_shop_click'", LinearLayout.class);
    target.iv_view_follow_shop = finder.findRequiredViewAsType(source, R.id.iv_view_follow_shop, "field 'iv_view_follow_shop'", ImageView.class);
    target.tv_view_follow_shop = finder.findRequiredViewAsType(source, R.id.tv_view_follow_shop, "field 'tv_view_follow_shop'", TextView.class);
    target.ll_shop_leaderboard_click = finder.findRequiredViewAsType(source, R.id.ll_shop_leaderboard_click, "field 'll_shop_leaderboard_click'", LinearLayout.class);
    target.common_tag_view = finder.findRequiredViewAsType(source, R.id.common_tag_view, "field 'common_tag_view'", TextView.class);
    target.tv_view_store = finder.findRequiredViewAsType(source, R.id.tv_view_store, "field 'tv_view_store'", TextView.class);
    target.iv_view_store = finder.findRequiredViewAsType(source, R.id.iv_view_store, "field 'iv_view_store'", ImageView.class);
    // The next five texts and the icon are plain lookups. The three tv_shop_tag_name fields are
    // separate views from the common_tag_view_1 to 3 tag views above.
    target.tv_shop_margin = finder.findRequiredViewAsType(source, R.id.tv_shop_margin, "field 'tv_shop_margin'", TextView.class);
    target.tv_shop_appraisal = finder.findRequiredViewAsType(source, R.id.tv_shop_appraisal, "field 'tv_shop_appraisal'", TextView.class);
    target.tv_shop_fan = finder.findRequiredViewAsType(source, R.id.tv_shop_fan, "field 'tv_shop_fan'", TextView.class);
    target.tv_shop_tag_name_1 = finder.findRequiredViewAsType(source, R.id.tv_shop_tag_name_1, "field 'tv_shop_tag_name_1'", TextView.class);
    target.tv_shop_tag_name_2 = finder.findRequiredViewAsType(source, R.id.tv_shop_tag_name_2, "field 'tv_shop_tag_name_2'", TextView.class);
    target.tv_shop_tag_name_3 = finder.findRequiredViewAsType(source, R.id.tv_shop_tag_name_3, "field 'tv_shop_tag_name_3'", TextView.class);
    target.iv_shop_icon = finder.findRequiredViewAsType(source, R.id.iv_shop_icon, "field 'iv_shop_icon'", ImageView.class);
  }

  /**
   * Empty because the constructor keeps no view reference and registers no listener.
   */
  @Override
  public void unbind() {
  }
}
