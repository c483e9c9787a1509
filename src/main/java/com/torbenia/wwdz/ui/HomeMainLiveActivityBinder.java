/*
 * Binds the live activity's one content frame layout by id into its flContent field; no listeners
 * are set, so unbind has nothing to do.
 */
package com.torbenia.wwdz.ui;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class HomeMainLiveActivityBinder<T extends HomeMainLiveActivity> implements Unbinder {
  public HomeMainLiveActivityBinder(T target, Finder finder, Object source) {
    target.flContent = finder.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
