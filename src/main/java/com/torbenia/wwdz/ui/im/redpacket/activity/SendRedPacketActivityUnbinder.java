/*
 * Wires the send-red-packet screen: it assigns six required views to the activity's fields and
 * attaches debounced click listeners to the title-bar right label and the send button. Both
 * listeners forward to the activity's onViewClick, which tells them apart by view id. unbind
 * detaches both listeners and drops the stored references, so it must run only once, after the
 * constructor.
 */
package com.torbenia.wwdz.ui.im.redpacket.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class SendRedPacketActivityUnbinder<T extends SendRedPacketActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Calling unbind a second time would dereference
   * null.
   */
  private View rightTitleView;

  private View sendRedPacketView;

  public SendRedPacketActivityUnbinder(final T target, Finder finder, Object source) {
    View view;
    target.tvRightTitle = finder.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightTitle'", TextView.class);
    // The right label is looked up and wired first. The send button's listener is attached only
    // after all fields are assigned.
    view = rightTitleView = target.tvRightTitle;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    target.edtRedPacketAmount = finder.findRequiredViewAsType(source, R.id.edt_red_packet_amount, "field 'edtRedPacketAmount'", EditText.class);
    target.edtRedPacketRemark = finder.findRequiredViewAsType(source, R.id.edt_red_packet_remark, "field 'edtRedPacketRemark'", EditText.class);
    target.tvRedPacketAmount = finder.findRequiredViewAsType(source, R.id.tv_red_packet_amount, "field 'tvRedPacketAmount'", TextView.class);
    target.tvSendRedPacket = finder.findRequiredViewAsType(source, R.id.tv_send_red_packet, "field 'tvSendRedPacket'", TextView.class);
    target.tvRedPacketRule = finder.findRequiredViewAsType(source, R.id.tv_red_packet_rule, "field 'tvRedPacketRule'", TextView.class);
    target.tvRedPacketLimitTip = finder.findRequiredViewAsType(source, R.id.tv_red_packet_limit_tip, "field 'tvRedPacketLimitTip'", TextView.class);
    view = sendRedPacketView = target.tvSendRedPacket;
    // Shares its handler with the right label. onViewClick's switch on view id decides between
    // opening the record screen and sending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing the listeners releases their captured reference to the activity.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    sendRedPacketView.setOnClickListener(null);
    sendRedPacketView = null;
  }
}
