/*
 * Shows a live entry inside a feed: a blurred goods image, then either an auction-info line or a
 * price row, chosen by the model's type. setData shows one block and hides the other, so a view
 * reused for a different type shows only the block for its current model.
 */
package com.torbenia.wwdz.ui.home.view.live;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.live.model.LiveRoomItemModel;
import com.torbenia.wwdz.util.ViewUtil;

/**
 * FeedList中直播内容View
 */
public class LiveItemView extends RelativeLayout {
    @BindView(2131298271)
    LinearLayout llGoodsInfo;

    @BindView(2131298272)
    ImageView ivGoodsImg;

    @BindView(2131301577)
    TextView tvAuctionInfo;

    @BindView(2131300883)
    TextView tvGoodsPrice;

    @BindView(2131300884)
    TextView tvGoodsSymbol;

    public LiveItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // The layout is attached to this view, and ButterKnife then binds using this view as the
        // search root.
        inflate(getContext(), 2131494593, this);
        ButterKnife.bind(this);
    }

    public void setData(LiveRoomItemModel model) {
        // A null model, or any call that throws, is printed and swallowed, leaving the previous
        // content and visibility in place.
        try {
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getImage());
            requestBuilder.setBlurRadius(ViewUtil.dpToPx(2.0F));
            requestBuilder.setSkipMemoryCache(true);
            ImageLoader.load(requestBuilder.build(),ivGoodsImg);

            // Type 7 shows only the auction line with its typeface. Every other type shows the
            // price row with the sale price text, with the symbol and the price in the same
            // typeface.
            if (model.getType() == 7) {
                //动拍
                tvAuctionInfo.setVisibility(VISIBLE);
                llGoodsInfo.setVisibility(GONE);
                tvAuctionInfo.setTypeface(ViewUtil.getBrownRegularTypeface());
            } else {
                tvAuctionInfo.setVisibility(GONE);
                llGoodsInfo.setVisibility(VISIBLE);
                tvGoodsPrice.setText(model.getSalePriceStr());
                tvGoodsSymbol.setTypeface(ViewUtil.getBrownRegularTypeface());
                tvGoodsPrice.setTypeface(ViewUtil.getBrownRegularTypeface());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LiveItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
