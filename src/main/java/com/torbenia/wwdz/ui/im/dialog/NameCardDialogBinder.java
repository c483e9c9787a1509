/*
 * Binds the user profile views of a NameCardDialog (icon, nickname, admin label, id, name card
 * text, join time) and the send-message text, whose taps go to the dialog's onClick rather than
 * onViewClicked. Six of the seven views are display-only, and the send-message text carries the
 * one listener unbind removes.
 */
package com.torbenia.wwdz.ui.im.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class NameCardDialogBinder<T extends NameCardDialog> implements Unbinder {
  private View sendMsgView;

  public NameCardDialogBinder(final T target, Finder finder, Object source) {
    target.ivUserIcon = finder.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvNickName = finder.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvAdminLabel = finder.findRequiredViewAsType(source, R.id.tv_admin_label, "field 'tvAdminLabel'", TextView.class);
    target.tvUserId = finder.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.tvNameCard = finder.findRequiredViewAsType(source, R.id.tv_name_card, "field 'tvNameCard'", TextView.class);
    target.tvJoinTime = finder.findRequiredViewAsType(source, R.id.tv_join_time, "field 'tvJoinTime'", TextView.class);
    View view;
    // Looked up after the display views and stored in the binder before the listener is attached,
    // so unbind has the reference it needs once construction completes.
    target.tvSendMsg = finder.findRequiredViewAsType(source, R.id.tv_send_msg, "field 'tvSendMsg'", TextView.class);
    view = target.tvSendMsg;
    this.sendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    this.sendMsgView.setOnClickListener(null);
    this.sendMsgView = null;
  }
}
