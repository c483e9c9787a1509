/*
 * Connects an AuctionTitleBarVIP to its views. The constructor first fills every bound field
 * through required lookups on finder. It then attaches debouncing click listeners to six views,
 * all forwarding to target.onViewClicked, which switches on the view id. Each clicked view is held
 * in a field so unbind can detach its listener; the target's own view fields are not cleared.
 */
package com.torbenia.wwdz.ui.item.auction.view.title;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.RoundedCornerLayout;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class AuctionTitleBarVipBinder<T extends AuctionTitleBarVIP> implements Unbinder {
    /**
     * Holds fl_back_black_vip, which is looked up by id because the target has no field for it.
     */
    private View view2131297871;

    /**
     * Holds tv_footprint_black_vip, also looked up by id; the target binds fl_footprint_black_vip
     * instead.
     */
    private View view2131301521;

    /**
     * Same view as target.iv_more_black_vip.
     */
    private View view2131298574;

    /**
     * Same view as target.layout_search.
     */
    private View view2131298802;

    /**
     * Same view as target.iv_channel_black_vip.
     */
    private View view2131297933;

    /**
     * Same view as target.iv_more_white_vip.
     */
    private View view2131298597;

    public AuctionTitleBarVipBinder(final T target, Finder finder, Object source) {
        // Each lookup names its field in the description string, so a missing or wrongly typed
        // view can be traced back to that field.
        target.ll_title_transparent = finder.findRequiredViewAsType(source, R.id.ll_title_transparent_vip, "field 'll_title_transparent'", LinearLayout.class);
        target.status_height_transparent = finder.findRequiredViewAsType(source, R.id.status_height_transparent_vip, "field 'status_height_transparent'", View.class);
        target.ll_title_gray = finder.findRequiredViewAsType(source, R.id.ll_title_gray_vip, "field 'll_title_gray'", LinearLayout.class);
        target.status_height_gray = finder.findRequiredViewAsType(source, R.id.status_height_gray_vip, "field 'status_height_gray'", View.class);
        target.layout_search = finder.findRequiredViewAsType(source, R.id.layout_search, "field 'layout_search'", RoundedCornerLayout.class);
        target.text_search_hint = finder.findRequiredViewAsType(source, R.id.text_search_hint, "field 'text_search_hint'", TextView.class);
        target.iv_channel_black_vip = finder.findRequiredViewAsType(source, R.id.iv_channel_black_vip, "field 'iv_channel_black_vip'", ImageView.class);
        target.iv_channel_white_vip = finder.findRequiredViewAsType(source, R.id.iv_channel_white_vip, "field 'iv_channel_white_vip'", ImageView.class);
        target.tv_detail_ingot_black = finder.findRequiredViewAsType(source, R.id.tv_detail_ingot_black, "field 'tv_detail_ingot_black'", ImageView.class);
        target.iv_footprint_white_vip = finder.findRequiredViewAsType(source, R.id.iv_footprint_white_vip, "field 'iv_footprint_white_vip'", ImageView.class);
        target.tv_detail_ingot_white = finder.findRequiredViewAsType(source, R.id.tv_detail_ingot_white, "field 'tv_detail_ingot_white'", ImageView.class);
        target.iv_detail_ingot_golden = finder.findRequiredViewAsType(source, R.id.iv_detail_ingot_golden, "field 'iv_detail_ingot_golden'", WwdzLottieAnimationView.class);
        target.fl_footprint_black_vip = finder.findRequiredViewAsType(source, R.id.fl_footprint_black_vip, "field 'fl_footprint_black_vip'", FrameLayout.class);
        target.iv_more_white_vip = finder.findRequiredViewAsType(source, R.id.iv_more_white_vip, "field 'iv_more_white_vip'", ImageView.class);
        target.iv_more_black_vip = finder.findRequiredViewAsType(source, R.id.iv_more_black_vip, "field 'iv_more_black_vip'", ImageView.class);
        view2131297871 = finder.findRequiredView(source, R.id.fl_back_black_vip, "field '2131297871' and method 'click'");
        view2131297871.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view2131301521 = finder.findRequiredView(source, R.id.tv_footprint_black_vip, "field '2131301521' and method 'click'");
        view2131301521.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // From here on, the listeners reuse fields already assigned above, so these lines depend
        // on the field lookups running first.
        view2131298574 = target.iv_more_black_vip;
        view2131298574.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view2131298802 = target.layout_search;
        view2131298802.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view2131297933 = target.iv_channel_black_vip;
        view2131297933.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view2131298597 = target.iv_more_white_vip;
        view2131298597.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Detaches all six listeners and drops the references. After this, taps on these views no
        // longer reach onViewClicked.
        view2131297871.setOnClickListener(null);
        view2131297871 = null;
        view2131301521.setOnClickListener(null);
        view2131301521 = null;
        view2131298574.setOnClickListener(null);
        view2131298574 = null;
        view2131298802.setOnClickListener(null);
        view2131298802 = null;
        view2131297933.setOnClickListener(null);
        view2131297933 = null;
        view2131298597.setOnClickListener(null);
        view2131298597 = null;
    }
}
