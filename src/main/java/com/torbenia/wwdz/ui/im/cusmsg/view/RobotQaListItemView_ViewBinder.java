/*
 * Tells ButterKnife how to bind a RobotQaListItemView: bind creates a
 * RobotQaListItemView_ViewBinding that finds the views in source and assigns them to target.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RobotQaListItemView_ViewBinder implements ViewBinder<RobotQaListItemView> {

    @Override
    public Unbinder bind(Finder finder, RobotQaListItemView target, Object source) {
        return new RobotQaListItemView_ViewBinding<>(target, finder, source);
    }
}
