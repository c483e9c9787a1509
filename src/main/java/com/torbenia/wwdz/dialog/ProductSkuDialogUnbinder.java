/*
 * Binds the views of a ProductSkuDialog into its fields and sends clicks on two of them to the
 * dialog's onViewClicked. The constructor looks up each view by id through the Finder, which fails
 * if a required view is missing or has the wrong type. Both click handlers are wrapped in
 * ButterKnife's debouncing listener, so quick repeat taps are dropped. unbind detaches the two
 * listeners and drops the held references. It must run at most once, because the fields are null
 * afterwards.
 */
package com.torbenia.wwdz.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.GoodsNumberView;
import com.torbenia.wwdz.view.base.Button_;

public class ProductSkuDialogUnbinder<T extends ProductSkuDialog> implements Unbinder {
    private View bargainingView;
    private View closeView;
    public ProductSkuDialogUnbinder(final T target, Finder finder, Object source) {
        target.bargainingTv = finder.findRequiredViewAsType(source, 2131297680, "field 'bargainingTv'", Button_.class);
        target.price_stock = finder.findRequiredViewAsType(source, 2131299804, "field 'price_stock'", GoodsNumberView.class);
        target.closeIm=finder.findRequiredViewAsType(source, R.id.close_tab, "field 'closeIm'", ImageView.class);
        target.im_goods=finder.findRequiredViewAsType(source, R.id.im_goods, "field 'im_goods'", ImageView.class);
        target.tv_price=finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_goods_purchase_limit=finder.findRequiredViewAsType(source, R.id.tv_goods_purchase_limit, "field 'tv_goods_purchase_limit'", TextView.class);
        // The clickable views are kept in this object because unbind needs them after binding.
        bargainingView = target.bargainingTv;
        bargainingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Both listeners pass the clicked view, so onViewClicked must tell the two apart
                // by the view it receives.
                target.onViewClicked(view);
            }
        });
        closeView = target.closeIm;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }
    @Override
    public void unbind() {
        bargainingView.setOnClickListener(null);
        bargainingView=null;
        closeView.setOnClickListener(null);
        closeView=null;
    }
}
