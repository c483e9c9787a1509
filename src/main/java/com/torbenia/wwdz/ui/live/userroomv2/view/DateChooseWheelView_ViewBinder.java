package com.torbenia.wwdz.ui.live.userroomv2.view;

import com.telbenor.Unbinder;
import com.telbenor.internal.Finder;
import com.telbenor.internal.ViewBinder;

public class DateChooseWheelView_ViewBinder implements ViewBinder<DateChooseWheelView> {
    @Override
    public Unbinder bind(Finder finder, DateChooseWheelView dateChooseWheelView, Object obj) {
        return new DateChooseWheelView_ViewBinding<>(dateChooseWheelView, finder, obj);
    }
}
