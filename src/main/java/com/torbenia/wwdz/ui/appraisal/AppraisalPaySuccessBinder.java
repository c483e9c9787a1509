/*
 * Binds the pay-success activity's title, result image, time and name views onto the target. It
 * also wires two more views, found only by id, whose debounced clicks go to target.onViewClick.
 * These two are not stored on the target; the binder holds them itself so that unbind can detach
 * their listeners and release them.
 */
package com.torbenia.wwdz.ui.appraisal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class AppraisalPaySuccessBinder<T extends AppraisalPaySuccessActivity> implements Unbinder {
  /**
   * Holds the first click-only view between binding and unbind; it is null afterwards.
   */
  private View firstClickView;

  private View secondClickView;

  public AppraisalPaySuccessBinder(final T target, Finder finder, Object source) {
    target.tvAppraisalPayTitle = finder.<TextView>findRequiredViewAsType(source, 2131300913, "field 'tvAppraisalPayTitle'", TextView.class);
    target.ivAppraisalResultImage = finder.<ImageView>findRequiredViewAsType(source, 2131297841, "field 'ivAppraisalResultImage'", ImageView.class);
    target.tvAppraisalResultTime = finder.<TextView>findRequiredViewAsType(source, 2131300912, "field 'tvAppraisalResultTime'", TextView.class);
    target.tvAppraisalResultName = finder.<TextView>findRequiredViewAsType(source, 2131300910, "field 'tvAppraisalResultName'", TextView.class);
    // The untyped lookup is enough here, since only setOnClickListener from View is used.
    firstClickView = finder.<View>findRequiredView(source, 2131301966, "field '2131301966' and method 'click'");
    firstClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    secondClickView = finder.<View>findRequiredView(source, 2131300975, "field '2131300975' and method 'click'");
    secondClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
  }
}
