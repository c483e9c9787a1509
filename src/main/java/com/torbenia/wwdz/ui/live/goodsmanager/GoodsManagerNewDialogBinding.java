/*
 * Binds the views of a GoodsManagerNewDialog to its fields and sends four of those views' clicks
 * to the dialog. The constructor looks up eight required views by id through the Finder and stores
 * them on the target. It then gives the new-goods button, the consignment button, the top view and
 * the placeholder title a debouncing listener that calls target.onViewClick. Those four views are
 * also kept in this binding's own fields so that unbind can detach their listeners and drop the
 * references. unbind expects the constructor to have completed, and a second call would
 * dereference the fields it has already nulled.
 */
package com.torbenia.wwdz.ui.live.goodsmanager;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.base.bubble.WwdzBubbleLayout;
import com.torbenia.wwdz.view.base.empty.WwdzEmptyView;

public class GoodsManagerNewDialogBinding<T extends GoodsManagerNewDialog> implements Unbinder {
    /**
     * Only views that carry a click listener are held here, so that unbind can reach them later.
     */
    private View btnNewGoodsView;
    private View btnConsignMentGoodsView;
    private View topView;
    private View spaceHolderTitleView;

    /**
     * findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
     * quoted field name goes into the error message. A layout without any one of these ids
     * therefore fails here, before any listener is attached.
     */
    public GoodsManagerNewDialogBinding(final T target, Finder finder, Object source) {
        target.xTabLayout = finder.findRequiredViewAsType(source, R.id.xTabLayout, "field 'xTabLayout'", XTabLayout.class);
        target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.btnNewGoods = finder.findRequiredViewAsType(source, R.id.btnNewGoods, "field 'btnNewGoods'", Button.class);
        target.btnConsignMentGoods = finder.findRequiredViewAsType(source, R.id.btnConsignMentGoods, "field 'btnConsignMentGoods'", Button.class);
        target.bubbleLeft = finder.findRequiredViewAsType(source, R.id.bubble_left, "field 'bubbleLeft'", WwdzBubbleLayout.class);
        target.bubbleRight = finder.findRequiredViewAsType(source, R.id.bubble_right, "field 'bubbleRight'", WwdzBubbleLayout.class);
        target.mLoadingView = finder.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", WwdzEmptyView.class);
        target.tvSpaceHolderTitle = finder.findRequiredViewAsType(source, R.id.tv_space_holder_title, "field 'tvSpaceHolderTitle'", TextView.class);
        // Reuses the view already stored on the target instead of looking it up a second time.
        btnNewGoodsView = target.btnNewGoods;
        // ButterKnife's debouncing listener merges rapid repeat taps into one onViewClick call.
        btnNewGoodsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            	target.onViewClick(p0);
            }
        });
        btnConsignMentGoodsView = target.btnConsignMentGoods;
        btnConsignMentGoodsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            	target.onViewClick(p0);
            }
        });
        // top_view is looked up only here and is never assigned to the target, so this binding
        // holds the only reference to it.
        topView = finder.findRequiredView(source, R.id.top_view, "field '2131300529' and method 'click'");
        topView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            	target.onViewClick(p0);
            }
        });
        spaceHolderTitleView = target.tvSpaceHolderTitle;
        spaceHolderTitleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
            	target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing each listener stops the anonymous classes from keeping the dialog reachable
        // through the view.
        btnNewGoodsView.setOnClickListener(null);
        this.btnNewGoodsView = null;
        btnConsignMentGoodsView.setOnClickListener(null);
        this.btnConsignMentGoodsView = null;
        topView.setOnClickListener(null);
        this.topView = null;
        spaceHolderTitleView.setOnClickListener(null);
        this.spaceHolderTitleView = null;
    }
}
