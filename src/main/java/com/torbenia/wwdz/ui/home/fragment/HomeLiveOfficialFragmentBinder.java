/*
 * Binds the official live fragment's background layout and share view into the target fragment's
 * fields when the binder is constructed.
 */
package com.torbenia.wwdz.ui.home.fragment;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.home.view.ShareShrinkViewWrap;

public class HomeLiveOfficialFragmentBinder<T extends HomeLiveOfficialFragment> implements Unbinder {
  /**
   * Both lookups are required: a missing or mistyped view fails here instead of leaving the field
   * null.
   */
  public HomeLiveOfficialFragmentBinder(T target, Finder finder, Object source) {
    target.rlBackground = finder.findRequiredViewAsType(source, 2131299940, "field 'rlBackground'", RelativeLayout.class);
    target.shareShrinkView = finder.findRequiredViewAsType(source, 2131300475, "field 'shareShrinkView'", ShareShrinkViewWrap.class);
  }

  @Override
  public void unbind() {
  }
}
