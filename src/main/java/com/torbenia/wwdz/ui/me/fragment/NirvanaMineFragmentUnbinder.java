/*
 * Binds the fragment's two views for ButterKnife: the constructor finds the title bar and the
 * float view by id in source and assigns them, typed, to the target's fields. A missing id makes
 * findRequiredViewAsType fail, and unbind() leaves the fields as they are.
 */
package com.torbenia.wwdz.ui.me.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.MineTitleBarView;
import com.torbenia.wwdz.view.floatview.view.UserAnchorFloatView;

public class NirvanaMineFragmentUnbinder<T extends NirvanaMineFragment> implements Unbinder {

    public NirvanaMineFragmentUnbinder(final T t, Finder finder, Object source) {
        t.v_mine_title_bar = finder.findRequiredViewAsType(source,R.id.v_mine_title_bar,"field 'v_mine_title_bar'",MineTitleBarView.class);
        t.v_float_home_mine = finder.findRequiredViewAsType(source, R.id.v_float_home_mine, "field 'v_float_home_mine'", UserAnchorFloatView.class);
    }

    @Override
    public void unbind() {
    }
}
