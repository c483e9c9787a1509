package com.torbenia.wwdz.uikit.wedgit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.uikit.component.LivingStatusView;
import com.torbenia.wwdz.uikit.component.UnreadNumTextView;

public class ConversationItemViewUnbinder<T extends ConversationItemView> implements Unbinder {
  /**
   * Every lookup is required, so a layout lacking any of these ids makes binding fail here.
   */
  public ConversationItemViewUnbinder(T target, Finder finder, Object source) {
    target.itemContainer = finder.findRequiredViewAsType(source, R.id.item_container, "field 'itemContainer'", RelativeLayout.class);
    target.itemViewLine = finder.findRequiredView(source, R.id.item_view_line, "field 'itemViewLine'");
    target.tvItemTitle = finder.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
    target.ivItemAvatar = finder.findRequiredViewAsType(source, R.id.iv_item_avatar, "field 'ivItemAvatar'", ImageView.class);
    target.tvItemLastMsgContent = finder.findRequiredViewAsType(source, R.id.tv_item_last_msg_content, "field 'tvItemLastMsgContent'", TextView.class);
    target.tvItemLastMsgTime = finder.findRequiredViewAsType(source, R.id.tv_item_last_msg_time, "field 'tvItemLastMsgTime'", TextView.class);
    target.tvBuyTimes = finder.findRequiredViewAsType(source, R.id.tv_buy_times, "field 'tvBuyTimes'", TextView.class);
    target.itemBackground = finder.findRequiredViewAsType(source, R.id.item_background, "field 'itemBackground'", ViewGroup.class);
    target.tvItemUnreadNum = finder.findRequiredViewAsType(source, R.id.tv_item_unread_num, "field 'tvItemUnreadNum'", UnreadNumTextView.class);
    target.livingStatusView = finder.findRequiredViewAsType(source, R.id.living_status_view, "field 'livingStatusView'", LivingStatusView.class);
  }

  /**
   * Nothing is released. The bound fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
