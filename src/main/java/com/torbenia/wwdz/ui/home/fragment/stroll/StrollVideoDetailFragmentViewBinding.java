/*
 * Binds the three views of StrollVideoDetailFragment by assigning each required view straight to
 * the target's fields when constructed; unbind does nothing.
 */
package com.torbenia.wwdz.ui.home.fragment.stroll;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.page.VerticalPageView;

public class StrollVideoDetailFragmentViewBinding<T extends StrollVideoDetailFragment> implements Unbinder {
    /**
     * Each lookup fails with the quoted field description if the view is missing or of the wrong
     * type.
     */
    public StrollVideoDetailFragmentViewBinding(T target, Finder finder, Object source) {
        target.emptyView = finder.findRequiredViewAsType(source, 2131303259, "field 'emptyView'", EmptyView.class);
        target.verticalPageView = finder.findRequiredViewAsType(source, 2131303260, "field 'verticalPageView'", VerticalPageView.class);
        target.ivErrorCover = finder.findRequiredViewAsType(source, 2131298051, "field 'ivErrorCover'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
