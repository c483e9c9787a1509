package com.torbenia.wwdz.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.view.ShareShrinkAndTopView;
import com.torbenia.wwdz.ui.home.view.ViewsFlipper;

/**
 * Binds the views and click handlers of HomeRecommendFragment (the worker HomeRecommendFragment_ViewBinder creates).
 */
public class HomeRecommendFragment_ViewBinding<T extends HomeRecommendFragment> implements Unbinder {
  private T target;

  public HomeRecommendFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.cycleMsgVf = finder.findRequiredViewAsType(source, R.id.cycle_msg_vf, "field 'cycleMsgVf'", ViewsFlipper.class);
    target.ssvShrink = finder.findRequiredViewAsType(source, R.id.ssv_shrink, "field 'ssvShrink'", ShareShrinkAndTopView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.cycleMsgVf = null;
    target.ssvShrink = null;

    this.target = null;
  }
}
