/*
 * Fills the eight view fields of a LiveNewFansRankingTopView, covering the avatar, frame, badges,
 * texts and bottom container, from a source view tree. No click listeners are set, so binding only
 * assigns views.
 */
package com.torbenia.wwdz.ui.live.fans.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class LiveNewFansRankingTopViewBinding<T extends LiveNewFansRankingTopView> implements Unbinder {
  /**
   * Each required lookup fails while binding if its id is missing or the view is not the declared
   * type, so the layout inflated by the view must supply all eight.
   */
  public LiveNewFansRankingTopViewBinding(T target, Finder finder, Object source) {
    target.ivFansAvatar = finder.findRequiredViewAsType(source, R.id.iv_fans_avatar, "field 'ivFansAvatar'", ImageView.class);
    target.ivAvatarBord = finder.findRequiredViewAsType(source, R.id.iv_avatar_bord, "field 'ivAvatarBord'", ImageView.class);
    target.ivMemLevel = finder.findRequiredViewAsType(source, R.id.iv_mem_level, "field 'ivMemLevel'", ImageView.class);
    target.tvFansName = finder.findRequiredViewAsType(source, R.id.tv_fans_name, "field 'tvFansName'", TextView.class);
    target.tvFansScore = finder.findRequiredViewAsType(source, R.id.tv_fans_score, "field 'tvFansScore'", TextView.class);
    target.ivFansLevel = finder.findRequiredViewAsType(source, R.id.iv_fans_level, "field 'ivFansLevel'", ImageView.class);
    target.tvIntimacyLabel = finder.findRequiredViewAsType(source, R.id.tv_intimacy_label, "field 'tvIntimacyLabel'", TextView.class);
    target.mLlBottomInfo = finder.findRequiredViewAsType(source, R.id.ll_bottom_info, "field 'mLlBottomInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
