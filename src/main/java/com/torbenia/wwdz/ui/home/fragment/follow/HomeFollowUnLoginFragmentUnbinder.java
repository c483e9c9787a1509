/*
 * Binds the required emptyView of HomeFollowUnLoginFragment through ButterKnife's Finder; no
 * listeners are attached, so unbind has nothing to release.
 */
package com.torbenia.wwdz.ui.home.fragment.follow;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.EmptyView;

public class HomeFollowUnLoginFragmentUnbinder<T extends HomeFollowUnLoginFragment> implements Unbinder {
    public HomeFollowUnLoginFragmentUnbinder(T target, Finder finder, Object source) {
        // Throws if R.id.emptyView is missing from the layout.
        target.emptyView = finder.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    }

    @Override
    public void unbind() {
    }
}
