/*
 * Looks up an activity's title text, right title, title layout, status-height view, tab layout and
 * view pager from a source and stores each on the activity's fields, stopping at the first id that
 * is missing.
 */
package com.torbenia.wwdz.ui.order.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.NoScrollViewPager;
import com.torbenia.wwdz.view.tab.WTablayout;

public class C2CSellOrderListActivityBinding<T extends C2CSellOrderListActivity> implements Unbinder {

    public C2CSellOrderListActivityBinding(T t, Finder finder, Object source) {
        t.mTvRightTitle = finder.findRequiredViewAsType(source, 2131302493, "field 'mTvRightTitle'", TextView.class);
        t.rlTitleLayout = finder.findRequiredViewAsType(source, R.id.rl_title_layout, "field 'rlTitleLayout'", RelativeLayout.class);
        t.viewStatusHeight = finder.findRequiredViewAsType(source, R.id.view_status_height, "field 'viewStatusHeight'", View.class);
        t.orderTab = finder.findRequiredViewAsType(source, 2131296702, "field 'orderTab'", WTablayout.class);
        t.orderClassify = finder.findRequiredViewAsType(source, 2131296701, "field 'orderClassify'", NoScrollViewPager.class);
        t.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    /**
     * Empty because no listeners were attached and the binding holds no views; the activity's
     * fields stay assigned after this call.
     */
    @Override
    public void unbind() {
    }
}
