/*
 * Binding step for the refresh header: the constructor finds the two required views by id in the
 * source, the Lottie view and the caption text view, checks their types and assigns them to the
 * header's package-visible fields. Unbinding clears nothing.
 */
package com.torbenia.wwdz.view.refreshLayout;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class WwdzRefreshHeaderViewUnbinder<T extends WwdzRefreshHeaderView> implements Unbinder {
    public WwdzRefreshHeaderViewUnbinder(T target, Finder finder, Object source) {
        target.lottiePullToRefresh = finder.findRequiredViewAsType(source, R.id.lottie_pull_to_refresh, "field 'lottiePullToRefresh'", WwdzLottieAnimationView.class);
        target.tvPullToRefresh = finder.findRequiredViewAsType(source, R.id.tv_pull_to_refresh, "field 'tvPullToRefresh'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
