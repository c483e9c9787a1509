/*
 * Binds a goods reward row: the shared fields through the base class, then the name, the market
 * price and a rounded image of the reward.
 */
package com.torbenia.wwdz.ui.live.signin.record;

import android.view.ViewGroup;
import android.widget.TextView;

import com.luck.picture.lib.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.signin.model.SignInRewardRecord;
import com.torbenia.wwdz.view.RoundedImageView;

public class SignRecordGoodsViewHolder extends BaseSignRecordViewHolder {
    private final RoundedImageView rewardImage;
    private final TextView nameText;
    private final TextView priceText;

    public SignRecordGoodsViewHolder(ViewGroup pParent, int pRes) {
        super(pParent, pRes);
        rewardImage = $(com.torbenia.wwdz.R.id.goods_image);
        nameText = $(com.torbenia.wwdz.R.id.goods_name);
        priceText = $(com.torbenia.wwdz.R.id.price);
    }

    @Override
    public void setData(SignInRewardRecord data) {
        super.setData(data);
        bindRecord(data);
    }

    @Override
    public void bindRecord(SignInRewardRecord record) {
        super.bindRecord(record);
        nameText.setText(record.getRewardName());
        // The market price string is shown as given, with no formatting, unlike the coupon
        // discount.
        priceText.setText(record.getRewardMarketPrice());
        // dimen_4dp comes from com.luck.picture.lib.R, the R imported in this file. The view ids
        // and the placeholder come from com.torbenia.wwdz.R.
        rewardImage.setCornerRadius(4,
                getContext().getResources().getDimension(R.dimen.dimen_4dp));
        // Builds the request from the holder's context and the record's image URL. A white
        // placeholder shows until the image loads, and the memory cache is skipped, so the image
        // is not served from the in-memory cache.
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(
                getContext(), record.getRewardImageUrl());
        builder.setPlaceholderRes(com.torbenia.wwdz.R.drawable.bg_default_white);
        builder.setSkipMemoryCache(true);
        ImageLoader.load(builder.build(),rewardImage);
    }
}
