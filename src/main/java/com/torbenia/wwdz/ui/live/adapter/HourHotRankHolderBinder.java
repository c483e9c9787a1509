/*
 * Fills a rank row holder's nine view fields by required lookups against the source: rank number,
 * rank image, head image, room name and tips, hot count, right-side tips, root and tag. Each
 * lookup casts to the stated type, so a layout whose view has another type fails at bind time. No
 * listeners are attached, so unbind is empty.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class HourHotRankHolderBinder<T extends HourHotRankInfoAdapter.RankViewHolder> implements Unbinder {
    public HourHotRankHolderBinder(final T target, Finder finder, Object object) {
        target.tvRankNum = finder.findRequiredViewAsType(object, 2131302330, "field \'tvRankNum\'", TextView.class);
        target.ivRank = finder.findRequiredViewAsType(object, 2131298453, "field \'ivRank\'", ImageView.class);
        target.ivHead = finder.findRequiredViewAsType(object, 2131298143, "field \'ivHead\'", ImageView.class);
        target.tvRoomName = finder.findRequiredViewAsType(object, 2131302504, "field \'tvRoomName\'", TextView.class);
        target.tvRoomTips = finder.findRequiredViewAsType(object, 2131302506, "field \'tvRoomTips\'", TextView.class);
        target.tvHotNum = finder.findRequiredViewAsType(object, 2131301665, "field \'tvHotNum\'", TextView.class);
        target.tvRightTips = finder.findRequiredViewAsType(object, 2131302492, "field \'tvRightTips\'", TextView.class);
        // The root is bound as a plain View, so any layout type fits here.
        target.root = finder.findRequiredViewAsType(object, 2131300204, "field \'root\'", View.class);
        target.tvTag = finder.findRequiredViewAsType(object, 2131302825, "field \'tvTag\'", TextView.class);
    }

    public void unbind() {
    }
}
