/*
 * Binds ActivtyListActivity's views the way a ButterKnife binding would. The constructor finds
 * each required view by id in source through the Finder and assigns it, cast to its class, to the
 * matching target field. The fields are the title, right title, back icon, tab layout,
 * non-scrolling pager and empty view.
 */
package com.torbenia.wwdz.ui.activities;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.NoScrollViewPager;
import com.torbenia.wwdz.view.tab.WTablayout;

public class ActivtyListActivity_Binding<T extends ActivtyListActivity> implements Unbinder {
    public ActivtyListActivity_Binding(T target, Finder finder, Object source) {
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRightTitle = finder.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
        target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tabActivityList = finder.findRequiredViewAsType(source, R.id.tab_activity_list, "field 'tabActivityList'", WTablayout.class);
        // The field name keeps its underscore form, so the target field must be declared with
        // exactly this name.
        target.nvp_activity_list = finder.findRequiredViewAsType(source, R.id.nvp_activity_list, "field 'nvp_activity_list'", NoScrollViewPager.class);
        target.emptyView = finder.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyView'", EmptyView.class);
    }

    /**
     * Intentionally empty: bound fields are not cleared when unbinding.
     */
    @Override
    public void unbind() {
    }
}
