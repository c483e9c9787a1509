/*
 * Shows mystery-box goods as cards with an image, an optional label image, a title, a price and a
 * probability percentage. BaseRecyclerArrayAdapter asks OnCreateViewHolder for a holder and then
 * calls the holder's setData for each item. Each GoodsHolder sets fonts and rounded-corner
 * clipping once when it is created, while setData resizes the image and fills the views on every
 * bind.
 */
package com.torbenia.wwdz.ui.live.userroomv2.adapter;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.model.LiveMysteryBoxGoodsModel;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ScreenUtils2;

public class LiveBlindShotGoodsAdapter extends BaseRecyclerArrayAdapter<LiveMysteryBoxGoodsModel> {

    public LiveBlindShotGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, so every item gets the same card holder.
        return new GoodsHolder(parent);
    }

    static class GoodsHolder extends BaseViewHolder<LiveMysteryBoxGoodsModel>{

        private final ConstraintLayout container;
        private final TextView desc;
        private final TextView price;
        private final TextView probability;

        private final ImageView image;
        private final ImageView imageLabel;

        public GoodsHolder(ViewGroup parent) {
            super(parent, R.layout.wwdz_item_live_blind_shot_goods);
            container = (ConstraintLayout) $(R.id.csl_container);
            desc = (TextView) $(R.id.tv_desc);
            price = (TextView) $(R.id.tv_price);
            probability = (TextView) $(R.id.tv_probability);
            image = (ImageView) $(R.id.iv_image);
            imageLabel = (ImageView) $(R.id.iv_image_label);

            // The typeface is applied once per holder because it never changes between binds.
            Typeface typeface = ViewUtil.getBrownRegularTypeface();
            probability.setTypeface(typeface);
            price.setTypeface(typeface);

            // The outline is recomputed from the view's current width and height with a 6 dp
            // corner radius, and clipToOutline makes the card's children follow the rounded shape.
            // Any exception is printed, and the card is then left unclipped.
            try {
                container.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0,0, view.getWidth(), view.getHeight(), ScreenUtils2.dp2px(6.0F));
                    }
                });
                container.setClipToOutline(true);
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void setData(LiveMysteryBoxGoodsModel data) {
            // The image height is half of the screen width minus 25 dp, using integer division.
            // For example, a 1080 px screen at density 3 gives (1080 - 75) / 2 = 502 px. Only the
            // height is set; the width comes from the layout.
            int maxWidth = (ScreenUtils2.getRealScreenWidth(getContext()) - ViewUtil.dpToPx(25.0F)) / 2;
            ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
            layoutParams.height = maxWidth;
            image.setLayoutParams(layoutParams);

            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getImage());
            // If loading fails, the square placeholder drawable is shown instead.
            requestBuilder.setErrorRes(R.drawable.wwdz_ic_place_holder_square);
            ImageLoader.load(requestBuilder.build(), image);

            if (ValueUtils.isNotEmptyText(data.getImageLabel())){
                imageLabel.setVisibility(View.VISIBLE);
                ImageLoader.RequestBuilder requestBuilder2 = ImageLoader.RequestBuilder.fromContextUrl(getContext(), data.getImageLabel());
                requestBuilder2.clearPlaceholderAndError();
                ImageLoader.load(requestBuilder2.build(), imageLabel);
            } else {
                // GONE frees the label's space, and clearing the drawable keeps a recycled holder
                // from showing a stale label.
                imageLabel.setVisibility(View.GONE);
                imageLabel.setImageDrawable(null);
            }

            desc.setText(data.getTitle());
            ValueUtils.setPriceSpansSized(price, data.getPriceValue(), 12, 16);
            // Shows the model's probability value followed by a percent sign.
            probability.setText(data.getProbability() + "%");
        }
    }
}
