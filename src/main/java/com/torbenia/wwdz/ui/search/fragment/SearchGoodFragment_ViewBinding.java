package com.torbenia.wwdz.ui.search.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.search.view.SortHeaderView;

/**
 * Binds the views and click handlers of SearchGoodFragment (the worker SearchGoodFragment_ViewBinder creates).
 */
public class SearchGoodFragment_ViewBinding<T extends SearchGoodFragment> implements Unbinder {
  private T target;

  public SearchGoodFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.shvSortLabel = finder.findRequiredViewAsType(source, R.id.shv_sort_label, "field 'shvSortLabel'", SortHeaderView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.shvSortLabel = null;

    this.target = null;
  }
}
