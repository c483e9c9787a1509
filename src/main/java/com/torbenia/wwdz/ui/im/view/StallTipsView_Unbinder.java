/*
 * Assigns the eight view fields of a StallTipsView from a source, each lookup checked for presence
 * and type, so tv_online_tips must be an OnlineTipsView in the layout. No listeners are attached,
 * which is why unbind is empty.
 */
package com.torbenia.wwdz.ui.im.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class StallTipsView_Unbinder<T extends StallTipsView> implements Unbinder {
  public StallTipsView_Unbinder(T target, Finder finder, Object source) {
    target.iv_user_avatar = finder.findRequiredViewAsType(source, 2131298706, "field 'iv_user_avatar'", ImageView.class);
    target.tv_online_tips = finder.findRequiredViewAsType(source, 2131302118, "field 'tv_online_tips'", OnlineTipsView.class);
    target.ll_online = finder.findRequiredViewAsType(source, 2131299246, "field 'll_online'", LinearLayout.class);
    target.tv_lost_tips = finder.findRequiredViewAsType(source, 2131301971, "field 'tv_lost_tips'", TextView.class);
    target.tv_open_stall = finder.findRequiredViewAsType(source, 2131302123, "field 'tv_open_stall'", TextView.class);
    target.ll_offline = finder.findRequiredViewAsType(source, 2131299244, "field 'll_offline'", LinearLayout.class);
    target.tv_enter_tips = finder.findRequiredViewAsType(source, 2131301435, "field 'tv_enter_tips'", TextView.class);
    target.tv_reply_tips = finder.findRequiredViewAsType(source, 2131302463, "field 'tv_reply_tips'", TextView.class);
  }

  /**
   * Empty because nothing was registered; the target keeps its view references after this call.
   */
  @Override
  public void unbind() {
  }
}
