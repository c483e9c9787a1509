/*
 * Looks up the required ll_content_view LinearLayout in the source and stores it on a
 * BidContentAutoScrollView. Construction throws if the layout lacks that view, and unbind releases
 * nothing.
 */
package com.torbenia.wwdz.ui.onePrice.view;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class BidContentAutoScrollViewBinding<T extends BidContentAutoScrollView> implements Unbinder {
    public BidContentAutoScrollViewBinding(T target, Finder finder, Object source) {
        target.ll_content_view = finder.findRequiredViewAsType(source, R.id.ll_content_view, "field 'll_content_view'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
