/*
 * Feed holder for a collection card. The constructor has ButterKnife fill mFeedView from the
 * inflated item, and setData passes a StaticSaleGoodsFeedItemModel detail to that view. create
 * builds the holder with the standard collection layout.
 */
package com.torbenia.wwdz.ui.feed;

import android.view.ViewGroup;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.ui.home.model.StaticSaleGoodsFeedItemModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods.StaticSaleCollectionFeedView;

/**
 * 集合类型 item
 */
public class WwdzStaticSalesCollectionViewHolder extends BaseRViewHolder<VIPSelectedFeedBaseModel> {

    /**
     * Filled by ButterKnife.bind in the constructor, using the numeric id in the annotation; any
     * layout given to the public constructor must contain that view.
     */
    @BindView(2131297319)
    StaticSaleCollectionFeedView mFeedView;

    public static WwdzStaticSalesCollectionViewHolder create(ViewGroup parent) {
        return new WwdzStaticSalesCollectionViewHolder(parent, R.layout.item_feed_statis_sale_collection);
    }

    public WwdzStaticSalesCollectionViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(VIPSelectedFeedBaseModel model) {
        // Runs before the null check, so the base class receives the model even when it is null.
        super.setData(model);
        // A null model or detail returns early, and the card keeps its previous content.
        if (model == null || model.getDetail() == null) {
            return;
        }
        try {
            if (model.getDetail() instanceof StaticSaleGoodsFeedItemModel) {
                mFeedView.setData((StaticSaleGoodsFeedItemModel) model.getDetail());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置是否固定卡片高度
     */
    public void setFixedCardHeight(boolean fixedCardHeight) {
        // Delegates to the bound view, so this only works after the constructor has run
        // ButterKnife.bind.
        this.mFeedView.setFixedCardHeight(fixedCardHeight);
    }
}
