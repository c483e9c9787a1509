/*
 * Finds the view with id vp_guide in the source as a ViewPager and assigns it to the dialog's
 * vpGuide field; unbind does nothing.
 */
package com.torbenia.wwdz.view.tracecodeGuideDialog;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class TraceCodeGuideDialogUnbinder<T extends TraceCodeGuideDialog> implements Unbinder {
  public TraceCodeGuideDialogUnbinder(T target, Finder finder, Object source) {
    target.vpGuide = finder.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
  }

  @Override
  public void unbind() {
  }
}
