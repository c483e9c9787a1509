/*
 * A ViewBinder for HomeFollowFragment, used by ButterKnife to attach its view binding and click
 * handler. bind forwards to createUnbinder, which returns a new HomeFollowFragmentUnbinder built
 * from the target, finder and source.
 */
package com.torbenia.wwdz.ui.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class HomeFollowFragment_ViewBinder implements ViewBinder<HomeFollowFragment> {
  public static ChangeQuickRedirect changeRedirect;
  @Override
  public Unbinder bind(Finder finder, HomeFollowFragment target, Object source) {
    // All binding work goes through createUnbinder, so a patch registered there also covers bind.
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, HomeFollowFragment target, Object source) {
    // If a patch handles the call, its Unbinder is returned and no HomeFollowFragmentUnbinder is
    // created.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{finder, target, source}, this, changeRedirect, false, 4660, new Class[]{Finder.class, HomeFollowFragment.class, Object.class}, Unbinder.class);
    if (result.isSupported) {
      return (Unbinder) result.result;
    }
    return new HomeFollowFragmentUnbinder<>(target, finder, source);
  }
}
