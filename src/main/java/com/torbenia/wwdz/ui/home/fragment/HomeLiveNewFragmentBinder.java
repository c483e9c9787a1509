/*
 * Binds the views of the new home live fragment's layout into fields on the target fragment. The
 * constructor does all the work at creation time, looking up nine views in the given source by
 * resource id and assigning each to the matching field. The binder keeps no state of its own.
 */
package com.torbenia.wwdz.ui.home.fragment;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.google.android.material.appbar.AppBarLayout;
import com.jude.easyrecyclerview.swipe.SmartSwipeRefreshLayout;
import com.torbenia.wwdz.ui.community.view.ScrollStateCoordinatorLayout;
import com.torbenia.wwdz.ui.home.view.ShareShrinkView;
import com.torbenia.wwdz.view.CustomViewPager;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.floatview.view.UserAnchorFloatView;
import com.torbenia.wwdz.view.tab.WTablayout;

public class HomeLiveNewFragmentBinder<T extends HomeLiveNewFragement> implements Unbinder {
  /**
   * Each findRequiredViewAsType call finds the view with that id in source and casts it to the
   * given class. The quoted field name is the description used if the view is missing or of the
   * wrong type, in which case binding fails rather than leaving a null field.
   */
  public HomeLiveNewFragmentBinder(T target, Finder finder, Object source) {
    target.liveContentNvp = finder.findRequiredViewAsType(source, 2131299675, "field 'liveContentNvp'", CustomViewPager.class);
    target.emptyView = finder.findRequiredViewAsType(source, 2131297182, "field 'emptyView'", EmptyView.class);
    target.tabHeader = finder.findRequiredViewAsType(source, 2131300607, "field 'tabHeader'", WTablayout.class);
    target.floatWindowView = finder.findRequiredViewAsType(source, 2131297451, "field 'floatWindowView'", UserAnchorFloatView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, 2131299873, "field 'refreshLayout'", SmartSwipeRefreshLayout.class);
    target.clyBase = finder.findRequiredViewAsType(source, 2131296933, "field 'clyBase'", ScrollStateCoordinatorLayout.class);
    target.appBarLayout = finder.findRequiredViewAsType(source, 2131296425, "field 'appBarLayout'", AppBarLayout.class);
    target.ssvShrink = finder.findRequiredViewAsType(source, 2131300552, "field 'ssvShrink'", ShareShrinkView.class);
    target.headViewContent = finder.findRequiredViewAsType(source, 2131297551, "field 'headViewContent'", FrameLayout.class);
  }

  /**
   * Does nothing, so the target's fields keep the views assigned in the constructor after
   * unbinding.
   */
  @Override
  public void unbind() {
  }
}
