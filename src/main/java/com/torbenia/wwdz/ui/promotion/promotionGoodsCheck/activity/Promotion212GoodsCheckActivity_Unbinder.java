/*
 * Binds Promotion212GoodsCheckActivity to its layout. The constructor looks up seven required
 * views from source through the Finder and stores them in the target's fields. It then routes
 * clicks on the session area and the sign button to the target's onViewClick. The two clickable
 * views are also kept here so unbind can detach their listeners and drop the references. Because
 * unbind uses those fields directly, it relies on the constructor having finished and is meant to
 * run once.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsCheck.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.NoScrollViewPager;

/**
 * @description: 绑定 Promotion212GoodsCheckActivity 的视图和点击事件
 */
public class Promotion212GoodsCheckActivity_Unbinder<T extends Promotion212GoodsCheckActivity> implements Unbinder {
    /**
     * The same view as target.mViewActivitySession, held so unbind can reach it without going
     * through the target.
     */
    private View activitySessionView;

    private View signButtonView;

    public Promotion212GoodsCheckActivity_Unbinder(final T target, Finder finder, Object source) {
        target.emptyView = finder.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'",
                EmptyView.class);
        target.xtbOrder = finder.findRequiredViewAsType(source, R.id.xtb_order, "field 'xtbOrder'",
                XTabLayout.class);
        target.vpOrder = finder.findRequiredViewAsType(source, R.id.vp_order, "field 'vpOrder'",
                NoScrollViewPager.class);
        target.mViewActivitySession = finder.findRequiredViewAsType(source, R.id.view_activity_session,
                "field 'mViewActivitySession'",
                View.class);
        target.mTvSession = finder.findRequiredViewAsType(source, R.id.tv_check_session,
                "field 'mTvSession'",
                TextView.class);
        target.mIvSessionSelect = finder.findRequiredViewAsType(source, R.id.iv_session_select,
                "field 'mIvSessionSelect'",
                ImageView.class);
        target.mBtnSign = finder.findRequiredViewAsType(source, R.id.btn_sign, "field 'mBtnSign'",
                Button.class);

        activitySessionView = target.mViewActivitySession;
        // The debouncing listener ignores quick repeat taps and passes the tapped view on, so one
        // handler on the target serves both the session area and the sign button.
        activitySessionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        signButtonView = target.mBtnSign;
        signButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Each listener is cleared before its field is nulled, since the field is the only way
        // this object reaches the view; the target's own view fields stay set.
        activitySessionView.setOnClickListener(null);
        activitySessionView = null;
        signButtonView.setOnClickListener(null);
        signButtonView = null;
    }
}
