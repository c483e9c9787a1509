/*
 * Compound row view that shows one shop from a seller ranking: its level badge, shop image and
 * name. Every constructor inflates the row layout into itself and binds the three fields, so
 * setData can be called right after construction.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.im.cusmsg.bean.SellerRankingBody;

public class ShopItemView extends LinearLayout {
    @BindView(2131298259)
    ImageView ivLevelImg;
    @BindView(2131298610)
    ImageView ivShopImg;
    @BindView(2131302676)
    TextView tvShopName;

    public ShopItemView(Context context) {
        super(context);
        init();
    }

    public ShopItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShopItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout's children directly, and the binding
        // must follow so the annotated fields are not null.
        inflate(getContext(), 2131493562, this);
        ButterKnife.bind(this);
    }

    public void setData(SellerRankingBody.ShopListBean shopListBean) {
        try {
            // The level badge loads with no placeholder or error image, so nothing shows while it
            // loads or if it fails.
            ImageLoader.RequestBuilder imageLevelBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), shopListBean.getLevelImg());
            imageLevelBuilder.clearPlaceholderAndError();
            imageLevelBuilder.setPreload(true);
            ImageLoader.load(imageLevelBuilder.build(), ivLevelImg);

            // The shop image skips the memory cache and is shown without animation.
            ImageLoader.RequestBuilder imageShopBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), shopListBean.getShopImg());
            imageShopBuilder.setSkipMemoryCache(true);
            imageShopBuilder.setDontAnimate(true);
            ImageLoader.load(imageShopBuilder.build(), ivShopImg);

            tvShopName.setText(shopListBean.getShopName());
        } catch (Exception e) {
            // Any exception, such as a null shopListBean, is printed, and fields not yet set keep
            // their old content.
            e.printStackTrace();
        }
    }
}
