/*
 * Assigns a tab layout, a view pager and a top background image to the target; with no listener
 * attached, unbind does nothing.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.tab.WTablayout;

public class HighShoppingBagDialogBinding<T extends HighShoppingBagDialog> implements Unbinder {

    public HighShoppingBagDialogBinding(T target, Finder finder, Object source) {
        // The tab layout is requested as WTablayout, so the layout's view must be that class or a
        // subclass.
        target.xTabLayout = finder.findRequiredViewAsType(source, 2131303750, "field 'xTabLayout'", WTablayout.class);
        target.viewPager = finder.findRequiredViewAsType(source, 2131303648, "field 'viewPager'", ViewPager.class);
        target.mIvTopBg = finder.findRequiredViewAsType(source, 2131298694, "field 'mIvTopBg'", ImageView.class);
    }

    @Override
    public void unbind() {

    }
}
