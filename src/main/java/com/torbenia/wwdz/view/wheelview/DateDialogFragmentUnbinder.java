package com.torbenia.wwdz.view.wheelview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.torbenia.wwdz.R;

/**
 * Binds the four wheels and the two buttons; both buttons go to click(View).
 */
public class DateDialogFragmentUnbinder<T extends DateDialogFragment> implements Unbinder {
  private View cancelView;

  private View determineView;

  public DateDialogFragmentUnbinder(final T target, Finder finder, Object source) {
    target.mYearWheelView = finder.findRequiredViewAsType(source, R.id.year_wheel_view, "field 'mYearWheelView'", WheelView.class);
    target.mDateWheelView = finder.findRequiredViewAsType(source, R.id.date_wheel_view, "field 'mDateWheelView'", WheelView.class);
    target.mHourWheelView = finder.findRequiredViewAsType(source, R.id.hour_wheel_view, "field 'mHourWheelView'", WheelView.class);
    target.mMinuteWheelView = finder.findRequiredViewAsType(source, R.id.minute_wheel_view, "field 'mMinuteWheelView'", WheelView.class);
    target.tvCancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel' and method 'click'", TextView.class);
    target.tvDetermine = finder.findRequiredViewAsType(source, R.id.tv_determine, "field 'tvDetermine' and method 'click'", TextView.class);
    cancelView = target.tvCancel;
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    determineView = target.tvDetermine;
    determineView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  /**
   * Must run at most once, since the references are nulled after their listeners are cleared.
   */
  @Override
  public void unbind() {
    cancelView.setOnClickListener(null);
    cancelView = null;
    determineView.setOnClickListener(null);
    determineView = null;
  }
}
