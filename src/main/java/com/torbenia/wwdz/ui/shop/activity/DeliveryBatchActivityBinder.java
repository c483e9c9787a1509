/*
 * Binds the batch delivery screen's views onto a DeliveryBatchActivity and sends taps on eight
 * views to target.click(view). Lookups run first and fill the target's fields. Listener wiring
 * then reuses six of those fields and looks up two more views, the bar-code and secondary-action
 * views, which this binder assigns to no target field. unbind detaches all eight listeners and
 * nulls the binder's own references.
 */
package com.torbenia.wwdz.ui.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.base.bubble.WwdzBubbleView;

/**
 * The eight View fields keep the views that carry listeners so unbind can reach them. Two of them,
 * barCodeView and secondaryActionView, exist only here, because the constructor stores them on the
 * binder rather than on the target.
 */
public class DeliveryBatchActivityBinder<T extends DeliveryBatchActivity> implements Unbinder {
    private View expressCompanyView;
    private View orderCopyAddressView;
    private View barCodeView;
    private View commitView;
    private View authenticateNoteView;
    private View secondaryActionView;
    private View commitSourceView;
    private View commitDeliveryView;

    /**
     * Each findRequiredViewAsType call throws IllegalStateException if its id is missing from
     * source or the view there is not an instance of the requested class.
     */
    public DeliveryBatchActivityBinder(final T target, Finder finder, Object source) {
        target.tvOrderCopyAddress = finder.findRequiredViewAsType(source, 2131302142, "field 'tvOrderCopyAddress'", TextView.class);
        target.tvOrderAddressee = finder.findRequiredViewAsType(source, 2131302135, "field 'tvOrderAddressee'", TextView.class);
        target.tvOrderAddress = finder.findRequiredViewAsType(source, 2131302130, "field 'tvOrderAddress'", TextView.class);
        target.tvExpressCompany = finder.findRequiredViewAsType(source, 2131301467, "field 'tvExpressCompany'", TextView.class);
        target.etLogisticsNumber = finder.findRequiredViewAsType(source, 2131301961, "field 'etLogisticsNumber'", EditText.class);
        target.llAuthenticateNote = finder.findRequiredViewAsType(source, 2131299013, "field 'llAuthenticateNote'", LinearLayout.class);
        target.llExpressCompany = finder.findRequiredViewAsType(source, 2131299132, "field 'llExpressCompany'", LinearLayout.class);
        target.tvLogisticsErrorTip = finder.findRequiredViewAsType(source, 2131301962, "field 'tvLogisticsErrorTip'", TextView.class);
        target.llExpressOrderNo = finder.findRequiredViewAsType(source, 2131299133, "field 'llExpressOrderNo'", LinearLayout.class);
        target.ivIconMore = finder.findRequiredViewAsType(source, 2131298164, "field 'ivIconMore'", ImageView.class);
        target.clSourceCode = finder.findRequiredViewAsType(source, 2131296910, "field 'clSourceCode'", ConstraintLayout.class);
        target.tvUnMatchTip = finder.findRequiredViewAsType(source, 2131302942, "field 'tvUnMatchTip'", TextView.class);
        target.clReturnAddress = finder.findRequiredViewAsType(source, 2131296850, "field 'clReturnAddress'", ConstraintLayout.class);
        target.tvReturnReceiverName = finder.findRequiredViewAsType(source, 2131301470, "field 'tvReturnReceiverName'", TextView.class);
        target.tvReturnReceiverPhone = finder.findRequiredViewAsType(source, 2131301466, "field 'tvReturnReceiverPhone'", TextView.class);
        target.tvCommit = finder.findRequiredViewAsType(source, 2131301189, "field 'tvCommit'", TextView.class);
        // viewDeliveryChildInspection, vExpressCompany and layoutTips are requested as plain View,
        // so any widget type at those ids passes the class check.
        target.viewDeliveryChildInspection = finder.findRequiredViewAsType(source, 2131303368, "field 'viewDeliveryChildInspection'", View.class);
        target.vExpressCompany = finder.findRequiredViewAsType(source, 2131303140, "field 'vExpressCompany'", View.class);
        target.tvCommitSource = finder.findRequiredViewAsType(source, 2131301192, "field 'tvCommitSource'", TextView.class);
        target.tvCommitDelivery = finder.findRequiredViewAsType(source, 2131301191, "field 'tvCommitDelivery'", TextView.class);
        target.flShopBottom = finder.findRequiredViewAsType(source, 2131297415, "field 'flShopBottom'", FrameLayout.class);
        target.tvSourceWarehouseAddress = finder.findRequiredViewAsType(source, 2131302738, "field 'tvSourceWarehouseAddress'", TextView.class);
        target.viewBubble = finder.findRequiredViewAsType(source, 2131303317, "field 'viewBubble'", WwdzBubbleView.class);
        target.layoutTips = finder.findRequiredViewAsType(source, 2131298813, "field 'layoutTips'", View.class);
        target.textTips = finder.findRequiredViewAsType(source, 2131300714, "field 'textTips'", TextView.class);
        // Wiring reads target fields assigned above, so it must stay after them; otherwise
        // setOnClickListener runs on null.
        this.expressCompanyView = target.llExpressCompany;
        expressCompanyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        this.orderCopyAddressView = target.tvOrderCopyAddress;
        orderCopyAddressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        // findRequiredView only checks that a view with the id exists and does no class check. The
        // result goes straight into the binder's field, and the description string appears only in
        // the failure message.
        this.barCodeView = finder.findRequiredView(source, 2131297878, "field '2131297878' and method 'click'");
        barCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        this.commitView = target.tvCommit;
        commitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        this.authenticateNoteView = target.llAuthenticateNote;
        authenticateNoteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        // Found by id like the bar-code view. Its tap also goes to target.click(view), so the
        // activity receives this view and must distinguish it from the other seven itself.
        this.secondaryActionView = finder.findRequiredView(source, 2131301469, "field '2131301469' and method 'click'");
        secondaryActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        this.commitSourceView = target.tvCommitSource;
        commitSourceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        // This is the last listener wired; unbind removes the listeners in the same order they
        // were attached here.
        this.commitDeliveryView = target.tvCommitDelivery;
        commitDeliveryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    /**
     * Call at most once, after the constructor has completed. A second call dereferences fields
     * already set to null and throws NullPointerException. Removing each listener drops the view's
     * hold on an anonymous listener that captures target.
     */
    @Override
    public void unbind() {
        expressCompanyView.setOnClickListener(null);
        expressCompanyView = null;
        orderCopyAddressView.setOnClickListener(null);
        orderCopyAddressView = null;
        barCodeView.setOnClickListener(null);
        barCodeView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        authenticateNoteView.setOnClickListener(null);
        authenticateNoteView = null;
        secondaryActionView.setOnClickListener(null);
        secondaryActionView = null;
        commitSourceView.setOnClickListener(null);
        commitSourceView = null;
        commitDeliveryView.setOnClickListener(null);
        commitDeliveryView = null;
    }
}
