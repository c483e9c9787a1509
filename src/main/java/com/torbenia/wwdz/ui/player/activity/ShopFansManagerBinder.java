/*
 * Looks up the title image, the XTabLayout header, the ViewPager and a FrameLayout container by
 * id, and assigns each to the activity's field of that name; no view here gets a listener.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;

public class ShopFansManagerBinder<T extends ShopFansManagerActivity> implements Unbinder {
  public ShopFansManagerBinder(T target, Finder finder, Object source) {
    target.ivTitleRightImage = finder.findRequiredViewAsType(source, 2131298681, "field 'ivTitleRightImage'", ImageView.class);
    target.tabHeader = finder.findRequiredViewAsType(source, 2131300607, "field 'tabHeader'", XTabLayout.class);
    target.fansListPager = finder.findRequiredViewAsType(source, 2131297312, "field 'fansListPager'", ViewPager.class);
    target.flyFragmentCon = finder.findRequiredViewAsType(source, 2131297475, "field 'flyFragmentCon'", FrameLayout.class);
  }

  /**
   * Nothing to release: the constructor registers no listeners and the binder keeps no view
   * references.
   */
  @Override
  public void unbind() {
  }
}
