/*
 * Fills the views of a Promotion212GoodsSelectAdapter.ViewHolder from its item view while the
 * binder is being constructed, so the holder can use them right after binding. Each lookup is
 * required and typed, so a missing id or a view of another class stops construction. The name and
 * divider ids come from com.example.modelcommon.R and all others from the app's R, so the item
 * layout has to carry ids from both.
 */
package com.torbenia.wwdz.ui.promotion.promotionGoodsSelect;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class Promotion212GoodsSelectAdapterViewHolderBinder<T extends Promotion212GoodsSelectAdapter.ViewHolder> implements Unbinder {

    public Promotion212GoodsSelectAdapterViewHolderBinder(T target, Finder finder, Object source) {
        target.viewItem = finder.findRequiredViewAsType(source, R.id.view_item, "field 'viewItem'", View.class);
        target.ivGoods = finder.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
        target.tvName = finder.findRequiredViewAsType(source, com.example.modelcommon.R.id.tv_name, "field 'tvName'", TextView.class);
        // Valuation price, current price and deadline each have a value view here and a matching
        // text_ label view bound further down.
        target.mValuationPrice = finder.findRequiredViewAsType(source, R.id.tv_valuation_price, "field 'mValuationPrice'", AppCompatTextView.class);
        target.mCurrentPrice = finder.findRequiredViewAsType(source, R.id.current_price, "field 'mCurrentPrice'", AppCompatTextView.class);
        target.mDeadLineTime = finder.findRequiredViewAsType(source, R.id.deadline_time, "field 'mDeadLineTime'", AppCompatTextView.class);
        target.cbSelect = finder.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
        target.viewDivider = finder.findRequiredViewAsType(source, com.example.modelcommon.R.id.view_divider, "field 'viewDivider'", View.class);
        target.mCurrentPriceText = finder.findRequiredViewAsType(source, R.id.text_current_price, "field 'mCurrentPriceText'", AppCompatTextView.class);
        target.mEditTv = finder.findRequiredViewAsType(source, R.id.tv_edit, "field 'mEditTv'", AppCompatTextView.class);
        target.mValuationPriceText = finder.findRequiredViewAsType(source, R.id.text_valuation_price, "field 'mValuationPriceText'", AppCompatTextView.class);
        target.mDeadLineTimeText = finder.findRequiredViewAsType(source, R.id.text_deadline_time, "field 'mDeadLineTimeText'", AppCompatTextView.class);
    }

    /**
     * Leaves every assigned field in place.
     */
    @Override
    public void unbind() {
    }
}
