/*
 * Assigns each of the seven @BindView fields of AuctionSiteStatusTiming by looking its id up in
 * the source as a TextView. findRequiredViewAsType requires each id to be present with the
 * matching type. unbind does nothing, so the fields keep their views after unbinding.
 */
package com.torbenia.wwdz.ui.item.auction.view.status.site;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class AuctionSiteStatusTimingUnbinder<T extends AuctionSiteStatusTiming> implements Unbinder {
    public AuctionSiteStatusTimingUnbinder(T target, Finder finder, Object source) {
        target.tv_time_1 = finder.findRequiredViewAsType(source, R.id.tv_time_1, "field 'tv_time_1'", TextView.class);
        target.tv_divide_1 = finder.findRequiredViewAsType(source, R.id.tv_divide_1, "field 'tv_divide_1'", TextView.class);
        target.tv_time_2 = finder.findRequiredViewAsType(source, R.id.tv_time_2, "field 'tv_time_2'", TextView.class);
        target.tv_divide_2 = finder.findRequiredViewAsType(source, R.id.tv_divide_2, "field 'tv_divide_2'", TextView.class);
        target.tv_time_3 = finder.findRequiredViewAsType(source, R.id.tv_time_3, "field 'tv_time_3'", TextView.class);
        target.tv_divide_3 = finder.findRequiredViewAsType(source, R.id.tv_divide_3, "field 'tv_divide_3'", TextView.class);
        target.tv_time_4 = finder.findRequiredViewAsType(source, R.id.tv_time_4, "field 'tv_time_4'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
