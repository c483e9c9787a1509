/*
 * Binds six view fields of LiveOfficialWonderfulView at construction: a cover image, a video view,
 * a live tag, a like animation view, a like button and a room-name label. Every lookup is
 * required, so binding fails if the inflated layout lacks any of these ids or holds a view of
 * another type there. unbind does nothing.
 */
package com.torbenia.wwdz.ui.live.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.ui.live.view.likeview.LikeBtnView;
import com.torbenia.wwdz.ui.live.view.likeview.WwdzLikeView;
import com.torbenia.wwdz.view.base.living.LiveTagView;

public class LiveOfficialWonderfulView_ViewBinding<T extends LiveOfficialWonderfulView> implements Unbinder {

  public LiveOfficialWonderfulView_ViewBinding(T target, Finder finder, Object source) {
    target.iv_live_cover = finder.findRequiredViewAsType(source, 2131298280, "field 'iv_live_cover'", ImageView.class);
    target.v_tx_cloud_video = finder.findRequiredViewAsType(source, 2131303229, "field 'v_tx_cloud_video'", TXCloudVideoView.class);
    target.v_live_tag = finder.findRequiredViewAsType(source, 2131303183, "field 'v_live_tag'", LiveTagView.class);
    target.v_like_anim = finder.findRequiredViewAsType(source, 2131303161, "field 'v_like_anim'", WwdzLikeView.class);
    target.btn_like_view = finder.findRequiredViewAsType(source, 2131296639, "field 'btn_like_view'", LikeBtnView.class);
    target.tv_room_name = finder.findRequiredViewAsType(source, 2131302504, "field 'tv_room_name'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
