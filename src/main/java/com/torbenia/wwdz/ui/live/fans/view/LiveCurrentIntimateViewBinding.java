/*
 * Fills the four view fields of a LiveCurrentIntimateView by looking each one up by id in a source
 * view tree and casting it to that field's type.
 */
package com.torbenia.wwdz.ui.live.fans.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class LiveCurrentIntimateViewBinding<T extends LiveCurrentIntimateView> implements Unbinder {
  /**
   * Each lookup fails while binding if the id is missing from the source or the view has another
   * type, so the layout must hold all four views.
   */
  public LiveCurrentIntimateViewBinding(T target, Finder finder, Object source) {
    target.mTvCurrentIntimate = finder.findRequiredViewAsType(source, R.id.tv_current_intimate, "field 'mTvCurrentIntimate'", TextView.class);
    target.mTvTotalIntimate = finder.findRequiredViewAsType(source, R.id.tv_total_intimate, "field 'mTvTotalIntimate'", TextView.class);
    target.mTvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mIvFansLevel = finder.findRequiredViewAsType(source, R.id.iv_fans_level, "field 'mIvFansLevel'", ImageView.class);
  }

  /**
   * This binding keeps no references of its own, so there is nothing here to release.
   */
  @Override
  public void unbind() {
  }
}
