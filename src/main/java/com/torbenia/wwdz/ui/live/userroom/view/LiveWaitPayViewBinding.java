/*
 * Binds the wait-pay container LinearLayout, the goods ImageView and the wait-pay TextView onto
 * LiveWaitPayView; every lookup is required and typed, so a missing or mismatched view fails at
 * bind time.
 */
package com.torbenia.wwdz.ui.live.userroom.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class LiveWaitPayViewBinding<T extends LiveWaitPayView> implements Unbinder {
  public LiveWaitPayViewBinding(T target, Finder finder, Object source) {
    target.bg_view_container = finder.findRequiredViewAsType(source, R.id.bg_view_container, "field 'bg_view_container'", LinearLayout.class);
    target.iv_goods_image = finder.findRequiredViewAsType(source, R.id.iv_goods_image, "field 'iv_goods_image'", ImageView.class);
    target.tv_wait_pay = finder.findRequiredViewAsType(source, R.id.tv_wait_pay, "field 'tv_wait_pay'", TextView.class);
  }

  /**
   * No listeners are held, so there is nothing to detach.
   */
  @Override
  public void unbind() {
  }
}
