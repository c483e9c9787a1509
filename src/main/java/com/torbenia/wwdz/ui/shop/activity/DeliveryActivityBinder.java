/*
 * Binds the delivery screen's views onto fields of a DeliveryActivity and sends taps on eleven of
 * them back to the activity. The constructor works in two phases. It first fills every target
 * field through the Finder. It then reads some of those fields back and attaches a debounced click
 * listener to each, keeping its own reference so unbind can detach it later. Ten listeners pass
 * the tapped view to target.click(view); the QR image calls target.onViewClicked() instead. unbind
 * clears those listeners and references and leaves the target's fields as they are.
 */
package com.torbenia.wwdz.ui.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.shop.view.DeliveryDescAndCertificateView;
import com.torbenia.wwdz.view.base.bubble.WwdzBubbleView;

/**
 * T is bounded by DeliveryActivity so the constructor can write the activity's view fields
 * directly. Those fields therefore need package or wider access, since the binder is a separate
 * class that only shares the activity's package.
 */
public class DeliveryActivityBinder<T extends DeliveryActivity> implements Unbinder {
    /**
     * These eleven fields hold the views that received a listener, so unbind works from the
     * binder's own copies instead of re-reading the target. Each is set in the constructor and
     * nulled only by unbind.
     */
    private View expressCompanyView;
    private View orderCopyAddressView;
    private View barCodeView;
    private View commitView;
    private View authenticateNoteView;
    private View sourceCodeTipView;
    private View selectWareHouseView;
    private View commitSourceView;
    private View commitDeliveryView;
    private View returnAddressView;
    private View qrCodeSourceCodeView;

    /**
     * source is the object the Finder searches for views. Each lookup passes a view id plus a
     * quoted description, and the description is used only to build the exception message when
     * that lookup fails.
     */
    public DeliveryActivityBinder(final T target, Finder finder, Object source) {
        // findRequiredViewAsType throws IllegalStateException when no view has the id, and also
        // when the found view is not an instance of the given class. A layout change that drops or
        // retypes any of these views therefore fails here at bind time, not later as a null or
        // miscast field.
        target.tvSkuInfo = finder.findRequiredViewAsType(source, 2131302720, "field 'tvSkuInfo'", TextView.class);
        target.tvItemOrderTime = finder.findRequiredViewAsType(source, 2131301796, "field 'tvItemOrderTime'", TextView.class);
        target.tvItemOrderPayState = finder.findRequiredViewAsType(source, 2131301791, "field 'tvItemOrderPayState'", TextView.class);
        target.tvItemOrderTitle = finder.findRequiredViewAsType(source, 2131301797, "field 'tvItemOrderTitle'", TextView.class);
        target.tvItemOrderPrice = finder.findRequiredViewAsType(source, 2131301792, "field 'tvItemOrderPrice'", TextView.class);
        target.tvItemOrderGoDelivery = finder.findRequiredViewAsType(source, 2131301789, "field 'tvItemOrderGoDelivery'", TextView.class);
        target.tvItemOrderStock = finder.findRequiredViewAsType(source, 2131301794, "field 'tvItemOrderStock'", TextView.class);
        target.tvItemOrderSumPrice = finder.findRequiredViewAsType(source, 2131301795, "field 'tvItemOrderSumPrice'", TextView.class);
        target.tvItemOrderImage = finder.findRequiredViewAsType(source, 2131298245, "field 'tvItemOrderImage'", ImageView.class);
        target.tvOrderCopyAddress = finder.findRequiredViewAsType(source, 2131302142, "field 'tvOrderCopyAddress'", TextView.class);
        target.tvOrderAddressee = finder.findRequiredViewAsType(source, 2131302135, "field 'tvOrderAddressee'", TextView.class);
        target.tvOrderAddress = finder.findRequiredViewAsType(source, 2131302130, "field 'tvOrderAddress'", TextView.class);
        target.tvExpressCompany = finder.findRequiredViewAsType(source, 2131301467, "field 'tvExpressCompany'", TextView.class);
        target.etLogisticsNumber = finder.findRequiredViewAsType(source, 2131301961, "field 'etLogisticsNumber'", EditText.class);
        // itemView, llOrderAddress and layoutTips are requested as plain View, so any widget type
        // at those ids passes the class check. The other lookups need exactly the named class or a
        // subclass of it.
        target.itemView = finder.findRequiredViewAsType(source, 2131297794, "field 'itemView'", View.class);
        target.llAuthenticateNote = finder.findRequiredViewAsType(source, 2131299013, "field 'llAuthenticateNote'", LinearLayout.class);
        target.llExpressCompany = finder.findRequiredViewAsType(source, 2131299132, "field 'llExpressCompany'", LinearLayout.class);
        target.tvCommit = finder.findRequiredViewAsType(source, 2131301189, "field 'tvCommit'", TextView.class);
        target.ivIconMore = finder.findRequiredViewAsType(source, 2131298164, "field 'ivIconMore'", ImageView.class);
        target.tvTraceCodeExplain = finder.findRequiredViewAsType(source, 2131302931, "field 'tvTraceCodeExplain'", TextView.class);
        target.ivBarCode = finder.findRequiredViewAsType(source, 2131297878, "field 'ivBarCode'", ImageView.class);
        target.tvUnMatchTip = finder.findRequiredViewAsType(source, 2131302942, "field 'tvUnMatchTip'", TextView.class);
        target.tvLogisticsErrorTip = finder.findRequiredViewAsType(source, 2131301962, "field 'tvLogisticsErrorTip'", TextView.class);
        target.etSourceCode = finder.findRequiredViewAsType(source, 2131297290, "field 'etSourceCode'", EditText.class);
        target.ivQrCodeSourceCode = finder.findRequiredViewAsType(source, 2131298451, "field 'ivQrCodeSourceCode'", ImageView.class);
        target.tvSourceCodeWarning = finder.findRequiredViewAsType(source, 2131302734, "field 'tvSourceCodeWarning'", TextView.class);
        target.clSourceCode = finder.findRequiredViewAsType(source, 2131296910, "field 'clSourceCode'", ConstraintLayout.class);
        target.ivSourceCodeTip = finder.findRequiredViewAsType(source, 2131298629, "field 'ivSourceCodeTip'", ImageView.class);
        target.tvSourceWarehousePoint = finder.findRequiredViewAsType(source, 2131302739, "field 'tvSourceWarehousePoint'", TextView.class);
        target.tvSourceWarehouseAddress = finder.findRequiredViewAsType(source, 2131302738, "field 'tvSourceWarehouseAddress'", TextView.class);
        target.llSendSourceWarehouse = finder.findRequiredViewAsType(source, 2131299348, "field 'llSendSourceWarehouse'", LinearLayout.class);
        target.llExpressOrderNo = finder.findRequiredViewAsType(source, 2131299133, "field 'llExpressOrderNo'", LinearLayout.class);
        target.tvCommitSource = finder.findRequiredViewAsType(source, 2131301192, "field 'tvCommitSource'", TextView.class);
        target.tvCommitDelivery = finder.findRequiredViewAsType(source, 2131301191, "field 'tvCommitDelivery'", TextView.class);
        target.llOrderAddress = finder.findRequiredViewAsType(source, 2131303277, "field 'llOrderAddress'", View.class);
        target.llOrderAddressContent = finder.findRequiredViewAsType(source, 2131299253, "field 'llOrderAddressContent'", RelativeLayout.class);
        target.clReturnAddress = finder.findRequiredViewAsType(source, 2131296850, "field 'clReturnAddress'", ConstraintLayout.class);
        target.tvReturnReceiverName = finder.findRequiredViewAsType(source, 2131301470, "field 'tvReturnReceiverName'", TextView.class);
        target.tvReturnReceiverPhone = finder.findRequiredViewAsType(source, 2131301466, "field 'tvReturnReceiverPhone'", TextView.class);
        target.tvDeliveryFree = finder.findRequiredViewAsType(source, 2131302145, "field 'tvDeliveryFree'", TextView.class);
        target.llDeliveryFree = finder.findRequiredViewAsType(source, 2131299254, "field 'llDeliveryFree'", LinearLayout.class);
        target.tvSelectWareHouse = finder.findRequiredViewAsType(source, 2131302569, "field 'tvSelectWareHouse'", TextView.class);
        target.llOrderRemake = finder.findRequiredViewAsType(source, 2131299259, "field 'llOrderRemake'", LinearLayout.class);
        target.tvOrderRemake = finder.findRequiredViewAsType(source, 2131302171, "field 'tvOrderRemake'", TextView.class);
        target.llLeaveMessage = finder.findRequiredViewAsType(source, 2131299255, "field 'llLeaveMessage'", LinearLayout.class);
        target.tvLeaveMessage = finder.findRequiredViewAsType(source, 2131302157, "field 'tvLeaveMessage'", TextView.class);
        // The bubble view and the certificate view further down are app classes, so the layout
        // must declare those classes, or subclasses of them, at these ids.
        target.viewBubble = finder.findRequiredViewAsType(source, 2131303317, "field 'viewBubble'", WwdzBubbleView.class);
        target.layoutTips = finder.findRequiredViewAsType(source, 2131298813, "field 'layoutTips'", View.class);
        target.textTips = finder.findRequiredViewAsType(source, 2131300714, "field 'textTips'", TextView.class);
        target.llCertificate = finder.findRequiredViewAsType(source, 2131299112, "field 'llCertificate'", LinearLayout.class);
        target.llCertificateContent = finder.findRequiredViewAsType(source, 2131299057, "field 'llCertificateContent'", DeliveryDescAndCertificateView.class);
        // 2131297182 is empty_view_appraise_binder.
        target.mEmptyView = finder.findRequiredViewAsType(source, 2131297182, "field 'mEmptyView'", View.class);

        // Listener wiring must come after the lookups above because it reads the target fields
        // back. Before they are assigned they are null, and setOnClickListener would throw
        // NullPointerException.
        this.expressCompanyView = target.llExpressCompany;
        // DebouncingOnClickListener calls doClick only while its shared enabled flag is set. It
        // clears the flag on a tap and posts its re-enable to the tapped view, so a second tap on
        // any debounced view before that post runs is dropped.
        expressCompanyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // click receives the tapped view, so this one activity method handles all ten
                // views wired this way and has to tell them apart from the view it is given.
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
        this.barCodeView = target.ivBarCode;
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
        this.sourceCodeTipView = target.ivSourceCodeTip;
        sourceCodeTipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        this.selectWareHouseView = target.tvSelectWareHouse;
        selectWareHouseView.setOnClickListener(new DebouncingOnClickListener() {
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
        this.commitDeliveryView = target.tvCommitDelivery;
        commitDeliveryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        // The whole return-address container gets the listener. A tap on one of its children
        // reaches it only if that child does not consume the touch itself.
        this.returnAddressView = target.clReturnAddress;
        returnAddressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        // This is the only listener that calls the no-argument onViewClicked, so taps on the QR
        // image never reach click(view).
        this.qrCodeSourceCodeView = target.ivQrCodeSourceCode;
        qrCodeSourceCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Call at most once, and only after the constructor has finished. A second call reaches
     * setOnClickListener on a field already set to null and throws NullPointerException.
     */
    @Override
    public void unbind() {
        // Removing each listener breaks the link from the view to the anonymous listener, which
        // captures target. The binder's field is then nulled so the binder holds no views either.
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
        sourceCodeTipView.setOnClickListener(null);
        sourceCodeTipView = null;
        selectWareHouseView.setOnClickListener(null);
        selectWareHouseView = null;
        commitSourceView.setOnClickListener(null);
        commitSourceView = null;
        commitDeliveryView.setOnClickListener(null);
        commitDeliveryView = null;
        returnAddressView.setOnClickListener(null);
        returnAddressView = null;
        qrCodeSourceCodeView.setOnClickListener(null);
        qrCodeSourceCodeView = null;
    }
}
