/*
 * Fills the in-queue dialog's two avatars, linking animation and two info texts from the source by
 * id, and wires a single view with id click. Only that view gets a listener, a debounced one that
 * forwards to target.onViewClick. unbind removes it and clears the reference, so it is meant to
 * run once after construction.
 */
package com.torbenia.wwdz.ui.live.link.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.SpecialAvatarView;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class LiveUserLinkInQueueDialogBinding<T extends LiveUserLinkInQueueDialog> implements Unbinder {
  /**
   * The only view this binding keeps, because it is the only one with a listener to remove in
   * unbind.
   */
  private View clickView;

  public LiveUserLinkInQueueDialogBinding(final T target, Finder finder, Object source) {
    target.mSavLeftAvatar = finder.findRequiredViewAsType(source, R.id.sav_left_avatar, "field 'mSavLeftAvatar'", SpecialAvatarView.class);
    target.mLottieLinking = finder.findRequiredViewAsType(source, R.id.lottie_linking, "field 'mLottieLinking'", WwdzLottieAnimationView.class);
    target.mSavRightAvatar = finder.findRequiredViewAsType(source, R.id.sav_right_avatar, "field 'mSavRightAvatar'", SpecialAvatarView.class);
    target.mTvLineInfo = finder.findRequiredViewAsType(source, R.id.tv_line_info, "field 'mTvLineInfo'", TextView.class);
    target.mTvLineTips = finder.findRequiredViewAsType(source, R.id.tv_line_tips, "field 'mTvLineTips'", TextView.class);
    // Looked up as a plain View and not stored on the target, since only its click listener is
    // needed.
    clickView = finder.findRequiredView(source, R.id.click, "field '2131296599' and method 'click'");
    // Debounced so that a quick double tap runs onViewClick only once.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
