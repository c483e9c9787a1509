package com.torbenia.wwdz.view.floatview.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Attaches IdentifyRecordView's annotated views and returns the resulting Unbinder.
 */
public class IdentifyRecordView_ViewBinder implements ViewBinder<IdentifyRecordView> {
    @Override
    public Unbinder bind(Finder finder, IdentifyRecordView target, Object source) {
        return new IdentifyRecordViewBinder<>(target, finder, source);
    }
}
