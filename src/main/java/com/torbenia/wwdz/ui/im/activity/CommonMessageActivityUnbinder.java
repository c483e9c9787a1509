package com.torbenia.wwdz.ui.im.activity;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

/**
 * Sets rlContainer once at construction. No listener is attached, so unbind has nothing to
 * release.
 */
public class CommonMessageActivityUnbinder<T extends CommonMessageActivity> implements Unbinder {
  public CommonMessageActivityUnbinder(T target, Finder finder, Object source) {
    target.rlContainer = finder.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
