/*
 * Binds the bottom view's llBottomView field to the view with ID ll_bottom_view in the given
 * source; unbind does nothing, so the field keeps its view.
 */
package com.torbenia.wwdz.ui.vipSelected.bottomView;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class VIPSelectedBottomViewUnbinder<T extends VIPSelectedBottomView> implements Unbinder {

    public VIPSelectedBottomViewUnbinder(T target, Finder finder, Object source) {
        target.llBottomView = finder.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'llBottomView'", LinearLayout.class);
    }

    @Override
    public void unbind() {

    }
}
