/*
 * Binds auction goods cards. Each card shows the title, the start price and markup range with a ¥
 * prefix, a blurred image, an optional mystery box section, type tags, service text as HTML and a
 * row of operation buttons. Clicks on those buttons and on the mystery box area go to one
 * listener, together with the bound model. A null listener means those clicks are ignored.
 */
package com.torbenia.wwdz.ui.live.blindshoot.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.blindshoot.model.BlindBoxGoodsModel;
import com.torbenia.wwdz.ui.live.blindshoot.view.BlindBoxBottomListView;
import com.torbenia.wwdz.ui.live.blindshoot.view.LiveGoodsTitleTagListView;
import com.torbenia.wwdz.ui.live.goodsmanager.model.QueryResult;
import com.torbenia.wwdz.ui.live.userroomv2.view.AuctionBottomMysteryBoxView;
import com.torbenia.wwdz.ui.live.utils.LiveUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.util.ViewUtils;

public class BlindBoxGoodsAdapter extends BaseRecyclerArrayAdapter<BlindBoxGoodsModel> {

    private GoodsClickListener listener;

    public BlindBoxGoodsAdapter(Context context, RecyclerArrayAdapter.OnMoreListener moreListener) {
        super(context, moreListener);
    }

    @Override
    public BaseViewHolder<BlindBoxGoodsModel> OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(parent);
    }

    public void setListener(GoodsClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each optional section is shown or hidden on every bind, because a recycled holder keeps
     * whatever state the row before it left.
     */
    class GoodsViewHolder extends BaseRViewHolder<BlindBoxGoodsModel> {

        private final ImageView imageView;
        private final LiveGoodsTitleTagListView tagListView;
        private final TextView titleView, priceView, markupView, serviceView;
        private final BlindBoxBottomListView bottomListView;
        private final AuctionBottomMysteryBoxView mysteryBoxView;

        GoodsViewHolder(ViewGroup parent) {
            super(parent, R.layout.blind_shoot_item_goods);

            imageView = $(R.id.iv_goods_img);
            tagListView = $(R.id.lgttlv);
            titleView = $(R.id.tv_goods_title);
            priceView = $(R.id.tv_goods_price);
            markupView = $(R.id.tv_markup_range);
            serviceView = $(R.id.tv_service);
            bottomListView = $(R.id.bblv);
            mysteryBoxView = $(R.id.amb_mystery_view);
        }

        @Override
        public void setData(BlindBoxGoodsModel data) {
            titleView.setText(data.getTitle());
            // The ¥ sign is added here, so the model's price and markup strings are expected
            // without it.
            priceView.setText("¥" + data.getStartPriceStr());
            markupView.setText("¥" + data.getMarkupRangeStr());

            ImageLoader.RequestBuilder builder =
                    ImageLoader.RequestBuilder.fromContextUrl(imageView.getContext(), data.getImage());
            builder.setSkipMemoryCache(true);
            builder.setBlurRadius(ScreenUtils2.dpToPx(imageView.getContext(), 4.0F));
            ImageLoader.load(builder.build(), imageView);

            // With mystery box info present, the view is set up with fixed style and type values
            // and bound. It is shown only when the item list has at least one entry, so an empty
            // list hides it even though it was bound.
            if (data.getMysteryBoxInfo() != null) {
                mysteryBoxView.setStyle(0);
                mysteryBoxView.setBlindShotType(1);
                mysteryBoxView.bindData(data.getMysteryBoxInfo());
                ViewUtils.setVisible(mysteryBoxView, data.getMysteryBoxInfo().getMysteryBoxItemList() != null
                        && data.getMysteryBoxInfo().getMysteryBoxItemList().size() > 0);
            } else {
                // Hiding it here stops a recycled holder from showing the previous goods' mystery
                // box.
                ViewUtils.setVisible(mysteryBoxView,false);
            }

            // Tags are passed on only when the list is non-empty; otherwise the view is GONE and
            // takes no layout space.
            if (data.getItemTypeTagList() != null && data.getItemTypeTagList().size() > 0) {
                tagListView.setTagListData(data.getItemTypeTagList());
                tagListView.setVisibility(View.VISIBLE);
            } else {
                tagListView.setVisibility(View.GONE);
            }

            // The service metas are turned into one string, with "" passed as the extra argument,
            // and set as HTML.
            String serviceText = LiveUtil.getServiceMetaText(data.getServiceMetas(), "");
            TextFormatUtils.setHtmlText(serviceView, serviceText);
            bottomListView.setBottomListData(data.getItemOprButtonList());
            // Both click handlers are rebound on every bind so they report the goods now shown.
            bottomListView.setOnBlindBoxBottomClickInterface(itemOprBtn -> onBottomButtonClick(data, itemOprBtn));
            mysteryBoxView.setOnClickBtnListener(() -> onMysteryAreaClick(data));
        }

        /**
         * Passes the goods together with the operation button that was tapped, so one listener can
         * serve every button type.
         */
        private void onBottomButtonClick(BlindBoxGoodsModel data, QueryResult.ItemData.ItemOprBtn itemOprBtn) {
            if (listener != null) {
                listener.onButtonClick(data, itemOprBtn);
            }
        }

        private void onMysteryAreaClick(BlindBoxGoodsModel data) {
            if (listener != null) {
                listener.onMysteryBoxClick(data);
            }
        }
    }

    public interface GoodsClickListener {

        void onButtonClick(BlindBoxGoodsModel model, QueryResult.ItemData.ItemOprBtn itemOprBtn);

        void onMysteryBoxClick(BlindBoxGoodsModel data);
    }
}
