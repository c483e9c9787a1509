/*
 * Binds the dialog shown when another user's bid succeeds. Seven required views go into the
 * target's fields, and the container view, the last one bound, also forwards debounced clicks to
 * the target's onViewClick. Unbind removes that listener and forgets the view.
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

public class LiveOtherBidSuccessDialogUnbinder<T extends LiveOtherBidSuccessDialog> implements Unbinder {
  /**
   * Refers to the same view as target.mCslContainer; held here so unbind can reach it without
   * going through the target.
   */
  private View containerView;

  public LiveOtherBidSuccessDialogUnbinder(T target, Finder finder, Object source) {
    target.mLottieContainer = finder.findRequiredViewAsType(source, R.id.lottie_container, "field 'mLottieContainer'", ImageView.class);
    target.mCslInfoContainer = finder.findRequiredViewAsType(source, R.id.csl_info_container, "field 'mCslInfoContainer'", ConstraintLayout.class);
    target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvUseGrabAuctionCard = finder.findRequiredViewAsType(source, R.id.tv_useGrabAuctionCard, "field 'mTvUseGrabAuctionCard'", TextView.class);
    target.mCslContainer = finder.findRequiredViewAsType(source, R.id.csl_container, "field 'mCslContainer'", ConstraintLayout.class);
    // Must come after mCslContainer is assigned above; otherwise this reference, and the listener
    // set on it, would be null.
    containerView = target.mCslContainer;
    containerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Detaching the listener breaks the link from the view to the target that the anonymous class
    // captured.
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
