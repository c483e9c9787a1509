/*
 * Shows waiting mystery-box goods as tiles with an image, an optional label image and a
 * probability percentage, with BaseQuickAdapter calling convert for each model in the list. Both
 * images skip the memory cache and have no placeholder or error image, and unlike the wait-image
 * adapter they are not blurred. The probability text uses one typeface, fetched once in the
 * constructor.
 */
package com.torbenia.wwdz.ui.live.userroomv2.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.model.LiveMysteryBoxGoodsModel;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.List;

public class LiveCardWaitBlindShotAdapter extends BaseQuickAdapter<LiveMysteryBoxGoodsModel, BaseViewHolder> {

    /**
     * Fetched once in the constructor and reused for every bind.
     */
    private Typeface typeface = null;

    public LiveCardWaitBlindShotAdapter(List<LiveMysteryBoxGoodsModel> list) {
        super(R.layout.wwdz_item_live_card_blind_shoot_goods, list);
        typeface = ViewUtil.getBrownRegularTypeface();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LiveMysteryBoxGoodsModel blindBoxGoodsModel) {
        ImageView image = holder.getView(R.id.iv_image);
        ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(mContext, blindBoxGoodsModel.getImage());
        requestBuilder.clearPlaceholderAndError();
        requestBuilder.setSkipMemoryCache(true);
        ImageLoader.load(requestBuilder.build(), image);

        ImageView imageLabel = holder.getView(R.id.iv_label);
        // Without a label URL the view is hidden with GONE and cleared, so a recycled holder does
        // not keep a label from another item.
        if (ValueUtils.isNotEmptyText(blindBoxGoodsModel.getImageLabel())){
            imageLabel.setVisibility(View.VISIBLE);
            ImageLoader.RequestBuilder requestBuilder2 = ImageLoader.RequestBuilder.fromContextUrl(mContext, blindBoxGoodsModel.getImageLabel());
            requestBuilder2.clearPlaceholderAndError();
            requestBuilder2.setSkipMemoryCache(true);
            ImageLoader.load(requestBuilder2.build(), imageLabel);
        } else {
            imageLabel.setVisibility(View.GONE);
            imageLabel.setImageDrawable(null);
        }

        // The probability value gets a percent sign appended, and the typeface is set on every
        // bind because holders are reused.
        holder.setText(R.id.tv_probability, blindBoxGoodsModel.getProbability() + "%");
        holder.setTypeface(R.id.tv_probability, typeface);
    }
}
