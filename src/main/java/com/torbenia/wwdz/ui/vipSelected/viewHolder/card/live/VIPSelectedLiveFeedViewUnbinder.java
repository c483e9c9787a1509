/*
 * Binds each annotated field of a VIPSelectedLiveFeedView when the view's init calls
 * ButterKnife.bind with the inflated child layout as source. Each lookup is a required view: the
 * Finder finds it by id inside that source and casts it to the field's type. Because of this,
 * every id listed here must exist in the inflated layout with a matching view class, or the lookup
 * fails instead of leaving the field null.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.card.live;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.view.live.LiveItemInfoView;
import com.torbenia.wwdz.ui.home.view.live.LiveShopInfoView;
import com.torbenia.wwdz.util.BarrageViewGroup;
import com.torbenia.wwdz.view.base.living.LiveTagView;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;
import com.torbenia.wwdz.view.bigFont.CustomFontSizeTextView;

public class VIPSelectedLiveFeedViewUnbinder<T extends VIPSelectedLiveFeedView> implements Unbinder {
  /**
   * Assignment order follows the field order; the description string names the field in any lookup
   * error.
   */
  public VIPSelectedLiveFeedViewUnbinder(T target, Finder finder, Object source) {
    target.item_holder_view = finder.findRequiredViewAsType(source, R.id.item_holder_view, "field 'item_holder_view'", View.class);
    target.v_tx_cloud_video = finder.findRequiredViewAsType(source, R.id.v_tx_cloud_video, "field 'v_tx_cloud_video'", TXCloudVideoView.class);
    target.iv_live_cover = finder.findRequiredViewAsType(source, R.id.iv_live_cover, "field 'iv_live_cover'", ImageView.class);
    target.v_live_tag = finder.findRequiredViewAsType(source, R.id.v_live_tag, "field 'v_live_tag'", LiveTagView.class);
    target.barrage_view_group = finder.findRequiredViewAsType(source, R.id.barrage_view_group, "field 'barrage_view_group'", BarrageViewGroup.class);
    target.v_live_red_bag = finder.findRequiredViewAsType(source, R.id.v_live_red_bag, "field 'v_live_red_bag'", WwdzLottieAnimationView.class);
    target.tv_live_room_name = finder.findRequiredViewAsType(source, R.id.tv_live_room_name, "field 'tv_live_room_name'", CustomFontSizeTextView.class);
    target.v_live_shop_info = finder.findRequiredViewAsType(source, R.id.v_live_shop_info, "field 'v_live_shop_info'", LiveShopInfoView.class);
    target.v_live_item_info = finder.findRequiredViewAsType(source, R.id.v_live_item_info, "field 'v_live_item_info'", LiveItemInfoView.class);
    target.commonTagView = finder.findRequiredViewAsType(source, R.id.commonTagView, "field 'commonTagView'", WwdzCommonTagView.class);
  }

  @Override
  public void unbind() {
  }
}
