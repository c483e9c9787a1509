/*
 * Lists the payment methods that together make up a combined payment, one row each, showing the
 * method description and its amount followed by 元. The caller supplies the layout and the list.
 * The title id comes from the androidx.media R class and desc from the common module's R, so the
 * layout must use those ids.
 */
package com.torbenia.wwdz.ui.player.adapter;

import androidx.annotation.Nullable;
import androidx.media.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torbenia.wwdz.ui.player.model.SellerBalanceDetailModel;

import java.util.List;

public class CombinationPayAdapter extends BaseQuickAdapter<SellerBalanceDetailModel.ItemCombinationpay, BaseViewHolder> {

    public CombinationPayAdapter(int layoutResId, @Nullable List<SellerBalanceDetailModel.ItemCombinationpay> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SellerBalanceDetailModel.ItemCombinationpay item) {
        holder.setText(R.id.title, item.getPayMethodDesc());
        // The amount is inserted unchanged; for example, money "30.00" shows "30.00元".
        holder.setText(com.example.modelcommon.R.id.desc, String.format("%s元", item.getMoney()));
    }
}
