/*
 * Hands ButterKnife's binding request for DateChooseWheelView to a DateChooseWheelView_ViewBinder2
 * built from the view, finder and source, and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DateChooseWheelView_ViewBinder implements ViewBinder<DateChooseWheelView> {
    @Override
    public Unbinder bind(Finder finder, DateChooseWheelView dateChooseWheelView, Object source) {
        return new DateChooseWheelView_ViewBinder2<>(dateChooseWheelView, finder, source);
    }
}
