/*
 * Binds the ten view fields of a MediumLiveItemBarrageViewNew in one pass: the item holder, a
 * Tencent cloud video view, the cover image, live tag, barrage group, red-bag animation, room
 * name, nested shop-info and item-info views, and a common tag view. Each is found by id in the
 * given source and cast to the field's declared type.
 */
package com.torbenia.wwdz.ui.home.view.live;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.util.BarrageViewGroup;
import com.torbenia.wwdz.view.base.living.LiveTagView;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;
import com.torbenia.wwdz.view.bigFont.CustomFontSizeTextView;

public class MediumLiveItemBarrageViewNewUnbinder<T extends MediumLiveItemBarrageViewNew> implements Unbinder {
  /**
   * Every lookup is required, so the layout behind source must contain all ten views; the first
   * missing or wrongly typed one makes the finder throw, and the fields after it stay unset.
   */
  public MediumLiveItemBarrageViewNewUnbinder(T target, Finder finder, Object source) {
    target.item_holder_view = finder.findRequiredViewAsType(source, 2131297722, "field 'item_holder_view'", View.class);
    target.v_tx_cloud_video = finder.findRequiredViewAsType(source, 2131303229, "field 'v_tx_cloud_video'", TXCloudVideoView.class);
    target.iv_live_cover = finder.findRequiredViewAsType(source, 2131298280, "field 'iv_live_cover'", ImageView.class);
    target.v_live_tag = finder.findRequiredViewAsType(source, 2131303183, "field 'v_live_tag'", LiveTagView.class);
    target.barrage_view_group = finder.findRequiredViewAsType(source, 2131296525, "field 'barrage_view_group'", BarrageViewGroup.class);
    target.v_live_red_bag = finder.findRequiredViewAsType(source, 2131303174, "field 'v_live_red_bag'", WwdzLottieAnimationView.class);
    target.tv_live_room_name = finder.findRequiredViewAsType(source, 2131301907, "field 'tv_live_room_name'", CustomFontSizeTextView.class);
    // The shop-info and item-info fields receive whole custom views; their own inner fields are
    // not touched here.
    target.v_live_shop_info = finder.findRequiredViewAsType(source, 2131303181, "field 'v_live_shop_info'", LiveShopInfoView.class);
    target.v_live_item_info = finder.findRequiredViewAsType(source, 2131303172, "field 'v_live_item_info'", LiveItemInfoView.class);
    target.commonTagView = finder.findRequiredViewAsType(source, 2131296942, "field 'commonTagView'", WwdzCommonTagView.class);
  }

  @Override
  public void unbind() {
  }
}
