/*
 * Binds the new cash-back dialog: a close image, a price text and three Lottie animation views are
 * looked up in source and stored on the target. The close image and the open-button animation view
 * then get debounced listeners that pass the clicked view to onViewClicked, so one handler serves
 * both. unbind releases those two listeners and its own references.
 */
package com.torbenia.wwdz.ui.goods.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class NewCashBackDialog_Unbinder<T extends NewCashBackDialog> implements Unbinder {
  private View firstClickView;

  private View secondClickView;

  public NewCashBackDialog_Unbinder(T target, Finder finder, Object source) {
    target.iv_dialog_close = finder.findRequiredViewAsType(source, 2131298022, "field 'iv_dialog_close'", ImageView.class);
    target.tv_back_price = finder.findRequiredViewAsType(source, 2131300976, "field 'tv_back_price'", TextView.class);
    target.lottie_background_light = finder.findRequiredViewAsType(source, 2131299504, "field 'lottie_background_light'", WwdzLottieAnimationView.class);
    target.lottie_open_button = finder.findRequiredViewAsType(source, 2131299530, "field 'lottie_open_button'", WwdzLottieAnimationView.class);
    target.lottie_foreground_float = finder.findRequiredViewAsType(source, 2131299513, "field 'lottie_foreground_float'", WwdzLottieAnimationView.class);
    firstClickView = target.iv_dialog_close;
    firstClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The animation view itself is the click target, so taps on it reach the handler; the other
    // two animation views get no listener here.
    secondClickView = target.lottie_open_button;
    secondClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    this.firstClickView.setOnClickListener(null);
    this.firstClickView = null;
    this.secondClickView.setOnClickListener(null);
    this.secondClickView = null;
  }
}
