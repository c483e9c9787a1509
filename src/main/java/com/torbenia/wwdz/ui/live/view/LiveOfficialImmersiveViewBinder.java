/*
 * Binds the immersive live view's cover image, TXCloudVideoView, message list, like animation
 * view, like button and mask image into the target's fields. Binding only assigns references and
 * attaches no listeners, so unbind is empty.
 */
package com.torbenia.wwdz.ui.live.view;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.ui.live.view.likeview.LikeBtnView;
import com.torbenia.wwdz.ui.live.view.likeview.WwdzLikeView;
import com.torbenia.wwdz.ui.live.view.msglist.ImmersiveLiveMsgList;

public class LiveOfficialImmersiveViewBinder<T extends LiveOfficialImmersiveView> implements Unbinder {
  public LiveOfficialImmersiveViewBinder(T target, Finder finder, Object source) {
    // Every field is required, so a missing view, or one of another class, throws and leaves the
    // later fields unassigned.
    target.iv_live_cover = finder.findRequiredViewAsType(source, 2131298280, "field 'iv_live_cover'", ImageView.class);
    target.v_tx_cloud_video = finder.findRequiredViewAsType(source, 2131303229, "field 'v_tx_cloud_video'", TXCloudVideoView.class);
    target.v_room_msg_list = finder.findRequiredViewAsType(source, 2131303207, "field 'v_room_msg_list'", ImmersiveLiveMsgList.class);
    target.v_like_anim = finder.findRequiredViewAsType(source, 2131303161, "field 'v_like_anim'", WwdzLikeView.class);
    target.btn_like_view = finder.findRequiredViewAsType(source, 2131296639, "field 'btn_like_view'", LikeBtnView.class);
    target.iv_mask_image = finder.findRequiredViewAsType(source, 2131298355, "field 'iv_mask_image'", ImageView.class);
  }

  @Override
  public void unbind() {}
}
