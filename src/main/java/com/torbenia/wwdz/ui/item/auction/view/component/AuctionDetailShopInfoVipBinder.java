/*
 * Fills the view fields of an AuctionDetailShopInfoVIP from a source in a single constructor pass.
 * Each id is looked up through the Finder, checked against the class given and written into the
 * target. No click listener is set in this binder, not even on the click rows, and it keeps no
 * state of its own for unbind to clear.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.UserAvatarRoundView;
import com.torbenia.wwdz.view.WwdzAppraisalTagView;
import com.torbenia.wwdz.view.WwdzShopScrewView;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

public class AuctionDetailShopInfoVipBinder<T extends AuctionDetailShopInfoVIP> implements Unbinder {
  /**
   * Each findRequiredViewAsType call throws when the id is absent or the view has another class,
   * and its message quotes the string argument. Because the fields are assigned in order, a
   * failure at one lookup leaves the earlier fields already set and the later ones untouched.
   */
  public AuctionDetailShopInfoVipBinder(T target, Finder finder, Object source) {
    target.cl_detail_shop = finder.findRequiredViewAsType(source, R.id.cl_detail_shop, "field 'cl_detail_shop'", ConstraintLayout.class);
    target.iv_shop_avatar = finder.findRequiredViewAsType(source, R.id.iv_shop_avatar, "field 'iv_shop_avatar'", UserAvatarRoundView.class);
    target.tv_shop_name = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", FakeBoldTextView.class);
    // The three numbered tag views are requested as WwdzCommonTagView, while common_tag_view
    // further down is requested as a plain TextView. The layout must hold views of those classes,
    // or subclasses of them, under these ids.
    target.common_tag_view_1 = finder.findRequiredViewAsType(source, R.id.common_tag_view_1, "field 'common_tag_view_1'", WwdzCommonTagView.class);
    target.common_tag_view_2 = finder.findRequiredViewAsType(source, R.id.common_tag_view_2, "field 'common_tag_view_2'", WwdzCommonTagView.class);
    target.common_tag_view_3 = finder.findRequiredViewAsType(source, R.id.common_tag_view_3, "field 'common_tag_view_3'", WwdzCommonTagView.class);
    target.tv_shop_level = finder.findRequiredViewAsType(source, R.id.tv_shop_level, "field 'tv_shop_level'", TextView.class);
    target.ll_shop_appraisal = finder.findRequiredViewAsType(source, R.id.ll_shop_appraisal, "field 'll_shop_appraisal'", LinearLayout.class);
    target.view_shop_appraisal = finder.findRequiredViewAsType(source, R.id.view_shop_appraisal, "field 'view_shop_appraisal'", WwdzAppraisalTagView.class);
    target.view_screw_1 = finder.findRequiredViewAsType(source, R.id.view_screw_1, "field 'view_screw_1'", WwdzShopScrewView.class);
    target.view_screw_2 = finder.findRequiredViewAsType(source, R.id.view_screw_2, "field 'view_screw_2'", WwdzShopScrewView.class);
    target.view_screw_3 = finder.findRequiredViewAsType(source, R.id.view_screw_3, "field 'view_screw_3'", WwdzShopScrewView.class);
    target.ll_store_click = finder.findRequiredViewAsType(source, R.id.ll_store_click, "field 'll_store_click'", LinearLayout.class);
    target.ll_follow_shop_click = finder.findRequiredViewAsType(source, R.id.ll_follow_shop_click, "field 'll_follow_shop_click'", LinearLayout.class);
    target.iv_view_follow_shop = finder.findRequiredViewAsType(source, R.id.iv_view_follow_shop, "field 'iv_view_follow_shop'", ImageView.class);
    target.tv_view_follow_shop = finder.findRequiredViewAsType(source, R.id.tv_view_follow_shop, "field 'tv_view_follow_shop'", TextView.class);
    target.ll_shop_leaderboard_click = finder.findRequiredViewAsType(source, R.id.ll_shop_leaderboard_click, "field 'll_shop_leaderboard_click'", LinearLayout.class);
    target.common_tag_view = finder.findRequiredViewAsType(source, R.id.common_tag_view, "field 'common_tag_view'", TextView.class);
    target.tv_view_store = finder.findRequiredViewAsType(source, R.id.tv_view_store, "field 'tv_view_store'", TextView.class);
    target.iv_view_store = finder.findRequiredViewAsType(source, R.id.iv_view_store, "field 'iv_view_store'", ImageView.class);
    // cv_shop_level is the only CardView bound here and sits beside the tv_shop_level text bound
    // above. Both ids must exist in the layout, since a required lookup does not care whether a
    // view is shown.
    target.cv_shop_level = finder.findRequiredViewAsType(source, R.id.cv_shop_level, "field 'cv_shop_level'", CardView.class);
  }

  /**
   * Empty because the constructor registers no listener and keeps no reference of its own.
   */
  @Override
  public void unbind() {
  }
}
