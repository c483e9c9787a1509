/*
 * Fills the bottom bar of an immersive auction item: it hands the item and the latest price to the
 * inner bottom button, loads the shop logo, and shows either a level badge with "进店" or no badge
 * with "主页". Tapping the shop area reports the click, using the label text as it is shown, and
 * opens the shop URL.
 */
package com.torbenia.wwdz.ui.item.immerse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.item.auction.model.AuctionLastPriceModel;
import com.torbenia.wwdz.ui.item.immerse.model.ImmersiveItemModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.SchemeUtil;

public class ImmerseBottomAuctionView extends LinearLayout {

    private LinearLayout container;

    private ImageView shopLogoView;

    private TextView actionLabelView;

    private CardView levelCard;

    private TextView levelView;

    private ImmerseBottomButton bottomButton;

    public ImmerseBottomAuctionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ImmerseBottomAuctionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Called by both constructors. The layout and ids come from the imported modelcommon R class.
     */
    private void initViews() {
        inflate(getContext(), R.layout.view_immerse_bottom_auction, this);
        this.container = findViewById(R.id.ll_shop_info);
        this.shopLogoView = findViewById(R.id.iv_shop_logo);
        this.actionLabelView = findViewById(R.id.tv_action_label);

        this.levelCard = findViewById(R.id.card_level);
        this.levelView = findViewById(R.id.tv_level);

        this.bottomButton = findViewById(R.id.btn_bottom);
    }

    /**
     * The button is bound first. An exception at any later step is printed and leaves the
     * remaining parts unbound.
     */
    public void bindData(ImmersiveItemModel itemModel, AuctionLastPriceModel priceModel) {
        try {
            this.bottomButton.bind(itemModel, priceModel);

            // The logo bypasses the memory cache and has no fade-in; the placeholder shows until
            // it loads or when it fails.
            ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), itemModel.getShopLogo());
            requestBuilder.setPlaceholderRes(R.drawable.icon_shop_logo_place_holder);
            requestBuilder.setSkipMemoryCache(true);
            requestBuilder.setDontAnimate(true);
            ImageLoader.load(requestBuilder.build(), this.shopLogoView);

            // C店显示主页，不显示等级
            if (itemModel.isCShop()) {
                this.levelCard.setVisibility(GONE);
                this.actionLabelView.setText("主页");
            }
            else {
                this.levelCard.setVisibility(VISIBLE);
                // The level is shown as the number turned into a string.
                this.levelView.setText(itemModel.getLevel()+"");
                this.actionLabelView.setText("进店");
            }
            this.container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    // The label is read when the tap happens, so the report reads "底部-主页" or
                    // "底部-进店" depending on which branch set it.
                    TrackUtil.get().report().uploadElementClick(v, "底部-" + EditTextUtil.getViewText(actionLabelView),
                        itemModel.getAgentTraceInfo_());
                    SchemeUtil.openUrl(getContext(), itemModel.getShopJumpUrl());
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
