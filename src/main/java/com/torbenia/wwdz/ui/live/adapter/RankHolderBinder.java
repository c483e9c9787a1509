/*
 * Binds eight views of a live goods list rank row to the holder by required lookups on the source:
 * rank number, rank and head images, room name and tips, hot count, root and tag. Unlike the
 * hour-hot rank binder, it has no right-side tips field. Unbind does nothing because no listener
 * is set.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.base.tag.WwdzCommonTagView;

public class RankHolderBinder<T extends NewLiveGoodsListAdapter.RankViewHolder> implements Unbinder {
    public RankHolderBinder(final T target, Finder finder, Object object) {
        target.tvRankNum = finder.findRequiredViewAsType(object, 2131302330, "field \'tvRankNum\'", TextView.class);
        target.ivRank = finder.findRequiredViewAsType(object, 2131298453, "field \'ivRank\'", ImageView.class);
        target.ivHead = finder.findRequiredViewAsType(object, 2131298143, "field \'ivHead\'", ImageView.class);
        target.tvRoomName = finder.findRequiredViewAsType(object, 2131302504, "field \'tvRoomName\'", TextView.class);
        target.tvRoomTips = finder.findRequiredViewAsType(object, 2131302506, "field \'tvRoomTips\'", TextView.class);
        target.tvHotNum = finder.findRequiredViewAsType(object, 2131301665, "field \'tvHotNum\'", TextView.class);
        target.root = finder.findRequiredViewAsType(object, 2131300204, "field \'root\'", View.class);
        // The tag is bound as a WwdzCommonTagView rather than a TextView, so the layout must use
        // that view type here.
        target.tvTag = finder.findRequiredViewAsType(object, 2131302825, "field \'tvTag\'", WwdzCommonTagView.class);
    }

    public void unbind() {
    }
}
