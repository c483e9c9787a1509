/*
 * Passes a feed card entirely to one VIPSelectedGoodsFeedView and exposes that same view as the
 * holder's playable item through FeedListPlayable. setData hands the view the detail model when it
 * is a VIPSelectedGoodsFeedItemModel. Feedback and long-click events from the view are forwarded
 * to listeners set on the holder, together with the holder's data position. Height and layout
 * options are passed straight through to the view.
 */
package com.torbenia.wwdz.ui.feed;

import android.view.ViewGroup;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.ui.home.holder.FeedListPlayable;
import com.torbenia.wwdz.ui.home.model.VIPSelectedFeedBaseModel;
import com.torbenia.wwdz.ui.home.model.VIPSelectedGoodsFeedItemModel;
import com.torbenia.wwdz.ui.home.view.IFeedListPlayItemView;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods.ItemClickListener;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods.ItemLongClickListener;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.card.goods.VIPSelectedGoodsFeedView;

public class WwdzCutPriceViewHolder extends BaseRViewHolder<VIPSelectedFeedBaseModel> implements FeedListPlayable {
    private ItemClickListener feedbackListener;
    private ItemLongClickListener longClickListener;
    @BindView(2131303654)
    VIPSelectedGoodsFeedView vipSelectedGoodsFeedView;

    /**
     * The position the view reports is not used; the listener receives getDataPosition() instead.
     */
    private void onFeedbackClick(int position) {
        // With no listener set, the event is dropped.
        if (feedbackListener != null) {
            feedbackListener.onItemClick(getDataPosition());
        }
    }

    private void onItemLongClick(int position) {
        if (longClickListener != null) {
            longClickListener.onLongClick(getDataPosition());
        }
    }

    public static WwdzCutPriceViewHolder create(ViewGroup viewGroup) {
        return new WwdzCutPriceViewHolder(viewGroup, 2131493629);
    }

    @Override
    public IFeedListPlayItemView getPlayItemView() {
        return vipSelectedGoodsFeedView;
    }

    @Override
    public void setData(VIPSelectedFeedBaseModel modelBase) {
        // Runs even for a null model, before the null check below.
        super.setData(modelBase);
        if (modelBase != null) {
            try {
                // Details of any other type leave the view as it was.
                if (modelBase.getDetail() != null && (modelBase.getDetail() instanceof VIPSelectedGoodsFeedItemModel)) {
                    // Registered again on each bind. The lambdas look up the holder's listener
                    // fields when an event fires, so a listener set later still receives it.
                    vipSelectedGoodsFeedView.setOnFeedbackListener(i -> onFeedbackClick(i));
                    vipSelectedGoodsFeedView.setOnAdapterLongClickListener(i -> onItemLongClick(i));
                    vipSelectedGoodsFeedView.setData((VIPSelectedGoodsFeedItemModel) modelBase.getDetail());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setFitNewGoodsDetail(boolean fitNewGoodsDetail) {
        vipSelectedGoodsFeedView.setFitNewGoodsDetail(fitNewGoodsDetail);
    }

    public WwdzCutPriceViewHolder(ViewGroup viewGroup, int layoutId) {
        super(viewGroup, layoutId);
        // Must run before create's caller or the setters use vipSelectedGoodsFeedView, which is
        // null until bound.
        ButterKnife.bind(this, this.itemView);
    }

    public void setFixedCardHeight(boolean fixedCardHeight) {
        vipSelectedGoodsFeedView.setFixedCardHeight(fixedCardHeight);
    }

    public void setLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.longClickListener = itemLongClickListener;
    }

    public void setFeedbackListener(ItemClickListener itemClickListener) {
        this.feedbackListener = itemClickListener;
    }
}
