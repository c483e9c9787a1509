/*
 * Binds DeliveryManagerActivity's views and clicks. The constructor finds each required view by id
 * through Finder, writes it into the activity's package-visible fields, and attaches debouncing
 * click listeners to the back button, the right title and the service entrance, each forwarding to
 * the activity's click method. unbind detaches those three listeners and drops the references, so
 * it depends on the constructor having run and is meant to be called once.
 */
package com.torbenia.wwdz.ui.delivery.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.NoScrollViewPager;
import com.torbenia.wwdz.view.tab.WTablayout;

/**
 * ButterKnife自动生成绑定类
 */
public class DeliveryManagerActivityUnbinder<T extends DeliveryManagerActivity> implements Unbinder {

    private View backView;
    private View rightTitleView;
    private View footerView;

    /**
     * findRequiredViewAsType fails when a view is missing or has a different type, so every listed
     * id must exist in the layout.
     */
    public DeliveryManagerActivityUnbinder(T target, Finder finder, Object source) {
        target.wTabLayout = finder.findRequiredViewAsType(source, R.id.wTabLayout, "field 'wTabLayout'", WTablayout.class);
        target.vShopOrderTitle = finder.findRequiredViewAsType(source, R.id.vShopOrderTitle, "field 'vShopOrderTitle'", View.class);
        target.viewStatusHeight = finder.findRequiredViewAsType(source, R.id.view_status_height, "field 'viewStatusHeight'", View.class);
        target.rlTitleLayout = finder.findRequiredViewAsType(source, R.id.rl_title_layout, "field 'rlTitleLayout'", RelativeLayout.class);
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitleRight = finder.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.vpShopOrder = finder.findRequiredViewAsType(source, R.id.vpShopOrder, "field 'vpShopOrder'", NoScrollViewPager.class);
        backView = finder.findRequiredView(source, R.id.iv_back, "field '2131297869' and method 'click'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.click(view);
            }
        });
        // Reuses the view already stored in tvTitleRight, so this must come after that field is
        // assigned.
        rightTitleView = target.tvTitleRight;
        rightTitleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.click(view);
            }
        });
        // The service entrance has no field of its own; only its listener is kept so unbind can
        // remove it.
        footerView = finder.findRequiredView(source, R.id.serviceEntrance, "field '2131298789' and method 'click'");
        footerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    public void unbind() {
        backView.setOnClickListener(null);
        backView = null;
        rightTitleView.setOnClickListener(null);
        rightTitleView = null;
        footerView.setOnClickListener(null);
        footerView = null;

    }
}
