/*
 * Holds a same-goods card in the static-sales feed. create inflates a fixed layout and the
 * constructor binds the card view with ButterKnife. setData then passes the item's detail to that
 * card, but only when the detail is a StaticSaleGoodsFeedItemModel.
 */
package com.torbenia.wwdz.ui.feed;

import android.view.ViewGroup;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.ui.home.model.StaticSaleGoodsFeedItemModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods.StaticSaleSameGoodsFeedView;

public class WwdzStaticSalesSameGoodsViewHolder extends BaseRViewHolder<VIPSelectedFeedBaseModel> {

    @BindView(2131300570)
    StaticSaleSameGoodsFeedView staticSaleSameGoodsFeedView;

    public WwdzStaticSalesSameGoodsViewHolder(ViewGroup parent, int res) {
        super(parent, res);
        // Binding has to come after super, because the super constructor is what sets itemView.
        ButterKnife.bind(this, itemView);
    }

    public static WwdzStaticSalesSameGoodsViewHolder create(ViewGroup parent) {
        return new WwdzStaticSalesSameGoodsViewHolder(parent, 2131493867);
    }

    @Override
    public void setData(VIPSelectedFeedBaseModel data) {
        super.setData(data);
        // Any exception thrown while the card is filled is printed and swallowed, so one bad item
        // does not take down the list.
        try {
            if (data != null && data.getDetail() != null && data.getDetail() instanceof StaticSaleGoodsFeedItemModel) {
                staticSaleSameGoodsFeedView.setData((StaticSaleGoodsFeedItemModel) data.getDetail());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
