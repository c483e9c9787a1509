/*
 * Fills five target fields (a tab layout, a pager, a new-goods button, a title bar and a load
 * view) from the dialog's layout. No listener is set, so unbind is empty and the target keeps
 * every view.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.widget.Button;

import com.androidkun.xtablayout.XTabLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.LoadView;
import com.torbenia.wwdz.view.NoScrollViewPager;
import com.torbenia.wwdz.view.TitleBarOld;

public class GoodsEditDialogBinding<T extends GoodsEditDialog> implements Unbinder {

    public GoodsEditDialogBinding(T target, Finder finder, Object source) {

        // Each lookup throws if the id is absent or the view has another type; the quoted field
        // text is what the error message names.
        target.xTabLayout = finder.findRequiredViewAsType(source, 2131303750, "field 'xTabLayout'", XTabLayout.class);
        target.viewPager = finder.findRequiredViewAsType(source, 2131303647, "field 'viewPager'", NoScrollViewPager.class);
        target.btnNewGoods = finder.findRequiredViewAsType(source, 2131296628, "field 'btnNewGoods'", Button.class);
        target.titleBar = finder.findRequiredViewAsType(source, 2131300764, "field 'titleBar'", TitleBarOld.class);
        target.loadView = finder.findRequiredViewAsType(source, 2131299490, "field 'loadView'", LoadView.class);
    }

    @Override
    public void unbind() {

    }
}
