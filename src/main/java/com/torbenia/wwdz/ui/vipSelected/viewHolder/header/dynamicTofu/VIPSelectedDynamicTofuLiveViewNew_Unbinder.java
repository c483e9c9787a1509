/*
 * Wires the views of a VIPSelectedDynamicTofuLiveViewNew target. The constructor looks up each
 * resource id in the source through the Finder and assigns the cast view straight into the
 * matching package-visible field, while unbind does nothing.
 */
package com.torbenia.wwdz.ui.vipSelected.viewHolder.header.dynamicTofu;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.base.living.LiveTagView;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class VIPSelectedDynamicTofuLiveViewNew_Unbinder<T extends VIPSelectedDynamicTofuLiveViewNew> implements Unbinder {
  public VIPSelectedDynamicTofuLiveViewNew_Unbinder(T target, Finder finder, Object source) {
    // Each lookup is required, so under Butterknife's Finder a missing id, or a view that cannot
    // be cast, fails the whole construction, and the quoted string names the field in that error.
    target.tv_card_title = finder.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tv_card_title'", TextView.class);
    target.tv_card_sub_title = finder.findRequiredViewAsType(source, R.id.tv_card_sub_title, "field 'tv_card_sub_title'", TextView.class);
    target.v_live_red_bag = finder.findRequiredViewAsType(source, R.id.v_live_red_bag, "field 'v_live_red_bag'", WwdzLottieAnimationView.class);
    target.v_live_tag = finder.findRequiredViewAsType(source, R.id.v_live_tag, "field 'v_live_tag'", LiveTagView.class);
    target.card_room_image = finder.findRequiredViewAsType(source, R.id.card_room_image, "field 'card_room_image'", CardView.class);
    // The layout must hold, under this id, a view that can be cast to TXCloudVideoView.
    target.v_tx_cloud_video = finder.findRequiredViewAsType(source, R.id.v_tx_cloud_video, "field 'v_tx_cloud_video'", TXCloudVideoView.class);
    target.iv_live_goods = finder.findRequiredViewAsType(source, R.id.iv_live_goods, "field 'iv_live_goods'", ImageView.class);
    target.tv_goods_title = finder.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tv_goods_title'", TextView.class);
    target.cl_container = finder.findRequiredViewAsType(source, R.id.cl_container, "field 'cl_container'", ConstraintLayout.class);
    target.iv_room_image = finder.findRequiredViewAsType(source, R.id.iv_room_image, "field 'iv_room_image'", ImageView.class);
  }

  /**
   * Nothing is cleared here, so the target keeps every bound view after unbind.
   */
  @Override
  public void unbind() {
  }
}
