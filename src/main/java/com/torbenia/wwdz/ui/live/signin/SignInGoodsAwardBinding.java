/*
 * Binds three views of a goods-award dialog into the target's fields by resource id and sends
 * clicks on the receive view to target.click through ButterKnife's debouncing listener. unbind
 * detaches that listener and drops the stored view; the target's fields stay set.
 */
package com.torbenia.wwdz.ui.live.signin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class SignInGoodsAwardBinding<T extends SignInSuccessGoodsAwardDialog> implements Unbinder {
  private View receiveView;

  public SignInGoodsAwardBinding(T target, Finder finder, Object source) {
    target.mIvGoodsAwards = finder.findRequiredViewAsType(source, 2131298102, "field 'mIvGoodsAwards'", ImageView.class);
    target.mTvGoodsName = finder.findRequiredViewAsType(source, 2131301597, "field 'mTvGoodsName'", TextView.class);
    TextView view;
    // The receive view is also kept in this binding so unbind can detach its listener later.
    target.mReceiveGetAwards = view= finder.findRequiredViewAsType(source, 2131299845, "field 'mReceiveGetAwards'", TextView.class);
    this.receiveView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.click(p);
      }
    });
  }

  @Override
  public void unbind() {
    // Call unbind once only; receiveView is null afterwards.
    receiveView.setOnClickListener(null);
    receiveView=null;
  }
}
