/*
 * Extends the auction VIP title bar binding. The superclass constructor binds its views first,
 * then a tab layout and a frame container are bound onto the OnePriceTitleBarView target. unbind
 * only delegates to the superclass.
 */
package com.torbenia.wwdz.ui.onePrice.view;

import android.widget.FrameLayout;

import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.item.auction.view.title.AuctionTitleBarVipBinder;
import com.torbenia.wwdz.view.tab.WTablayout;

public class OnePriceTitleBarViewBinding<T extends OnePriceTitleBarView> extends AuctionTitleBarVipBinder<T> {
    public OnePriceTitleBarViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        // layout_tab resolves through the modelcommon R class imported above, not through the
        // app's own R.
        target.layout_tab = finder.findRequiredViewAsType(source, R.id.layout_tab, "field 'layout_tab'", WTablayout.class);
        target.item_container_vip = finder.findRequiredViewAsType(source, 2131297706, "field 'item_container_vip'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        super.unbind();
    }
}
