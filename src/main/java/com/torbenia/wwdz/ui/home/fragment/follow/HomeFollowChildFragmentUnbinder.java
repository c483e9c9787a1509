/*
 * Binds the required emptyView of HomeFollowChildFragment through ButterKnife's Finder; no
 * listeners are set, so unbind has nothing to clear.
 */
package com.torbenia.wwdz.ui.home.fragment.follow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.EmptyView;

public class HomeFollowChildFragmentUnbinder<T extends HomeFollowChildFragment> implements Unbinder {
    public HomeFollowChildFragmentUnbinder(T target, Finder finder, Object source) {
        // findRequiredViewAsType throws if the layout lacks R.id.emptyView.
        target.emptyView = finder.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    }

    @Override
    public void unbind() {
    }
}
