/*
 * Fills eight view fields of an AgreedPricePopDialog from the layout and makes four of them
 * clickable: the background container, the close icon, the agreed-price text and the order-account
 * text. Every one of those clicks goes to the same onViewClicked method on the dialog, which
 * receives the tapped view. The four clickable views are also stored here so that unbind can
 * remove their listeners and release the references. The avatar, goods image, shop answer and
 * goods price views are only bound and get no listener.
 */
package com.torbenia.wwdz.ui.im.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

public class AgreedPricePopDialogUnbinder<T extends AgreedPricePopDialog> implements Unbinder {
    private View background_containerView;
    private View closeView;
    private View agreedPriceView;
    private View orderAccountView;

    public AgreedPricePopDialogUnbinder(final T target, Finder finder, Object source) {
        // Required lookups: a missing id or a view of another type fails binding at once rather
        // than leaving a null field for later code to trip on.
        target.background_container = finder.findRequiredViewAsType(source, 2131296515, "field 'background_container'", RelativeLayout.class);
        target.iv_dialog_close = finder.findRequiredViewAsType(source, 2131298022, "field 'iv_dialog_close'", ImageView.class);
        target.iv_shop_avatar = finder.findRequiredViewAsType(source, 2131298602, "field 'iv_shop_avatar'", ImageView.class);
        target.tv_shop_answer = finder.findRequiredViewAsType(source, 2131302660, "field 'tv_shop_answer'", TextView.class);
        target.iv_goods_image = finder.findRequiredViewAsType(source, 2131298112, "field 'iv_goods_image'", ImageView.class);
        target.tv_goods_price = finder.findRequiredViewAsType(source, 2131301602, "field 'tv_goods_price'", TextView.class);
        target.tv_agreed_price = finder.findRequiredViewAsType(source, 2131300861, "field 'tv_agreed_price'", TextView.class);
        target.tv_order_account = finder.findRequiredViewAsType(source, 2131302129, "field 'tv_order_account'", TextView.class);
        this.background_containerView = target.background_container;
        // Taps on the background container use the same handler as the close icon and the two text
        // views, so onViewClicked must tell the sources apart by the view it is given.
        this.background_containerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        this.closeView = target.iv_dialog_close;
        this.closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The agreed-price and order-account labels are TextViews, but they are stored as plain
        // Views because only the click listener is needed here.
        this.agreedPriceView = target.tv_agreed_price;
        this.agreedPriceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        this.orderAccountView = target.tv_order_account;
        this.orderAccountView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // All four listeners are detached in the same order they were attached, and each field is
        // nulled so this object no longer points at the dialog's views.
        this.background_containerView.setOnClickListener(null);
        this.background_containerView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
        this.agreedPriceView.setOnClickListener(null);
        this.agreedPriceView = null;
        this.orderAccountView.setOnClickListener(null);
        this.orderAccountView = null;
    }
}
