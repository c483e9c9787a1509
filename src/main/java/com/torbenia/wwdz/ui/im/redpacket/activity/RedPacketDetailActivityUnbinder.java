/*
 * Assigns the red-packet detail screen's title-bar right label (id tv_right_text) to the target's
 * tvRightTitle field, requiring that view to exist.
 */
package com.torbenia.wwdz.ui.im.redpacket.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class RedPacketDetailActivityUnbinder<T extends RedPacketDetailActivity> implements Unbinder {
  public RedPacketDetailActivityUnbinder(T target, Finder finder, Object source) {
    target.tvRightTitle = finder.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
