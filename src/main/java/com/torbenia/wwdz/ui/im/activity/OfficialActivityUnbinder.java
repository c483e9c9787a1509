package com.torbenia.wwdz.ui.im.activity;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Sets msgListPager at construction. No listener is attached, so unbind has nothing to release.
 */
public class OfficialActivityUnbinder<T extends OfficialActivity> implements Unbinder {
  public OfficialActivityUnbinder(T target, Finder finder, Object source) {
    target.msgListPager = finder.findRequiredViewAsType(source, 2131299587, "field 'msgListPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
  }
}
