/*
 * Binds an activity's tab layout, pager, title, tip and title-image views from an inflated source
 * onto its fields, and routes taps on six views to the activity's single click(View) handler. The
 * constructor does every lookup and listener setup in one pass. The private fields keep only the
 * clickable views, so unbind can later detach their listeners. Callers build it once per source
 * and call unbind once when the views go away.
 */
package com.torbenia.wwdz.ui.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.NoScrollViewPager;
import com.torbenia.wwdz.view.tab.WTablayout;

public class BuyerOrderActivityBinding<T extends BuyerOrderActivity> implements Unbinder {
    /**
     * Held only so unbind can clear its listener, like the other five view fields; none is read
     * anywhere else.
     */
    private View backView;
    private View titleRightView;
    private View rightImageView;
    private View rightImage2View;
    private View tipView;
    private View backTopView;

    /**
     * Every findRequired call fails with an exception when the id is not in source, so the inflated
     * layout must contain each id used here.
     */
    public BuyerOrderActivityBinding(final T t, Finder finder, Object source) {
        t.wTabLayout = finder.findRequiredViewAsType(source, 2131303696, "field 'wTabLayout'", WTablayout.class);
        t.vpShopOrder = finder.findRequiredViewAsType(source, 2131303682, "field 'vpShopOrder'", NoScrollViewPager.class);
        t.ivTitleRightImage2 = finder.findRequiredViewAsType(source, 2131298682, "field 'ivTitleRightImage2'", ImageView.class);
        t.ivTitleRightImage = finder.findRequiredViewAsType(source, 2131298681, "field 'ivTitleRightImage'", ImageView.class);
        t.tipLl = finder.findRequiredViewAsType(source, 2131300740, "field 'tipLl'", LinearLayout.class);
        t.vShopOrderTitle = finder.findRequiredViewAsType(source, 2131303217, "field 'vShopOrderTitle'", View.class);
        t.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The back view is not stored on the activity, so click can tell it apart only through the
        // View argument it receives.
        View backView = finder.findRequiredView(source, R.id.iv_back, "field '2131297869' and method 'click'");
        this.backView = backView;
        // DebouncingOnClickListener drops a tap that arrives before the main thread re-enables
        // clicks after the previous one, and that state is shared by all such listeners, so quick
        // taps on two different views dispatch only the first.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.click(view);
            }
        });
        View titleRightView = finder.findRequiredView(source, 2131302494, "field '2131302494' and method 'click'");
        this.titleRightView = titleRightView;
        titleRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.click(view);
            }
        });
        // Reads back the view the activity got above instead of looking it up again, so this must
        // stay after the ivTitleRightImage lookup or it would get null and throw; tipView below
        // depends on tipLl the same way.
        this.rightImageView = t.ivTitleRightImage;
        this.rightImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.click(view);
            }
        });
        this.rightImage2View = t.ivTitleRightImage2;
        this.rightImage2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.click(view);
            }
        });
        this.tipView = t.tipLl;
        this.tipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.click(view);
            }
        });
        View backTopView = finder.findRequiredView(source, 2131298789, "field '2131298789' and method 'click'");
        this.backTopView = backTopView;
        backTopView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.click(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Clears each listener before dropping the reference, so detached views stop calling into
        // the activity. A second call throws NullPointerException on the nulled fields, and the
        // activity's own view fields stay set.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.titleRightView.setOnClickListener(null);
        this.titleRightView = null;
        this.rightImageView.setOnClickListener(null);
        this.rightImageView = null;
        this.rightImage2View.setOnClickListener(null);
        this.rightImage2View = null;
        this.tipView.setOnClickListener(null);
        this.tipView = null;
        this.backTopView.setOnClickListener(null);
        this.backTopView = null;
    }
}
