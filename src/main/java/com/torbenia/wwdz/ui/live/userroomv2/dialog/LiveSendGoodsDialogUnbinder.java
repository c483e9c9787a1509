/*
 * Binds LiveSendGoodsDialog's four @BindView fields. Taps on the go-pay text and the close view go
 * to its onViewClick through debouncing listeners, matching the ids in that method's @OnClick
 * list. Unbind clears both listeners and both references.
 */
package com.torbenia.wwdz.ui.live.userroomv2.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class LiveSendGoodsDialogUnbinder<T extends LiveSendGoodsDialog> implements Unbinder {
  private View goPayView;

  private View closeView;

  public LiveSendGoodsDialogUnbinder(T target, Finder finder, Object source) {
    target.mIvGoods = finder.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvGoPay = finder.findRequiredViewAsType(source, R.id.tv_go_pay, "field 'mTvGoPay'", TextView.class);
    goPayView = target.mTvGoPay;
    goPayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    // The close view is not stored on the dialog by this binder, so this reference is what unbind
    // uses to remove its listener.
    closeView = finder.findRequiredView(source, R.id.iv_close, "field '2131297947' and method 'click'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Each listener is removed before its reference is nulled; nulling first would leave no handle
    // to detach it.
    goPayView.setOnClickListener(null);
    goPayView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
