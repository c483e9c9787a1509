/*
 * ButterKnife entry for IdentifyRecordListActivity; bind hands target, finder and source to
 * IdentifyRecordListActivity_ViewBinder2 and returns it as the Unbinder.
 */
package com.torbenia.wwdz.ui.live.identifylive.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class IdentifyRecordListActivity_ViewBinder implements ViewBinder<IdentifyRecordListActivity>{
    @Override
    public Unbinder bind(Finder finder, IdentifyRecordListActivity target, Object source) {
        return new IdentifyRecordListActivity_ViewBinder2<>(target, finder, source);
    }
}
