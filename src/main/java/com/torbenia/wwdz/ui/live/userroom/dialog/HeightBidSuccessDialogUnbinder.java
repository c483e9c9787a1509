/*
 * Binds a HeightBidSuccessDialog's goods image, name, price, pay button and unit views by id.
 * Clicks on the close view and on the pay button go to the dialog's onViewClicked through
 * debouncing listeners, and unbind later detaches both listeners.
 */
package com.torbenia.wwdz.ui.live.userroom.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class HeightBidSuccessDialogUnbinder<T extends HeightBidSuccessDialog> implements Unbinder {


    /**
     * Kept only so unbind can detach the listeners; the dialog's own view fields are never cleared
     * here.
     */
    private View closeView;
    private View payView;

    public HeightBidSuccessDialogUnbinder(final T target, Finder finder, Object source) {

        target.ivGoods = finder.findRequiredViewAsType(source, 2131298101, "field 'ivGoods'", ImageView.class);
        target.goodsName = finder.findRequiredViewAsType(source, 2131297507, "field 'goodsName'", TextView.class);
        target.tvPrice = finder.findRequiredViewAsType(source, 2131302259, "field 'tvPrice'", TextView.class);
        target.tvBtnPay = finder.findRequiredViewAsType(source, 2131301066, "field 'tvBtnPay'", TextView.class);
        target.tvUnit = finder.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);



        closeView = finder.findRequiredView(source, R.id.iv_close, "field '2131297947' and method 'click'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // Reuses the pay button found above instead of looking it up again, so both listeners
        // share one handler that must tell them apart by view id.
        payView = target.tvBtnPay;
        payView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

    }

    @Override
    public void unbind() {

        // The fields are nulled after detaching, so unbind must run at most once per instance.
        closeView.setOnClickListener(null);
        closeView = null;
        payView.setOnClickListener(null);
        payView = null;
    }
}
