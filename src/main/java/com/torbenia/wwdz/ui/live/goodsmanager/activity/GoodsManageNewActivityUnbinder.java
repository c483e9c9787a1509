/*
 * Looks up the activity's tab layout, pager and two buttons and stores them in the activity's
 * fields. It then gives the two buttons plus a third view debouncing click listeners, all of which
 * forward to the activity's click method. The three views are kept here so that unbind can detach
 * those listeners.
 */
package com.torbenia.wwdz.ui.live.goodsmanager.activity;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class GoodsManageNewActivityUnbinder<T extends GoodsManageNewActivity> implements Unbinder {
    private View newGoodsView;
    private View consignmentView;
    private View blindBoxView;

    public GoodsManageNewActivityUnbinder(T target, Finder finder, Object source) {
        // Each required lookup fails when its view is missing or of another type, so the layout
        // must contain all four views.
        target.xTabLayout = finder.findRequiredViewAsType(source, 2131303750, "field 'xTabLayout'", XTabLayout.class);
        target.viewPager = finder.findRequiredViewAsType(source, 2131303648, "field 'viewPager'", ViewPager.class);
        target.btnNewGoods = finder.findRequiredViewAsType(source, 2131296647, "field 'btnNewGoods'", Button.class);
        target.btnConsignMentGoods = finder.findRequiredViewAsType(source, 2131296611, "field 'btnConsignMentGoods'", Button.class);
        View view = target.btnNewGoods;
        this.newGoodsView = view;
        // The debouncing listener filters rapid repeat taps before forwarding to click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = target.btnConsignMentGoods;
        this.consignmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // This view is not assigned to any activity field; only its listener is wired.
        view = finder.findRequiredView(source, 2131302493, "field '2131302493' and method 'click'");
        this.blindBoxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    /**
     * Detaches the three listeners and drops the references. The fields are null afterwards, so
     * this expects a single call.
     */
    @Override
    public void unbind() {
        this.newGoodsView.setOnClickListener(null);
        this.newGoodsView = null;


        this.consignmentView.setOnClickListener(null);

        this.consignmentView = null;

        this.blindBoxView.setOnClickListener(null);

        this.blindBoxView = null;

    }
}
