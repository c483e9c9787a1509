/*
 * Fills FollowOrCancelView's two ButterKnife fields by looking up the required ids in source with
 * a typed cast. A missing or wrongly typed view fails when binding, not later.
 */
package com.torbenia.wwdz.ui.b2b.view;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class FollowOrCancelViewBinder<T extends FollowOrCancelView> implements Unbinder {
  public FollowOrCancelViewBinder(T target, Finder finder, Object source) {
    target.mTvFollow = finder.findRequiredViewAsType(source, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    target.mCslBg = finder.findRequiredViewAsType(source, R.id.csl_bg, "field 'mCslBg'", ConstraintLayout.class);
  }

  /**
   * Clears nothing; the target keeps its bound views after unbind.
   */
  @Override
  public void unbind() {
  }
}
