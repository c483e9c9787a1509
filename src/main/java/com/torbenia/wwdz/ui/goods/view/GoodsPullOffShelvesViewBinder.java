/*
 * Binds the tips text and the look-similar text of a GoodsPullOffShelvesView from the source in
 * the constructor; both ids are required TextViews, and unbind leaves the fields untouched.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class GoodsPullOffShelvesViewBinder<T extends GoodsPullOffShelvesView> implements Unbinder {

    public GoodsPullOffShelvesViewBinder(T target, Finder finder, Object source) {
        target.mTipsTv = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsTv'", TextView.class);
        target.mLookSimilarTv = finder.findRequiredViewAsType(source, R.id.tv_look_similar, "field 'mLookSimilarTv'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
