/*
 * Assigns the three summary views of LiveRedPackageDetail's layout to its fields by id, using
 * Butter Knife's Finder, which fails if a view is missing or has the wrong type.
 */
package com.torbenia.wwdz.ui.live.liveredpackage.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class LiveRedPackageDetailUnbinder<T extends LiveRedPackageDetail> implements Unbinder {

    public LiveRedPackageDetailUnbinder(T target, Finder finder, Object source) {
        target.rlRedPackageText = finder.findRequiredViewAsType(
                source, R.id.rl_red_package_text, "field 'rlRedPackageText'", RelativeLayout.class);
        target.tvRedPackageState = finder.findRequiredViewAsType(
                source, R.id.tv_red_package_state, "field 'tvRedPackageState'", TextView.class);
        target.tvRedPackageMemo = finder.findRequiredViewAsType(
                source, R.id.tv_red_package_memo, "field 'tvRedPackageMemo'", TextView.class);
    }

    /**
     * Leaves the bound fields and their views in place, because there are no listeners to detach.
     */
    @Override
    public void unbind() {

    }
}
