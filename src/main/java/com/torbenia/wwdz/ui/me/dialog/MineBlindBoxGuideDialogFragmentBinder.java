/*
 * Butter Knife binder that fills three view fields of MineBlindBoxGuideDialogFragment from its
 * layout. It attaches no listeners, so unbind has nothing to release.
 */
package com.torbenia.wwdz.ui.me.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.TrackView.TrackImageView;

public class MineBlindBoxGuideDialogFragmentBinder<T extends MineBlindBoxGuideDialogFragment> implements Unbinder {
  public MineBlindBoxGuideDialogFragmentBinder(T target, Finder finder, Object source) {
    // Each lookup is required, so a layout missing one of these ids fails at bind time instead of
    // leaving the field null.
    target.mTvSkip = finder.findRequiredViewAsType(source, R.id.tv_guide_skip, "field 'mTvSkip'", TextView.class);
    target.mIvGuide = finder.findRequiredViewAsType(source, R.id.iv_guide, "field 'mIvGuide'", TrackImageView.class);
    target.mGuideLine = finder.findRequiredViewAsType(source, R.id.guide_line, "field 'mGuideLine'", View.class);
  }

  @Override
  public void unbind() {
  }
}
