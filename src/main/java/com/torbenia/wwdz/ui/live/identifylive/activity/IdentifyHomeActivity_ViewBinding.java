package com.torbenia.wwdz.ui.live.identifylive.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.androidkun.xtablayout.XTabLayout;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.identifylive.view.IdentifyHomeHeadView;
import com.torbenia.wwdz.view.NoScrollViewPager;

/**
 * Binds IdentifyHomeActivity's header, tabs and pager.
 */
public class IdentifyHomeActivity_ViewBinding<T extends IdentifyHomeActivity> implements Unbinder {
  private T target;

  public IdentifyHomeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
    target.identifyHeadView = finder.findRequiredViewAsType(source, R.id.iv_header, "field 'identifyHeadView'", IdentifyHomeHeadView.class);
    target.identifyTabView = finder.findRequiredViewAsType(source, R.id.tab_view, "field 'identifyTabView'", XTabLayout.class);
    target.identifyHomePage = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'identifyHomePage'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.identifyHeadView = null;
    target.identifyTabView = null;
    target.identifyHomePage = null;
    target = null;
  }
}
