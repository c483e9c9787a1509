/*
 * Binds the record-list screen's tab layout, view pager and back view onto an
 * IdentifyRecordListActivity by required lookups against the given source; no listeners are
 * attached.
 */
package com.torbenia.wwdz.ui.live.identifylive.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.tab.WTablayout;

public class IdentifyRecordListActivity_ViewBinder2<T extends IdentifyRecordListActivity> implements Unbinder {
    public IdentifyRecordListActivity_ViewBinder2(T target, Finder finder, Object source) {
        target.xtbCoupon = finder.findRequiredViewAsType(source, R.id.xtb_coupon, "field 'xtbCoupon'", WTablayout.class);
        target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", View.class);
    }

    /**
     * Nothing was registered during binding, so there is nothing to release, and the target's
     * fields are left set.
     */
    @Override
    public void unbind() {
    }
}
