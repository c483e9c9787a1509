/*
 * A card that shows one goods item with its image, bold title, yuan-formatted price and label. The
 * caller passes the model and the item to bind, which stores both and calls updateView. updateView
 * renders only when the model's view type is 5, and it can be called again later to redraw from
 * the stored pair. Exceptions are caught and printed, so a bad item leaves the card partly filled
 * rather than crashing.
 */
package com.torbenia.wwdz.ui.vipSelected;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.vipSelected.model.VIPSelectedLowPriceTofuGoodsModel;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.view.TrackView.TrackFrameLayout;

public class VIPSelectedLiveGoodsView extends TrackFrameLayout {

    @BindView(R.id.iv_goods_image)
    ImageView iv_goods_image;

    @BindView(R.id.tv_goods_name)
    TextView tv_goods_name;

    @BindView(R.id.tv_goods_price)
    TextView tv_goods_price;

    @BindView(R.id.tv_goods_label)
    TextView tv_goods_label;

    private VIPSelectedLowPriceTofuGoodsModel goodsModel;

    private VIPSelectedLowPriceTofuGoodsModel.ItemListBean goodsItem;

    public VIPSelectedLiveGoodsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VIPSelectedLiveGoodsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating must come before ButterKnife.bind so the @BindView fields can find the
        // inflated children.
        inflate(getContext(), R.layout.layout_vip_selected_live_goods, this);
        ButterKnife.bind(this);
        tv_goods_name.getPaint().setFakeBoldText(true);
        tv_goods_price.setTypeface(ViewUtil.getBrownRegularTypeface());
    }

    /**
     * The image is requested first, so if the item has no image the exception stops the method
     * before any text is set.
     */
    private void showItem() {
        try {
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), goodsItem.getImage().getUrl());
            requestBuilder.setPlaceholderRes(R.drawable.ph_square);
            // The memory cache is skipped, so each bind fetches the image through the loader's
            // other paths.
            requestBuilder.setSkipMemoryCache(true);
            ImageLoader.load(requestBuilder.build(), iv_goods_image);

            tv_goods_name.setText(goodsItem.getItemTitle());
            // The sale price string gets a "¥" prefix before toYuanSpan formats it.
            tv_goods_price.setText(TextFormatUtils.toYuanSpan("¥" + goodsItem.getSalePriceStr()));
            tv_goods_label.setText(goodsItem.getItemLabel());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateView() {
        try {
            // Before bind runs, goodsModel is null, and the resulting exception is caught, so
            // nothing is shown. Any view type other than 5 leaves the previous content in place.
            if (goodsModel.getViewType() == 5) {
                showItem();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bind(VIPSelectedLowPriceTofuGoodsModel goodsModel, VIPSelectedLowPriceTofuGoodsModel.ItemListBean goodsItem) {
        try {
            this.goodsModel = goodsModel;
            this.goodsItem = goodsItem;
            updateView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
