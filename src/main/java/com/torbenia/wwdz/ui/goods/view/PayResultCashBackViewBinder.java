/*
 * Binds the cash-back icon, tips text and receive button of a PayResultCashBackView from the
 * source in its constructor; the snake_case field names match the ids, and unbind does nothing.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class PayResultCashBackViewBinder<T extends PayResultCashBackView> implements Unbinder {

    public PayResultCashBackViewBinder(T target, Finder finder, Object source) {
        target.iv_cash_back_icon = finder.findRequiredViewAsType(source, R.id.iv_cash_back_icon, "field 'iv_cash_back_icon'", ImageView.class);
        target.tv_cash_back_tips = finder.findRequiredViewAsType(source, R.id.tv_cash_back_tips, "field 'tv_cash_back_tips'", TextView.class);
        // The receive button is looked up as a TextView, so any TextView subclass under this id
        // passes.
        target.btn_receive_cash = finder.findRequiredViewAsType(source, R.id.btn_receive_cash, "field 'btn_receive_cash'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
