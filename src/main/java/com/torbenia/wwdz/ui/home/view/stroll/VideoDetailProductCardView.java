/*
 * A card for one product. It inflates its layout into itself when constructed. bindData fills the
 * image, title, price, auction tag and button text from the model given by setGoodsDetailModel,
 * then makes the whole card open auction or goods detail depending on the item type.
 * setGoodsDetailModel has to be called before bindData, which otherwise does nothing.
 */
package com.torbenia.wwdz.ui.home.view.stroll;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.auction.model.ItemVO;
import com.torbenia.wwdz.ui.home.model.stroll.CardDetailModel;

public class VideoDetailProductCardView extends RelativeLayout {

    private ImageView coverImage;
    private TextView titleView;
    private TextView auctionTagView;
    private TextView priceView;
    private TextView actionView;
    private TextView currencyView;
    private CardDetailModel goodsDetailModel;

    /**
     * Set by bindData and read by onItemClick, which navigates by this id rather than by the
     * item's own id.
     */
    String itemId;

    public VideoDetailProductCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();

    }

    /**
     * Inflating with this as root attaches the layout's views to the card, so the lookups search
     * the card itself.
     */
    private void initViews() {
        View view = View.inflate(getContext(), R.layout.video_detail_product_card_layout, this);
        coverImage = view.findViewById(R.id.iv_goods_image);
        titleView = view.findViewById(R.id.tv_item_name);
        auctionTagView = view.findViewById(R.id.tv_auction_tag);
        priceView = view.findViewById(R.id.tv_price);
        actionView = view.findViewById(R.id.tv_actionButton);
        currencyView = view.findViewById(R.id.tv_currency);
    }


    /**
     * Type 3 goes to auction detail and any other type to goods detail; there is no navigation
     * while itemId is empty.
     */
    private void onItemClick(ItemVO item, View view) {
        if (item.getType() == 3) {
            // 拍卖
            if (!TextUtils.isEmpty(itemId)) {
                WWDZRouterJump.toAuctionDetail(getContext(), itemId, 0, null);
            }
        } else {
            if (!TextUtils.isEmpty(itemId)) {
                WWDZRouterJump.toGoodsDetail(getContext(), itemId, 1, null);
            }
        }
    }

    public void bindData() {
        // Binds only when the model, its item and the views exist; otherwise the card's visibility
        // is left as it was.
        if (goodsDetailModel != null && goodsDetailModel.getItemVO() != null && titleView != null) {
            setVisibility(VISIBLE);
            ItemVO model = goodsDetailModel.getItemVO();
            itemId = model.getItemId();
            // Uses the first top image, so that list must be non-empty or get(0) throws. The
            // memory cache is skipped, and the placeholder shows while the image loads.
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getTopImages().get(0));
            builder.setSkipMemoryCache(true);
            builder.setPlaceholderRes(R.mipmap.home_default_square_img);
            ImageLoader.load(builder.build(), coverImage);
            titleView.setText(model.getTitle());
            // The font is loaded from assets on each bind and shared by the price and currency
            // views.
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DINPro-Medium.otf");
            priceView.setTypeface(typeface);
            // Types 0 and 2 show the sale price and type 3 the current price; for any other type,
            // the price text from an earlier bind stays.
            if (model.getType() == 0 || model.getType() == 2) {
                priceView.setText(model.getSalePriceStr());
            } else if (model.getType() == 3) {
                priceView.setText(model.getCurrentPriceStr());
            }

            // Only type 3 shows the auction tag and the bid label; every other type hides the tag
            // and shows the buy label.
            if (model.getType() == 3) {
                auctionTagView.setVisibility(VISIBLE);
                actionView.setText("出个价");
            } else {
                auctionTagView.setVisibility(GONE);
                actionView.setText("购买");
            }

            currencyView.setTypeface(typeface);
            currencyView.setText("¥");
            // The listener captures this bind's item, and each bindData call replaces it.
            setOnClickListener(v -> {
                onItemClick(model, v);
            });
        }
    }


    public CardDetailModel getGoodsDetailModel() {
        return goodsDetailModel;
    }

    /**
     * The model that bindData shows.
     */
    public void setGoodsDetailModel(CardDetailModel goodsDetailModel) {
        this.goodsDetailModel = goodsDetailModel;
    }
}
