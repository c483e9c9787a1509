/*
 * Binds the blind-shoot success dialog's views. The constructor looks up six required views in the
 * source and assigns them to the target's fields; no click listener is attached.
 */
package com.torbenia.wwdz.ui.live.userroomv2.dialog;

import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class BlindShootSuccessDialogUnbinder<T extends BlindShootSuccessDialog> implements Unbinder {
  /**
   * Each lookup is required, so a missing id or a view of the wrong type fails here instead of
   * leaving a field null. The quoted field name is used in that failure message.
   */
  public BlindShootSuccessDialogUnbinder(T target, Finder finder, Object source) {
    target.mLottieBlindShootSuccessRoot = finder.findRequiredViewAsType(source, R.id.lottie_blind_shoot_success_root, "field 'mLottieBlindShootSuccessRoot'", WwdzLottieAnimationView.class);
    target.mIvBlindShootSuccessBottom = finder.findRequiredViewAsType(source, R.id.iv_blind_shoot_success_bottom, "field 'mIvBlindShootSuccessBottom'", ImageView.class);
    target.mIvCloseDialog = finder.findRequiredViewAsType(source, R.id.iv_close_dialog, "field 'mIvCloseDialog'", ImageView.class);
    target.mVsOnlyOneRoot = finder.findRequiredViewAsType(source, R.id.vs_only_one_root, "field 'mVsOnlyOneRoot'", ViewStub.class);
    target.mVsAllRoot = finder.findRequiredViewAsType(source, R.id.vs_all_root, "field 'mVsAllRoot'", ViewStub.class);
    target.mTvTips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
  }

  /**
   * Nothing to release, because this binder holds no listener or view reference of its own.
   */
  @Override
  public void unbind() {
  }
}
