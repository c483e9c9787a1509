/*
 * Assigns the feed test activity's refresh layout, empty view and list from the source, each as a
 * required lookup of the exact type; unbinding clears nothing.
 */
package com.torbenia.wwdz.ui;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;

public class TestFeedActivityViewBinding<T extends TestFeedActivity> implements Unbinder {
  public TestFeedActivityViewBinding(T target, Finder finder, Object source) {
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", WwdzRefreshLayout.class);
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    // The description string names the target field, and the finder puts it in its error if the
    // view is missing.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
