package com.torbenia.wwdz.ui.live.identifylive.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.EmptyView;

/**
 * Binds IdentifyRecordListFragment's list and empty view.
 */
public class IdentifyRecordListFragment_ViewBinding<T extends IdentifyRecordListFragment> implements Unbinder {
  private T target;

  public IdentifyRecordListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", EasyRecyclerView.class);
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.recyclerView = null;
    target.emptyView = null;
    target = null;
  }
}
