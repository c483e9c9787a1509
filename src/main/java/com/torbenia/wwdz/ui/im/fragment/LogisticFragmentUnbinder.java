/*
 * Finds the required container RelativeLayout by its R id in the source and assigns it to the
 * target's rlContainer; unbind does nothing.
 */
package com.torbenia.wwdz.ui.im.fragment;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class LogisticFragmentUnbinder<T extends BaseLogisticMessageFragment> implements Unbinder {
  public LogisticFragmentUnbinder(final T target, Finder finder, Object source) {
    target.rlContainer = finder.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
