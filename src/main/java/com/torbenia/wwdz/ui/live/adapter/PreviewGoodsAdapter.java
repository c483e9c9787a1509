/*
 * Lists preview goods for a live room; each row shows a rounded image, a title, a price and,
 * unless the goods type is 6, a start time. The blur background view carries transition data under
 * a name built from the image URL. Tapping the image opens a full-size preview through
 * MediaPickUtil that animates from that view. The holder keeps the last bound goods so that its
 * click handler, set once in the constructor, acts on the current row.
 */
package com.torbenia.wwdz.ui.live.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.android.mediaselect.preview.model.TransitionExtendData;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.model.PreviewLiveGoods;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.MediaPickUtil;

public class PreviewGoodsAdapter extends BaseRecyclerArrayAdapter<PreviewLiveGoods.Goods> {

    public PreviewGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<PreviewLiveGoods.Goods> OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PreviewGoodsViewHolder(parent);
    }

    /**
     * Static, so it holds no reference to the adapter; everything it uses comes from the bound
     * goods and its own context.
     */
    private static class PreviewGoodsViewHolder extends BaseRViewHolder<PreviewLiveGoods.Goods> implements View.OnClickListener {

        ImageView image = $(R.id.iv_preview_image);
        ImageView blurBackground = $(R.id.iv_blur_bg);
        TextView startTimeText = $(R.id.tv_preview_start_time);
        TextView titleText = $(R.id.tv_preview_title);
        TextView priceText = $(R.id.tv_preview_price);
        TextView timeLabel = $(R.id.tv_time_label);
        /**
         * The last bound goods, read by onClick; it is null after a null item was bound.
         */
        PreviewLiveGoods.Goods goods;

        PreviewGoodsViewHolder(ViewGroup parent) {
            super(parent, R.layout.layout_item_preview_live_goods);
            // The click listener is set once here rather than on each bind, which is why the
            // current goods is kept in a field.
            image.setOnClickListener(this);
        }

        @Override
        public void setData(PreviewLiveGoods.Goods goods) {
            super.setData(goods);
            this.goods = goods;
            // For a null item the views keep the previous bind's content, but goods is already
            // null, so a tap on the image does nothing.
            if (goods == null){
                return;
            }
            // The same pixel radius rounds the loaded image and is stored in the transition data.
            int radius = CommonUtil.dp2px(2F);
            try {
                ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(
                        getContext(), goods.getImage());
                builder.setPlaceholderRes(R.drawable.live_default_sign_bg1);
                builder.setRadiusPx(radius);
                builder.setSkipMemoryCache(true);
                ImageLoader.load(builder.build(), image);
                // Index 0 is used both here and in onClick, so both compute the same transition
                // name for the same image URL.
                String transitionName = TransitionHelper.getTransitionName(goods.getImage(), 0);
                TransitionHelper.bindTransitionData(blurBackground, transitionName, new TransitionExtendData().setRadius(radius));

                titleText.setText(goods.getTitle());
                // Type 6 hides the time label and start time and shows the sale price; every other
                // type shows both and uses the start price. Visibility is set in both branches, so
                // a recycled row never keeps the previous row's state.
                if (goods.getType() == 6) {
                    ViewUtils.setVisible(timeLabel, false);
                    ViewUtils.setVisible(startTimeText, false);
                    priceText.setText(goods.getSalePrice());
                } else {
                    ViewUtils.setVisible(timeLabel, true);
                    ViewUtils.setVisible(startTimeText, true);
                    startTimeText.setText(goods.getPlanStartTimeStr());
                    priceText.setText(goods.getStartPrice());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            // Quick repeated taps are dropped before anything else is checked.
            if(ClickFilter.isQuickClick()){
                return;
            }
            if (v.getId() == R.id.iv_preview_image){
                if (goods != null && ValueUtils.isNotEmptyText(goods.getImage())){
                    // The context is cast to Activity, so this holder must sit in a view tree
                    // whose context is an Activity. The image's current width is passed along with
                    // the shared view and its transition name.
                    MediaPickUtil.previewImageUrlWithTransition(
                            (Activity)getContext(),
                            goods.getImage(),
                            image.getWidth(),
                            Pair.create(blurBackground, TransitionHelper.getTransitionName(goods.getImage(), 0))
                    );
                }
            }
        }
    }
}
