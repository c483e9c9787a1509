/*
 * Fills the refresh layout, empty view and recycler view fields of a LiveAllFollowActivity from
 * the given source. Each lookup is required and fails with the quoted field description if the
 * view is absent or of another type.
 */
package com.torbenia.wwdz.ui.live.activity;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;

public class LiveAllFollowActivityBinder<T extends LiveAllFollowActivity> implements Unbinder {
  public LiveAllFollowActivityBinder(T target, Finder finder, Object source) {
    target.mWwdzRefreshLayout = finder.findRequiredViewAsType(source, 2131299873, "field 'mWwdzRefreshLayout'", WwdzRefreshLayout.class);
    target.mEmptyView = finder.findRequiredViewAsType(source, 2131297182, "field 'mEmptyView'", EmptyView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, 2131299852, "field 'mRecyclerView'", RecyclerView.class);
  }

  /**
   * Empty because this binder attaches no listeners.
   */
  @Override
  public void unbind() {
  }
}
