/*
 * Shows the items a seller has up for sale, binding each SaleOrderModel into a row with buyer
 * avatar and nickname, cover, price and total, reference price, warehouse badge, coin score and
 * action buttons. Tapping a row opens the item's jump URL. The callback set on the adapter reaches
 * each row's ShopOrderButtonLayout at bind time. The adapter registers itself on the given
 * lifecycle so that setOnDestroy runs on destroy.
 */
package com.torbenia.wwdz.ui.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.order.model.SaleOrderModel;
import com.torbenia.wwdz.ui.order.view.ShopOrderButtonLayout;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;

/**
 * 功能描述：商品售卖状态订单适配器
 */
public class SaleOrderAdapter extends BaseRecyclerArrayAdapter<SaleOrderModel> implements LifecycleObserver {

    /**
     * Used in setData to read resource strings.
     */
    private final Context context;
    private OrderStatusCallback itemClickListener;

    /**
     * Registers the adapter as an observer of the given lifecycle, so setOnDestroy is called on
     * ON_DESTROY.
     */
    public SaleOrderAdapter(Context context, Lifecycle lifecycle, RecyclerArrayAdapter.OnMoreListener onMoreListener) {
        super(context, onMoreListener);
        lifecycle.addObserver(this);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(parent);
    }

    /**
     * Each row's button layout receives the callback when that row binds, so rows bound earlier
     * keep the previous value until they are rebound.
     */
    public void setOnSaleOrderItemClickListener(OrderStatusCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 描述：商品订单item的Holder
     */
    public class OrderViewHolder extends BaseRViewHolder<SaleOrderModel> {

        /**
         * 商品信息
         */
        private final RelativeLayout itemLayout = $(R.id.layout_item);
        private final TextView discountText = $(R.id.text_discount);
        private final TextView saleTimeText = $(R.id.text_date);
        private final TextView statusText = $(R.id.text_sale_status);
        private final TextView titleText = $(R.id.text_title);
        private final TextView priceText = $(R.id.text_price);
        private final TextView quantityText = $(R.id.text_quantity);
        private final TextView totalText = $(R.id.text_summary);
        private final ImageView coverImage = $(R.id.image_cover);

        /** 用户相关 */
        private final TextView headerView = $(R.id.text_header);
        private final LinearLayout headerLayout = $(R.id.layout_avatar);
        private final ImageView avatarImage = $(R.id.image_user_avatar);
        private final TextView nicknameText = $(R.id.text_user_nickname);
        private final ImageView iconView = $(R.id.image_ident);

        private final RelativeLayout bannerLayout = $(R.id.layout_banner);

        private final LinearLayout infoLayout = $(R.id.layout_info);
        private final TextView nameView = $(R.id.text_name);
        private final TextView dateView = $(R.id.text_date_shop);
        private final LinearLayout footerLayout = $(R.id.layout_footer);
        private final View dividerView = $(R.id.view_divider);
        private final ShopOrderButtonLayout actionButtonLayout = $(R.id.layout_sale_button);

        private final TextView tagView = $(R.id.text_tag);
        private final RelativeLayout containerLayout = $(R.id.layout_container);

        /**
         * 参考价
         */
        private final LinearLayout priceAdviceLayout = $(R.id.layout_price_advice);
        private final TextView priceAdviceText = $(R.id.text_price_advice);
        private final ImageView priceAdviceIcon = $(R.id.image_price_advice_icon);

        /** 入库提示图 */
        private final ImageView warehouseImage = $(R.id.image_warehouse);

        private final TextView coinScoreText = $(R.id.text_coin_score);

        /**
         * Inflates list_item_sale_order; the view fields above are looked up from it when the
         * holder is created.
         */
        OrderViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_item_sale_order);
        }

        /**
         * Opens the item's jump URL through SchemeUtil; repeated fast taps filtered by ClickFilter
         * and rows without item detail do nothing.
         */
        private void openDetail(SaleOrderModel boughtModel, View view) {
            if (ClickFilter.isFastClick() || boughtModel.getItemDetailResDTO() == null) {
                return;
            }
            SchemeUtil.openUrl(getContext(), boughtModel.getItemDetailResDTO().getJumpUrl());
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(SaleOrderModel saleOrderModel) {
            // Starts empty and is set only when the item status is 0, so any other status leaves
            // the status text blank.
            String status = "";
            // All binding runs in one try block, so an exception stops at that step and the
            // remaining views keep their previous content.
            try {
                String id = "";
                if (saleOrderModel.getItemDetailResDTO() != null) {
                    id =  saleOrderModel.getItemDetailResDTO().getItemId() + "";
                }

                // Without user details the avatar is requested with an empty URL, with the default
                // avatar as placeholder.
                ImageLoader.RequestBuilder avatarBuilder =
                        ImageLoader.RequestBuilder.fromContextUrl(getContext(), saleOrderModel.getUserDetailResDTO() != null ? saleOrderModel.getUserDetailResDTO().getAvatar() : "");
                avatarBuilder.setDontAnimate(true);
                avatarBuilder.setPlaceholderRes(R.mipmap.icon_default_avatar_big);
                ImageLoader.load(avatarBuilder.build(), avatarImage);

                // The nickname is shortened by CommonUtil.ellipsize; without user details it is
                // not updated.
                if (saleOrderModel.getUserDetailResDTO() != null) {
                    nicknameText.setText(CommonUtil.ellipsize(saleOrderModel.getUserDetailResDTO().getUnick()));
                }

                ImageLoader.RequestBuilder imageBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), saleOrderModel.getItemDetailResDTO() != null ? saleOrderModel.getItemDetailResDTO().getCoverUrl() : "");
                imageBuilder.setSkipMemoryCache(true);
                ImageLoader.load(imageBuilder.build(), coverImage);
                // The sale time is shown only when item detail exists and the time string is
                // non-empty; otherwise it is cleared.
                if (saleOrderModel.getItemDetailResDTO() != null && saleOrderModel.getItemDetailResDTO().getSaleTime().length() > 0) {
                    saleTimeText.setText(saleOrderModel.getItemDetailResDTO().getSaleTime());
                } else {
                    saleTimeText.setText("");
                }
                // Title, price, quantity and summary change only when item detail exists; stock
                // serves as the quantity.
                if (saleOrderModel.getItemDetailResDTO() != null) {
                    titleText.setText(saleOrderModel.getItemDetailResDTO().getTitle());
                    priceText.setText("¥" + saleOrderModel.getItemDetailResDTO().getSalePrice());
                    quantityText.setText("数量 x " + saleOrderModel.getItemDetailResDTO().getStock());
                    String despStr = "共 " + saleOrderModel.getItemDetailResDTO().getStock() + " 件商品"
                            + "\r" + "\r" + "\r" + "\r" + "\r"
                            + "合计：¥" + saleOrderModel.getItemDetailResDTO().getTotalPrice();
                    totalText.setText(despStr);
                }

                // Item status 0 shows the on_sell string in orange #FFFF8426.
                if (saleOrderModel.getItemDetailResDTO() != null && saleOrderModel.getItemDetailResDTO().getItemStatus() == 0) {
                    status = context.getString(R.string.on_sell);
                    statusText.setTextColor(Color.parseColor("#FFFF8426"));
                }
                if (saleOrderModel.getItemDetailResDTO() != null
                        && ValueUtils.isNotEmptyText(saleOrderModel.getItemDetailResDTO().getPriceAdvice())) {
                    ViewUtils.setVisible(priceAdviceLayout, true);
                    priceAdviceText.setText(saleOrderModel.getItemDetailResDTO().getPriceAdvice());

                    // The icon is square, using iconArea parsed as an int for both width and
                    // height in dp, with a top margin of 11 dp when the size is above 12 and 13 dp
                    // otherwise. For example, "16" gives a 16 dp square with an 11 dp margin, and
                    // "12" gives 12 dp with 13 dp.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) priceAdviceIcon.getLayoutParams();
                    int iconSize = ValueUtils.parseIntSafe(saleOrderModel.getItemDetailResDTO().getIconArea());
                    layoutParams.height = ScreenUtils2.dpToPxInt(getContext(), iconSize);
                    layoutParams.width= ScreenUtils2.dpToPxInt(getContext(), iconSize);
                    layoutParams.topMargin= ScreenUtils2.dpToPxInt(getContext(), iconSize > 12 ? 11 : 13);
                    priceAdviceIcon.setLayoutParams(layoutParams);
                    ImageLoader.RequestBuilder iconBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), saleOrderModel.getItemDetailResDTO().getIcon());
                    iconBuilder.setPlaceholderRes(R.mipmap.icon_default_avatar_big);
                    iconBuilder.setSkipMemoryCache(true);
                    ImageLoader.load(iconBuilder.build(), priceAdviceIcon);

                    // The advice text colour comes from the model, with #9A702C as the fallback.
                    if (ValueUtils.isNotEmptyText(saleOrderModel.getItemDetailResDTO().getAdviceColor())) {
                        priceAdviceText.setTextColor(Color.parseColor(saleOrderModel.getItemDetailResDTO().getAdviceColor()));
                    } else {
                        priceAdviceText.setTextColor(Color.parseColor("#9A702C"));
                    }
                } else {
                    ViewUtils.setVisible(priceAdviceLayout, false);
                }

                // Set after all checks, so it stays empty unless the on-sale branch ran.
                statusText.setText(status);
                itemLayout.setOnClickListener(v -> openDetail(saleOrderModel, v));
                // These values are the same for every sale row: buttons, date and total shown,
                // discount hidden.
                actionButtonLayout.setVisibility(View.VISIBLE);
                discountText.setVisibility(View.GONE);
                saleTimeText.setVisibility(View.VISIBLE);
                totalText.setVisibility(View.VISIBLE);

                // The button layout receives the whole model plus the callback the adapter holds
                // at bind time.
                actionButtonLayout.setSaleButtonInfos(saleOrderModel);
                actionButtonLayout.setOnSaleOrderItemClick(itemClickListener);

                // The warehouse badge is loaded with no placeholder or error image, and only when
                // its URL is non-empty; otherwise it is hidden.
                if (saleOrderModel.getItemDetailResDTO() != null
                        && ValueUtils.isNotEmptyText(saleOrderModel.getItemDetailResDTO().getInWarehouseURL())) {
                    warehouseImage.setVisibility(View.VISIBLE);
                    ImageLoader.RequestBuilder warehouseBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), saleOrderModel.getItemDetailResDTO().getInWarehouseURL());
                    warehouseBuilder.clearPlaceholderAndError();
                    ImageLoader.load(warehouseBuilder.build(), warehouseImage);
                } else {
                    warehouseImage.setVisibility(View.GONE);
                }

                // The coin score is shown only when the coin properties exist and their score text
                // is non-empty.
                if (saleOrderModel.getItemDetailResDTO() != null
                        && (saleOrderModel.getItemDetailResDTO().getCoinProperties() != null
                        && ValueUtils.isNotEmptyText(saleOrderModel.getItemDetailResDTO().getCoinProperties().getCoinScore()))) {
                    coinScoreText.setVisibility(View.VISIBLE);
                    coinScoreText.setText(saleOrderModel.getItemDetailResDTO().getCoinProperties().getCoinScore());
                } else {
                    coinScoreText.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on ON_DESTROY of the lifecycle passed to the constructor.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void setOnDestroy() {

    }

}
