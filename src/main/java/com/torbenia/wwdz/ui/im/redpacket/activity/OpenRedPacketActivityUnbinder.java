/*
 * Binds the open-red-packet screen's views to the activity's fields when constructed: it looks up
 * seven required views by id and assigns each to the matching field on the target. Each lookup is
 * checked for type, and the quoted field name labels the failure if a view is absent. No click
 * listeners are set.
 */
package com.torbenia.wwdz.ui.im.redpacket.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class OpenRedPacketActivityUnbinder<T extends OpenRedPacketActivity> implements Unbinder {
  public OpenRedPacketActivityUnbinder(T target, Finder finder, Object source) {
    target.ivSendUserAvatar = finder.findRequiredViewAsType(source, R.id.iv_send_user_avatar, "field 'ivSendUserAvatar'", ImageView.class);
    target.tvSendUserName = finder.findRequiredViewAsType(source, R.id.tv_send_user_name, "field 'tvSendUserName'", TextView.class);
    target.tvRedPacketRemark = finder.findRequiredViewAsType(source, R.id.tv_red_packet_remark, "field 'tvRedPacketRemark'", TextView.class);
    target.tvRedPacketAmount = finder.findRequiredViewAsType(source, R.id.tv_red_packet_amount, "field 'tvRedPacketAmount'", TextView.class);
    target.llMyBalance = finder.findRequiredViewAsType(source, R.id.ll_my_balance, "field 'llMyBalance'", LinearLayout.class);
    target.tvMyBalance = finder.findRequiredViewAsType(source, R.id.tv_my_balance, "field 'tvMyBalance'", TextView.class);
    target.rvRedPacketReplyList = finder.findRequiredViewAsType(source, R.id.rv_red_packet_reply_list, "field 'rvRedPacketReplyList'", RecyclerView.class);
  }

  /**
   * The constructor attaches no listeners and this binder keeps no view references, so there is
   * nothing to detach or clear.
   */
  @Override
  public void unbind() {
  }
}
