package com.torbenia.wwdz.ui.community.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import android.widget.ImageView;
import com.torbenia.wwdz.R;

/**
 * Binds the views and click handlers of CommunityDivTabFragment (the worker CommunityDivTabFragment_ViewBinder creates).
 */
public class CommunityDivTabFragment_Unbinder<T extends CommunityDivTabFragment> implements Unbinder {
  private T target;

  public CommunityDivTabFragment_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.ivHomeTop = finder.findRequiredViewAsType(source, R.id.ivHomeTop, "field 'ivHomeTop'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivHomeTop = null;

    this.target = null;
  }
}
