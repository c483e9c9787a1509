package com.torbenia.wwdz.ui.im.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.view.EmptyView;

/**
 * Both lookups are required, so the fragment layout must contain empty_view and list_view of
 * these classes.
 */
public class CommunityMessageFragmentUnbinder<T extends CommunityMessageFragment> implements Unbinder {
  public CommunityMessageFragmentUnbinder(final T target, final Finder finder,
      final Object source) {
    target.emptyView = finder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
