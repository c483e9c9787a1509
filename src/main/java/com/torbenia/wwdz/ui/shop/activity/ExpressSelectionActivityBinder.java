/*
 * Binds the express-selection screen's three selection views, their labels, a scroll view and a
 * refresh layout onto an ExpressSelectionActivity. It also forwards taps on one extra view to
 * target.click(view). That view is held only by the binder, which removes its listener in unbind.
 */
package com.torbenia.wwdz.ui.shop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.shop.view.ExpressSelectionView;

public class ExpressSelectionActivityBinder<T extends ExpressSelectionActivity> implements Unbinder {
    private View actionView;

    public ExpressSelectionActivityBinder(final T target, Finder finder, Object source) {
        target.viewCommonlyExpress = finder.findRequiredViewAsType(source, 2131303336, "field 'viewCommonlyExpress'", ExpressSelectionView.class);
        target.viewExpressCompany = finder.findRequiredViewAsType(source, 2131303407, "field 'viewExpressCompany'", ExpressSelectionView.class);
        target.viewMoreExpress = finder.findRequiredViewAsType(source, 2131303511, "field 'viewMoreExpress'", ExpressSelectionView.class);
        target.tvCommonlyExpress = finder.findRequiredViewAsType(source, 2131301199, "field 'tvCommonlyExpress'", TextView.class);
        target.tvExpressCompany = finder.findRequiredViewAsType(source, 2131301467, "field 'tvExpressCompany'", TextView.class);
        target.tvMoreExpressDefault = finder.findRequiredViewAsType(source, 2131302041, "field 'tvMoreExpressDefault'", TextView.class);
        target.tvMoreExpress = finder.findRequiredViewAsType(source, 2131302040, "field 'tvMoreExpress'", TextView.class);
        // nsvExpress and viewRefresh are requested as AndroidX classes. The layout must declare
        // those widgets, or subclasses of them, at these ids, or the type check throws
        // IllegalStateException.
        target.nsvExpress = finder.findRequiredViewAsType(source, 2131299667, "field 'nsvExpress'", NestedScrollView.class);
        target.viewRefresh = finder.findRequiredViewAsType(source, 2131303539, "field 'viewRefresh'", SwipeRefreshLayout.class);
        // This view needs only setOnClickListener, so it is fetched with findRequiredView, which
        // checks existence but not class. It is stored on the binder, not on the target.
        this.actionView = finder.findRequiredView(source, 2131299232, "field '2131299232' and method 'click'");
        actionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Call at most once. A second call reaches setOnClickListener on the field already set to
        // null and throws NullPointerException.
        actionView.setOnClickListener(null);
        actionView = null;
    }
}
