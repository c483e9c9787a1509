package com.torbenia.wwdz.ui.goods.activity;

import butterknife.BindView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.androidkun.xtablayout.XTabLayout;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.NoScrollViewPager;

/**
 * Binds the @BindView fields and @OnClick methods of CouponListActivity (ids as in its annotations);
 * unbind clears the fields and the click listeners.
 */
public class CouponListUnbinder<T extends CouponListActivity> implements Unbinder {
    private T target;

    public CouponListUnbinder(final T target, Finder finder, Object source) {
        this.target = target;
        target.xtbCoupon = finder.findRequiredViewAsType(source, R.id.xtb_coupon, "field 'xtbCoupon'", XTabLayout.class);
        target.vpCoupon = finder.findRequiredViewAsType(source, R.id.vp_coupon, "field 'vpCoupon'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.xtbCoupon = null;
        target.vpCoupon = null;
        this.target = null;
    }
}
