package com.torbenia.wwdz.ui.community.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import android.widget.ImageView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.view.ShareShrinkView;
import com.torbenia.wwdz.view.EmptyView;

/**
 * Binds the views and click handlers of CommunityFollowNewFragment (the worker CommunityFollowNewFragment_ViewBinder creates).
 */
public class CommunityFollowNewFragment_Unbinder<T extends CommunityFollowNewFragment> implements Unbinder {
  private T target;

  public CommunityFollowNewFragment_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.emptyView = finder.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.ssvShrink = finder.findRequiredViewAsType(source, R.id.ssv_shrink, "field 'ssvShrink'", ShareShrinkView.class);
    target.ivHomeTop = finder.findRequiredViewAsType(source, R.id.iv_home_top, "field 'ivHomeTop'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.emptyView = null;
    target.ssvShrink = null;
    target.ivHomeTop = null;

    this.target = null;
  }
}
