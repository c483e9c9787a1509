/*
 * Feed holder for a single goods card. It binds a StaticSaleGoodsFeedView through ButterKnife and
 * passes StaticSaleGoodsFeedItemModel details to it. Long clicks on that view go to an optional
 * ItemLongClickListener, which receives the holder's own data position.
 */
package com.torbenia.wwdz.ui.feed;

import android.view.ViewGroup;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.ui.home.model.StaticSaleGoodsFeedItemModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods.ItemLongClickListener;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods.StaticSaleGoodsFeedView;

public class WwdzStaticSalesGoodsViewHolder extends BaseRViewHolder<VIPSelectedFeedBaseModel> {

    /**
     * Stays null until setLongClickListener is called, and long clicks before then are dropped.
     */
    private ItemLongClickListener listener;

    public WwdzStaticSalesGoodsViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Declared after the constructor, but ButterKnife.bind in the constructor still fills it,
     * because field order does not affect binding.
     */
    @BindView(2131300569)
    StaticSaleGoodsFeedView staticSalesGoodsFeedView;

    /**
     * The position passed in by the feed view is not used; the listener receives the holder's
     * getDataPosition() at the moment of the click.
     */
    private void onItemLongClick(int position) {
        if(listener != null) {
            listener.onLongClick(getDataPosition());
        }
    }

    public static WwdzStaticSalesGoodsViewHolder create(ViewGroup parent) {
        return new WwdzStaticSalesGoodsViewHolder(parent, R.layout.item_feed_statis_sale);
    }

    @Override
    public void setData(VIPSelectedFeedBaseModel model) {
        super.setData(model);
        if (model == null || model.getDetail() == null) {
            return;
        }
        try {
            if (model.getDetail() instanceof StaticSaleGoodsFeedItemModel) {
                // The callback is installed on every bind, before setData, so a recycled view
                // always reports through this holder.
                staticSalesGoodsFeedView.setOnAdapterLongClickListener(this::onItemLongClick);
                staticSalesGoodsFeedView.setData((StaticSaleGoodsFeedItemModel) model.getDetail());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置是否固定卡片高度
     */
    public void setFixedCardHeight(boolean fixedCardHeight) {
        this.staticSalesGoodsFeedView.setFixedCardHeight(fixedCardHeight);
    }

    /**
     * 设置是否展示反馈icon
     */
    public void setShowFeedbackIcon(boolean show) {
        this.staticSalesGoodsFeedView.setShowFeedbackIcon(show);
    }

    /**
     * The field is read at click time, so a new listener takes effect on the next long click
     * without rebinding.
     */
    public void setLongClickListener(ItemLongClickListener listener) {
        this.listener = listener;
    }
}
