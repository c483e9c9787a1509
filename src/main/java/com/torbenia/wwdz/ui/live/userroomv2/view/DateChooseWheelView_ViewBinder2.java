/*
 * Assigns the year, date, hour and minute WheelView fields of a DateChooseWheelView by required
 * lookups in source, attaching no listeners.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.wheelview.WheelView;

public class DateChooseWheelView_ViewBinder2<T extends DateChooseWheelView> implements Unbinder {
   public DateChooseWheelView_ViewBinder2(T target, Finder finder, Object source) {
      target.mYearWheelView = finder.findRequiredViewAsType(source, 2131303758, "field 'mYearWheelView'", WheelView.class);
      target.mDateWheelView = finder.findRequiredViewAsType(source, 2131297061, "field 'mDateWheelView'", WheelView.class);
      target.mHourWheelView = finder.findRequiredViewAsType(source, 2131297571, "field 'mHourWheelView'", WheelView.class);
      target.mMinuteWheelView = finder.findRequiredViewAsType(source, 2131299568, "field 'mMinuteWheelView'", WheelView.class);
   }

   /**
    * No listeners were attached, so there is nothing to detach and the target's fields stay set.
    */
   @Override
   public void unbind() {
   }
}
