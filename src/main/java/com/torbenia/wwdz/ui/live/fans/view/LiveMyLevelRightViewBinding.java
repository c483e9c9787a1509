/*
 * Assigns the grid and the three text views of a LiveMyLevelRightView from a source view tree,
 * matching each field to its layout id.
 */
package com.torbenia.wwdz.ui.live.fans.view;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class LiveMyLevelRightViewBinding<T extends LiveMyLevelRightView> implements Unbinder {
  /**
   * Each required lookup fails while binding if the id is missing or the view has another type, so
   * the inflated layout must contain all four.
   */
  public LiveMyLevelRightViewBinding(T target, Finder finder, Object source) {
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvLevelRightTitle = finder.findRequiredViewAsType(source, R.id.tv_level_right_title, "field 'mTvLevelRightTitle'", TextView.class);
    target.mTvRightStatus = finder.findRequiredViewAsType(source, R.id.tv_right_status, "field 'mTvRightStatus'", TextView.class);
    target.mTvRightInfo = finder.findRequiredViewAsType(source, R.id.tv_right_info, "field 'mTvRightInfo'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
