/*
 * Shows a pinned goods or order card at the top of a chat and lets the user act on it. loadTopCard
 * stores the query (type, id, session id, session type), fetches the card from the IM service, and
 * passes any returned data to bindCard. It hides the view on error or when no data comes back.
 * bindCard parses the card's JSON content according to its type and fills the shared widgets,
 * showing or hiding the order-number row and the SKU line per type. The send button of types 1 and
 * 2 calls sendTopCard, which posts the same four stored values and hides the card when the server
 * answers true.
 */
package com.torbenia.wwdz.uikit.wwdz;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.goods.activity.OrderAccountActivity;
import com.torbenia.wwdz.ui.im.model.TopCardModel;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.ui.order.service.OrderJumpUtils;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.TrackView.TrackTextView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;
import com.torbenia.wwdz.R;

public class ChatTopCardGoodsView extends LinearLayout {

    @BindView(R.id.card_container)
    LinearLayout cardContainer;
    @BindView(R.id.iv_goods_image)
    ImageView ivGoodsImage;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_goods_sku_properties)
    TextView tvGoodsSkuProperties;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_action)
    TrackTextView tvAction;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.order_num_line)
    View orderNumLine;

    /**
     * Query values saved by loadTopCard so that sendTopCard can send them again; they stay 0 and
     * null until loadTopCard runs.
     */
    private int type;
    private String id;
    private String sessionId;
    private int sessionType;

    public ChatTopCardGoodsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChatTopCardGoodsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The layout must be inflated into this view before ButterKnife binds the fields, because the
     * bound views have to exist first; both constructors call this.
     */
    private void initView() {
        inflate(getContext(), 2131494477, this);
        ButterKnife.bind(this);
    }

    /**
     * Each case parses the content with its own model class. If parsing yields null, nothing
     * changes and the view keeps its current visibility; an unknown type also does nothing. Every
     * case sets the visibility of the order-number row and the SKU line itself, so a later call
     * with another type does not keep the earlier layout.
     */
    @SuppressLint("SetTextI18n")
    private void bindCard(TopCardModel topCardModel) {
        switch (topCardModel.getType()) {
            // Order card: shows the order-number row and the SKU line, and the button sends the
            // order into the chat.
            case 2:
                TopCardModel.OrderContent orderContent = GsonUtil.fromJson2(topCardModel.getContent(), TopCardModel.OrderContent.class);
                if (orderContent != null) {
                    setVisibility(View.VISIBLE);
                    tvOrderNum.setVisibility(View.VISIBLE);
                    orderNumLine.setVisibility(View.VISIBLE);
                    tvGoodsSkuProperties.setVisibility(View.VISIBLE);
                    // Clears any container click handler left from an earlier type 3 binding, so
                    // tapping the card does nothing here.
                    cardContainer.setOnClickListener(null);
                    ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), orderContent.getItemImage());
                    requestBuilder.setPlaceholderRes(2131232203);
                    // The blur radius is 4 dp converted to pixels, and this image skips the memory
                    // cache; the same settings repeat in cases 1 and 3.
                    requestBuilder.setBlurRadius(ViewUtil.dpToPx(4.0F));
                    requestBuilder.setSkipMemoryCache(true);
                    ImageLoader.load(requestBuilder.build(), ivGoodsImage);
                    tvOrderNum.setText("订单编号：" + orderContent.getOrderId());
                    tvGoodsTitle.setText(orderContent.getItemTitle());
                    tvGoodsSkuProperties.setText(orderContent.getSkuProperties());
                    tvGoodsPrice.setTextColor(ViewUtil.getColorById(2131099965));
                    tvGoodsPrice.setText("¥ " + orderContent.getItemPriceValue());
                    tvAction.setTextColor(ViewUtil.getColorById(2131099973));
                    tvAction.setBackgroundResource(2131231437);
                    tvAction.setText("发送订单");
                    tvAction.setVisibility(VISIBLE);
                    tvAction.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Every click handler in this view returns early when
                            // ClickFilter.isQuickClick() is true.
                            if (ClickFilter.isQuickClick()) { return; }
                            sendTopCard();
                        }
                    });
                }
                break;
            // Item card: same layout as the order card but without the order-number row and the
            // SKU line, and with a different button label.
            case 1:
                TopCardModel.ItemContent itemContent = GsonUtil.fromJson2(topCardModel.getContent(), TopCardModel.ItemContent.class);
                if (itemContent != null) {
                    setVisibility(View.VISIBLE);
                    tvOrderNum.setVisibility(View.GONE);
                    orderNumLine.setVisibility(View.GONE);
                    tvGoodsSkuProperties.setVisibility(View.GONE);
                    ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), itemContent.getItemImage());
                    requestBuilder.setPlaceholderRes(2131232203);
                    requestBuilder.setBlurRadius(ViewUtil.dpToPx(4.0F));
                    requestBuilder.setSkipMemoryCache(true);
                    ImageLoader.load(requestBuilder.build(), ivGoodsImage);
                    tvGoodsTitle.setText(itemContent.getItemTitle());
                    tvGoodsPrice.setTextColor(ViewUtil.getColorById(2131099965));
                    tvGoodsPrice.setText("¥ " + itemContent.getItemPriceValue());
                    tvAction.setTextColor(ViewUtil.getColorById(2131099973));
                    tvAction.setBackgroundResource(2131231437);
                    tvAction.setText("发送商品");
                    cardContainer.setOnClickListener(null);
                    tvAction.setVisibility(VISIBLE);
                    tvAction.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickFilter.isQuickClick()) { return; }
                            sendTopCard();
                        }
                    });
                }
                break;
            // C2C item card with its own price colour and button style. What the button and the
            // whole card do depends on the card status.
            case 3:
                TopCardModel.ItemC2cContent itemC2cContent = GsonUtil.fromJson2(topCardModel.getContent(), TopCardModel.ItemC2cContent.class);
                if (itemC2cContent != null) {
                    setVisibility(View.VISIBLE);
                    tvOrderNum.setVisibility(View.GONE);
                    orderNumLine.setVisibility(View.GONE);
                    tvGoodsSkuProperties.setVisibility(View.GONE);
                    ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), itemC2cContent.getItemImage());
                    requestBuilder.setPlaceholderRes(2131232203);
                    requestBuilder.setBlurRadius(ViewUtil.dpToPx(4.0F));
                    requestBuilder.setSkipMemoryCache(true);
                    ImageLoader.load(requestBuilder.build(), ivGoodsImage);
                    tvGoodsTitle.setText(itemC2cContent.getItemTitle());
                    tvGoodsPrice.setTextColor(ViewUtil.getColorById(2131099973));
                    tvGoodsPrice.setText("¥ " + itemC2cContent.getItemPriceValue());
                    tvAction.setTextColor(ViewUtil.getColorById(2131099975));
                    tvAction.setBackgroundResource(2131231438);
                    // Status 2 points both the button and the card at the order detail. Any other
                    // status offers purchase and opens the jump URL instead.
                    if (itemC2cContent.getCardStatus() == 2) {
                        tvAction.setText("查看订单");
                        ViewUtils.setViewVisible(tvAction, true);
                        tvAction.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ClickFilter.isQuickClick()) { return; }
                                OrderJumpUtils.openOrderDetail(getContext(), itemC2cContent.getOrderId());
                            }
                        });
                        cardContainer.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ClickFilter.isQuickClick()) { return; }
                                // The card opens the order only when an order id is present, while
                                // the button passes the id without checking it.
                                if (!TextUtils.isEmpty(itemC2cContent.getOrderId())) {
                                    OrderJumpUtils.openOrderDetail(getContext(), itemC2cContent.getOrderId());
                                }

                            }
                        });
                    } else {
                        tvAction.setText("立即购买");
                        // The buy button is hidden when the current user's id equals the seller
                        // id. getUserId2() must not return null, since equals is called on it.
                        ViewUtils.setViewVisible(tvAction, !AccountUtil.getInstance().getUserId2().equals(itemC2cContent.getSellerUserId()));
                        tvAction.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ClickFilter.isQuickClick()) { return; }
                                // Opens order confirmation for this item id, with 1 passed as the
                                // second argument.
                                OrderAccountActivity.goOrderAccount(itemC2cContent.getItemId(), 1);
                            }
                        });
                        cardContainer.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ClickFilter.isQuickClick()) { return; }
                                // A card tap with an empty jump URL does nothing.
                                if (!TextUtils.isEmpty(itemC2cContent.getJumpUrl())) {
                                    SchemeUtil.openUrl(getContext(), itemC2cContent.getJumpUrl());
                                }

                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the four values stored by loadTopCard. A true result hides the card. False or null
     * data shows the server's message, and a request error goes to the error toast.
     */
    private void sendTopCard() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("id", id);
        params.put("sessionId", sessionId);
        params.put("sessionType", sessionType);
        WwdzNet.getInstance().createService(IMApiService.class)
                .sendTopCardMsg(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<Boolean> response) {
                        ToastUtil.showErrorToast(errorType, response);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                        // getData() is a Boolean, so it is checked for null before it is unboxed.
                        if (response.getData() != null && response.getData()) {
                            ChatTopCardGoodsView.this.setVisibility(View.GONE);
                        } else {
                            ToastUtil.showToastMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Fields are stored before the request so that a later sendTopCard uses the same values. The
     * view becomes visible only in bindCard, and only when the content parses.
     */
    public void loadTopCard(int type, String id, String sessionId, int sessionType) {
        this.type = type;
        this.id = id;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("id", id);
        params.put("sessionId", sessionId);
        params.put("sessionType", sessionType);
        WwdzNet.getInstance().createService(IMApiService.class)
                .getTopCardInfo(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<TopCardModel>>(getContext()) {

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<TopCardModel> response) {
                        ChatTopCardGoodsView.this.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<TopCardModel> response) {
                        if (response.getData() != null) {
                            bindCard(response.getData());
                        } else {
                            ChatTopCardGoodsView.this.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
