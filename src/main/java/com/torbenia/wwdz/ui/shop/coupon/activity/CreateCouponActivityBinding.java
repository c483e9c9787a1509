/*
 * Binds the create-coupon screen's views into fields of a CreateCouponActivity and sends taps on
 * five of them to the activity's click method. The constructor does all the lookups first and only
 * then attaches the listeners, so every listener reads a field that is already set. The binding
 * keeps its own references to the five clickable views so that unbind can later detach their
 * listeners.
 */
package com.torbenia.wwdz.ui.shop.coupon.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.shop.coupon.view.CouponHorizontalView;
import com.torbenia.wwdz.ui.shop.coupon.view.CouponRangeOfUseView;
import com.torbenia.wwdz.ui.shop.coupon.view.CouponTabView;

/**
 * The type parameter lets one binding serve CreateCouponActivity or any subclass, because it only
 * writes the fields and the click method that the subclass inherits.
 */
public class CreateCouponActivityBinding<T extends CreateCouponActivity> implements Unbinder {

    /**
     * Each lookup is required, so a missing view or a view of another type makes the Finder throw,
     * and the constructor fails before any listener is set. Views found here but not clicked, such
     * as the tab view and the list, are only assigned to the activity.
     */
    public CreateCouponActivityBinding(final T target, Finder finder, Object source) {
        target.tvRightTitle = finder.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightTitle'", TextView.class);
        target.tvCouponCreateGrant = finder.findRequiredViewAsType(source, 2131301259, "field 'tvCouponCreateGrant'", TextView.class);
        target.viewCouponTab = finder.findRequiredViewAsType(source, 2131303357, "field 'viewCouponTab'", CouponTabView.class);
        target.rvCouponList = finder.findRequiredViewAsType(source, 2131300254, "field 'rvCouponList'", RecyclerView.class);
        target.viewCouponCurValue = finder.findRequiredViewAsType(source, 2131303348, "field 'viewCouponCurValue'", CouponHorizontalView.class);
        target.viewCouponNumber = finder.findRequiredViewAsType(source, 2131303352, "field 'viewCouponNumber'", CouponHorizontalView.class);
        target.viewCouponReceiveNumber = finder.findRequiredViewAsType(source, 2131303355, "field 'viewCouponReceiveNumber'", CouponHorizontalView.class);
        target.viewCouponStartTime = finder.findRequiredViewAsType(source, 2131303356, "field 'viewCouponStartTime'", CouponHorizontalView.class);
        target.viewCouponEndTime = finder.findRequiredViewAsType(source, 2131303350, "field 'viewCouponEndTime'", CouponHorizontalView.class);
        target.viewCouponReceiveCondition = finder.findRequiredViewAsType(source, 2131303354, "field 'viewCouponReceiveCondition'", CouponHorizontalView.class);
        target.viewCouponOfUse = finder.findRequiredViewAsType(source, 2131303353, "field 'viewCouponOfUse'", CouponRangeOfUseView.class);
        target.llViewDiscount = finder.findRequiredViewAsType(source, 2131299467, "field 'llViewDiscount'", LinearLayout.class);
        target.cbDefaultShow = finder.findRequiredViewAsType(source, 2131296743, "field 'cbDefaultShow'", CheckBox.class);
        // The view is copied into a binding field so that unbind clears the listener on this view
        // even if the activity later reassigns its own field.
        this.couponCreateGrantView = target.tvCouponCreateGrant;
        // The debouncing listener drops rapid repeat taps. All five listeners call the same
        // target.click, so that method must tell the views apart by the view it receives.
        this.couponCreateGrantView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        this.couponReceiveConditionView = target.viewCouponReceiveCondition;
        this.couponReceiveConditionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        this.couponNumberView = target.viewCouponNumber;
        this.couponNumberView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        this.couponStartTimeView = target.viewCouponStartTime;
        this.couponStartTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        this.couponEndTimeView = target.viewCouponEndTime;
        this.couponEndTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    /**
     * Unbind may run only once. It nulls each field after clearing its listener, so a second call
     * would dereference null. It does not clear the activity's own view fields.
     */
    @Override
    public void unbind() {
        this.couponCreateGrantView.setOnClickListener(null);
        this.couponCreateGrantView = null;
        this.couponReceiveConditionView.setOnClickListener(null);
        this.couponReceiveConditionView = null;
        this.couponNumberView.setOnClickListener(null);
        this.couponNumberView = null;
        this.couponStartTimeView.setOnClickListener(null);
        this.couponStartTimeView = null;
        this.couponEndTimeView.setOnClickListener(null);
        this.couponEndTimeView = null;
    }

    /**
     * These five fields hold the only views that get listeners. They are non-null between
     * construction and unbind.
     */
    private View couponCreateGrantView;
    private View couponReceiveConditionView;
    private View couponNumberView;
    private View couponStartTimeView;
    private View couponEndTimeView;
}
