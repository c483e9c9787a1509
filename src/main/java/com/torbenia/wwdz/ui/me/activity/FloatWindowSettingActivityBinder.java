/*
 * Assigns the four MineCommonHroView switches and the EasyRecyclerView list of a
 * FloatWindowSettingActivity from the source, with no click handling.
 */
package com.torbenia.wwdz.ui.me.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbenia.wwdz.ui.me.view.MineCommonHroView;

public class FloatWindowSettingActivityBinder<T extends FloatWindowSettingActivity> implements Unbinder {
    public FloatWindowSettingActivityBinder(T target, Finder finder, Object source) {

        target.viewMineLiveFloatSwitch = finder.findRequiredViewAsType(source, 2131303498, "field 'viewMineLiveFloatSwitch'", MineCommonHroView.class);

        target.viewMineServiceFloatSwitch = finder.findRequiredViewAsType(source, 2131303406, "field 'viewMineServiceFloatSwitch'", MineCommonHroView.class);

        target.viewMineAuctionFloatSwitch = finder.findRequiredViewAsType(source, 2131303281, "field 'viewMineAuctionFloatSwitch'", MineCommonHroView.class);

        target.viewHomeLuckyCard = finder.findRequiredViewAsType(source, 2131303436, "field 'viewHomeLuckyCard'", MineCommonHroView.class);

        // Each lookup throws with its quoted field name if the id is absent, so fields set before
        // a failed lookup stay assigned.
        target.rvList = finder.findRequiredViewAsType(source, 2131300470, "field 'rvList'", EasyRecyclerView.class);
    }

    /**
     * Left empty because the constructor registers no listeners; the activity's fields keep their
     * view references after this call.
     */
    @Override
    public void unbind() {
    }
}
