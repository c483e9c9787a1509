/*
 * Fills a shop showcase card from a GoodsDetailModel. It shows an optional name line, an optional
 * bottom title marked selected when displayStatus is "1", and up to three item images that each
 * open their own jump URL. A fixed placeholder image fills a fourth slot, and an item count is
 * shown. The three item slots are cleared before each fill, so a shorter list leaves no earlier
 * images or clicks behind, while a tap elsewhere on the card opens the model's jump URL.
 */
package com.torbenia.wwdz.ui.home.card;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.RoundedImageView;

public class ShopShowViewHolder extends BaseRViewHolder<GoodsDetailModel> {
    @BindView(2131302687)
    TextView tvShowName;
    @BindView(2131298232)
    ImageView ivItemLarge;
    @BindView(2131298246)
    RoundedImageView ivItemSmallFirst;
    @BindView(2131298247)
    ImageView ivItemSmallSecond;
    @BindView(2131298248)
    RoundedImageView ivItemSmallThird;
    @BindView(2131301746)
    TextView tvItemCount;
    @BindView(2131301052)
    TextView tvBottomTitle;

    @Override
    public void setData(GoodsDetailModel model) {
        // A null model returns before any view changes, so the holder keeps whatever an earlier
        // bind showed.
        if (model == null) return;
        if (!TextUtils.isEmpty(model.getName())) {
            tvShowName.setText(model.getName());
            tvShowName.setVisibility(View.VISIBLE);
        } else {
            // 隐藏标题行
            tvShowName.setVisibility(View.GONE);
        }
        // 橱窗底部文案
        if (!TextUtils.isEmpty(model.getBottomTitle())) {
            tvBottomTitle.setVisibility(View.VISIBLE);
            tvBottomTitle.setText(model.getBottomTitle());
            // 依据 displayStatus 设置选中状态
            tvBottomTitle.setSelected(TextUtils.equals("1", model.getDisplayStatus()));
        } else {
            tvBottomTitle.setVisibility(View.GONE);
        }
        // Items 0, 1 and 2 fill the large image and the two small images. A missing or null entry
        // leaves its slot empty.
        clearImage(ivItemLarge);
        clearImage(ivItemSmallFirst);
        clearImage(ivItemSmallSecond);
        // ivItemSmallThird is not among the cleared views. It receives the placeholder only when
        // the item list has entries; otherwise it keeps its earlier content.
        if (model.getItemList() != null && !model.getItemList().isEmpty()) {
            // 获取大图
            if (model.getItemList().size() >= 1 && model.getItemList().get(0) != null)
                bindImage(ivItemLarge, model.getItemList().get(0).getImage(), model.getItemList().get(0).getJumpUrl(), true);
            // 获取小图1
            if (model.getItemList().size() >= 2 && model.getItemList().get(1) != null)
                bindImage(ivItemSmallFirst, model.getItemList().get(1).getImage(), model.getItemList().get(1).getJumpUrl(), false);
            // 获取小图2
            if (model.getItemList().size() >= 3 && model.getItemList().get(2) != null)
                bindImage(ivItemSmallSecond, model.getItemList().get(2).getImage(), model.getItemList().get(2).getJumpUrl(), false);
            // 第三张图
            ivItemSmallThird.setCornerRadius(2, 16.0F);
            com.torbenia.wwdz.image.ImageLoader.load(com.torbenia.wwdz.image.ImageLoader.RequestBuilder.fromContextRes(getContext(), R.drawable.widget_item_card_placeholder).build(), ivItemSmallThird);
        }
        // 获取总次数
        Typeface typeface = ViewUtil.getDinProMediumTypeface();
        tvItemCount.setTypeface(typeface);
        // A null or empty count shows "0+" instead of an empty label.
        if (TextUtils.isEmpty(model.getItemCount())) {
            tvItemCount.setText("0+");
        } else {
            tvItemCount.setText(String.valueOf(model.getItemCount()));
        }


        // The card listener is replaced on each bind. Taps on item images go to their own
        // listeners from bindImage instead.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(model.getJumpUrl()))
                    SchemeUtil.openUrl(v.getContext(), model.getJumpUrl());
            }
        });
    }

    /**
     * Both branches skip the memory cache; skipMemoryCache set to true only adds a blur of
     * ScreenUtils2.dpToPx(4), which is used for the large image. The click listener is set even
     * for an empty jumpUrl, so the view becomes clickable while a tap does nothing.
     */
    private void bindImage(ImageView imageView, String url, String jumpUrl, boolean skipMemoryCache) {
        if (skipMemoryCache) {
            com.torbenia.wwdz.image.ImageLoader.RequestBuilder requestBuilder = com.torbenia.wwdz.image.ImageLoader.RequestBuilder.fromContextUrl(getContext(), url);
            // 跳过第一张图的缓存
            requestBuilder.setSkipMemoryCache(true);
            requestBuilder.setBlurRadius(ScreenUtils2.dpToPx(getContext(),4));
            com.torbenia.wwdz.image.ImageLoader.load(requestBuilder.build(), imageView);
        } else {
            com.torbenia.wwdz.image.ImageLoader.RequestBuilder requestBuilder = com.torbenia.wwdz.image.ImageLoader.RequestBuilder.fromContextUrl(getContext(), url);
            requestBuilder.setSkipMemoryCache(true);
            com.torbenia.wwdz.image.ImageLoader.load(requestBuilder.build(), imageView);
        }
        imageView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(jumpUrl))
                SchemeUtil.openUrl(v.getContext(), jumpUrl);
        });
    }

    /**
     * Empties one item slot so it keeps no image or click from an earlier bind.
     */
    private void clearImage(ImageView imageView) {
        imageView.setImageDrawable(null);
        imageView.setOnClickListener(null);
        // setOnClickListener(null) leaves the view clickable, and a clickable child consumes
        // touches. Without this line, a tap on an empty slot would not reach the card's own click
        // listener.
        imageView.setClickable(false);
    }

    protected ShopShowViewHolder() {
        super(null);
    }

}
