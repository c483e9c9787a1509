/*
 * Connects a DateTimeSelectDialog to its layout. The constructor assigns two required wheel views
 * to the target. It sends taps on two further views to the same target click method, each through
 * its own debouncing listener, so the target must tell them apart by view id. unbind detaches both
 * listeners and clears both references.
 */
package com.torbenia.wwdz.ui.shop.coupon.diaog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.wheelview.WheelView;

public class DateTimeSelectDialogViewBinder<T extends DateTimeSelectDialog> implements Unbinder {
  private View clickView;

  private View secondClickView;

  public DateTimeSelectDialogViewBinder(final T target, Finder finder, Object source) {
    target.viewYear = finder.findRequiredViewAsType(source, 2131303643, "field 'viewYear'", WheelView.class);
    target.viewDate = finder.findRequiredViewAsType(source, 2131303365, "field 'viewDate'", WheelView.class);
    // Both click views call the same target method, passing the tapped view.
    clickView = finder.findRequiredView(source, 2131301318, "field '2131301318' and method 'click'");
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    secondClickView = finder.findRequiredView(source, 2131301319, "field '2131301319' and method 'click'");
    secondClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Each listener is cleared before its reference is dropped, so the target is no longer
    // reachable from either view.
    clickView.setOnClickListener(null);
    clickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
  }
}
