/*
 * Finds the status icon, info Banner, right arrow and background image of a status strip by id in
 * source and assigns them to the target's fields.
 */
package com.torbenia.wwdz.ui.live.userroomv2.view;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.youth.banner.Banner;

public class LiveFlowStatusViewBinder<T extends LiveFlowStatusView> implements Unbinder {
    /**
     * Any id missing from source makes the lookup throw, so the layout must contain all four
     * views.
     */
    public LiveFlowStatusViewBinder(T target, Finder finder, Object source) {
        target.mIvStatus = finder.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
        target.mBannerInfo = finder.findRequiredViewAsType(source, R.id.banner_info, "field 'mBannerInfo'", Banner.class);
        target.mIvRightArrow = finder.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'mIvRightArrow'", ImageView.class);
        target.mIvBg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    }

    /**
     * Nothing is registered on the views, so unbind has nothing to detach.
     */
    @Override
    public void unbind() {
    }
}
