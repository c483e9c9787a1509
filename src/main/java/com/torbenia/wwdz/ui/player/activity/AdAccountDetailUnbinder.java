/*
 * Butter Knife unbinder for AdAccountDetailActivity. The constructor resolves sixteen views from
 * source through the Finder and stores each one in the matching field of the target: three as
 * plain View, one as EmptyView and the rest as TextView. No listeners are attached, so unbind has
 * nothing to release and leaves the fields set.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.EmptyView;

/**
 * T may be any subclass of the activity, so the same unbinder fills the inherited fields of
 * subclasses.
 */
public class AdAccountDetailUnbinder<T extends AdAccountDetailActivity> implements Unbinder {

    /**
     * findRequiredViewAsType throws if an id is absent from source or the view is of another type,
     * and the quoted field name appears in that error. A layout that drops one of these ids
     * therefore fails here, at bind time, not later when the field is used.
     */
    public AdAccountDetailUnbinder(T target, Finder finder, Object source) {


        target.mTextIncomePrice = finder.findRequiredViewAsType(source, R.id.text_income_price, "field 'mTextIncomePrice'", TextView.class);
        target.mTextStatus = finder.findRequiredViewAsType(source, R.id.text_status, "field 'mTextStatus'", TextView.class);
        target.mTextDealType = finder.findRequiredViewAsType(source, R.id.text_deal_type, "field 'mTextDealType'", TextView.class);
        target.mTextDealSerialNumber = finder.findRequiredViewAsType(source, R.id.text_deal_serial_number, "field 'mTextDealSerialNumber'", TextView.class);
        target.mTextMark = finder.findRequiredViewAsType(source, R.id.text_mark, "field 'mTextMark'", TextView.class);
        target.mLayoutMark = finder.findRequiredViewAsType(source, R.id.layout_mark, "field 'mLayoutMark'", View.class);
        target.mTextDealStatus = finder.findRequiredViewAsType(source, R.id.text_deal_status, "field 'mTextDealStatus'", TextView.class);
        target.mTextDealTime = finder.findRequiredViewAsType(source, R.id.text_deal_time, "field 'mTextDealTime'", TextView.class);
        target.mTextCopyDealSerialNumber = finder.findRequiredViewAsType(source, R.id.text_copy_deal_serial_number, "field 'mTextCopyDealSerialNumber'", TextView.class);
        target.mEmptyView = finder.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", EmptyView.class);
        target.mTextTradeNo = finder.findRequiredViewAsType(source, R.id.text_trade_no, "field 'mTextTradeNo'", TextView.class);
        target.mTextCopyTradeNo = finder.findRequiredViewAsType(source, R.id.text_copy_trade_no, "field 'mTextCopyTradeNo'", TextView.class);
        target.mLayoutTradeNo = finder.findRequiredViewAsType(source, R.id.layout_trade_no, "field 'mLayoutTradeNo'", View.class);
        target.mTextIncomeText = finder.findRequiredViewAsType(source, R.id.text_income_text, "field 'mTextIncomeText'", TextView.class);
        target.mLayoutPayMethod = finder.findRequiredViewAsType(source, R.id.layout_pay_method, "field 'mLayoutPayMethod'", View.class);
        target.mTextPayMethod = finder.findRequiredViewAsType(source, R.id.text_pay_method, "field 'mTextPayMethod'", TextView.class);
    }

    /**
     * Empty because the constructor keeps no references of its own and registers no listeners.
     */
    @Override
    public void unbind() {
    }
}
