/*
 * Connects an AuctionTitleBarHouse to its views. The constructor fills every bound field through
 * required lookups on finder. It then gives the back, footprint and share views debouncing click
 * listeners that all call target.onViewClicked. Those three views are kept in fields only so
 * unbind can detach their listeners; the target's own view fields are left set.
 */
package com.torbenia.wwdz.ui.item.auction.view.title;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class AuctionTitleBarHouseBinder<T extends AuctionTitleBarHouse> implements Unbinder {
    /**
     * Holds the fl_back_black view so unbind can clear its listener.
     */
    private View view2131297870;

    /**
     * Holds the same view as target.tv_footprint_black.
     */
    private View view2131301520;

    /**
     * Holds the iv_share_black view.
     */
    private View view2131298573;

    public AuctionTitleBarHouseBinder(final T target, Finder finder, Object source) {
        target.ll_title_transparent = finder.findRequiredViewAsType(source, R.id.ll_title_transparent, "field 'll_title_transparent'", LinearLayout.class);
        target.status_height_transparent = finder.findRequiredViewAsType(source, R.id.status_height_transparent, "field 'status_height_transparent'", View.class);
        target.ll_title_gray = finder.findRequiredViewAsType(source, R.id.ll_title_gray, "field 'll_title_gray'", LinearLayout.class);
        target.status_height_gray = finder.findRequiredViewAsType(source, R.id.status_height_gray, "field 'status_height_gray'", View.class);
        target.tv_title_black = finder.findRequiredViewAsType(source, R.id.tv_title_black, "field 'tv_title_black'", TextView.class);
        target.iv_footprint_white = finder.findRequiredViewAsType(source, R.id.iv_footprint_white, "field 'iv_footprint_white'", ImageView.class);
        target.tv_footprint_black = finder.findRequiredViewAsType(source, R.id.tv_footprint_black, "field 'tv_footprint_black'", TextView.class);
        target.tv_detail_ingot_white = finder.findRequiredViewAsType(source, R.id.tv_detail_ingot_white, "field 'tv_detail_ingot_white'", ImageView.class);
        target.tv_detail_ingot_black = finder.findRequiredViewAsType(source, R.id.tv_detail_ingot_black, "field 'tv_detail_ingot_black'", ImageView.class);
        target.iv_detail_ingot_golden = finder.findRequiredViewAsType(source, R.id.iv_detail_ingot_golden, "field 'iv_detail_ingot_golden'", WwdzLottieAnimationView.class);
        // The back and share views have no field on the target, so they are looked up here by id.
        view2131297870 = finder.findRequiredView(source, R.id.fl_back_black, "field '2131297870' and method 'click'");
        view2131297870.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Footprint reuses the field bound above instead of doing a second lookup, so this line
        // must come after that assignment.
        view2131301520 = target.tv_footprint_black;
        view2131301520.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view2131298573 = finder.findRequiredView(source, R.id.iv_share_black, "field '2131298573' and method 'click'");
        view2131298573.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Clears each listener before nulling the reference. After this, the binder holds no views
        // and these taps no longer reach onViewClicked.
        view2131297870.setOnClickListener(null);
        view2131297870 = null;
        view2131301520.setOnClickListener(null);
        view2131301520 = null;
        view2131298573.setOnClickListener(null);
        view2131298573 = null;
    }
}
