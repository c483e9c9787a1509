/*
 * Binds the buyer's own bid-success dialog. Nine required views go into the target, and two of
 * them, the go-pay text and a close view found only by id, forward debounced clicks to the same
 * onViewClick, which must tell them apart by view id. Unbind clears both listeners and both
 * references.
 */
package com.torbenia.wwdz.ui.live.userroomv2.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class LiveSelfBidSuccessDialogUnbinder<T extends LiveSelfBidSuccessDialog> implements Unbinder {
  /**
   * Alias of target.mTvGoPay, kept for unbind.
   */
  private View goPayView;

  /**
   * The close view is not stored on the target by this binder, so this field is unbind's only
   * handle to it.
   */
  private View closeView;

  public LiveSelfBidSuccessDialogUnbinder(T target, Finder finder, Object source) {
    target.mCslContainer = finder.findRequiredViewAsType(source, R.id.csl_container, "field 'mCslContainer'", ConstraintLayout.class);
    target.mLottieContainer = finder.findRequiredViewAsType(source, R.id.lottie_container, "field 'mLottieContainer'", ImageView.class);
    target.mCslInfoContainer = finder.findRequiredViewAsType(source, R.id.csl_info_container, "field 'mCslInfoContainer'", ConstraintLayout.class);
    target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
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
    // findRequiredView only checks that the view exists and does not cast it, because a plain View
    // is enough to hold a click listener.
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
    goPayView.setOnClickListener(null);
    goPayView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
