/*
 * Binds the bottom bar of an immersive item card, which holds a shop entry, a favourite toggle and
 * a main action button. setData loads the shop logo, sets labels from the model and attaches click
 * listeners that capture that model, so each call replaces the previous listeners. The main button
 * either asks the price, optionally sending a bargain request and opening chat, or opens the pay
 * URL; which one depends on whether the model has a hide-price value. The favourite listener flips
 * the icon, the text and the model's followed flag right away, while toggleFollow sends the
 * request. Each listener reports a click event to the tracker before acting.
 */
package com.torbenia.wwdz.ui.item.immerse.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.auction.service.ReportTypeService;
import com.torbenia.wwdz.ui.item.immerse.model.ImmersiveItemModel;
import com.torbenia.wwdz.ui.onePrice.service.OnePriceServices;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.view.base.Button_;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class ImmerseBottomGoodsView extends LinearLayout {
    private LinearLayout shopLayout;
    private ImageView shopLogo;
    private TextView shopNameText;
    private CardView levelCard;
    private TextView levelText;
    private LinearLayout followLayout;
    private ImageView followIcon;
    private TextView followText;
    /**
     * Main action button, relabelled and given a new listener on each setData.
     */
    private Button_ bargainButton;

    private void initViews() {
        // The layout is inflated into this view itself before any findViewById lookups.
        LinearLayout.inflate(getContext(), R.layout.item_immerse_bottom_goods, this);
        shopLayout = findViewById(R.id.layout_shop);
        shopLogo = findViewById(R.id.img_shop);
        shopNameText = findViewById(R.id.tv_shop_name);
        levelCard = findViewById(R.id.card_level);
        levelText = findViewById(R.id.tv_level);
        followLayout = findViewById(R.id.layout_follow);
        followIcon = findViewById(R.id.img_follow);
        followText = findViewById(R.id.tv_follow);
        bargainButton = findViewById(R.id.btn_bottom);
    }

    public ImmerseBottomGoodsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ImmerseBottomGoodsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * follow is the current state: 1 means favourited, so the request sends like=false, and any
     * other value sends like=true. The toast appears before the request completes, and success
     * does nothing further.
     */
    private void toggleFollow(String itemId, int follow) {
        boolean isFollow = follow == 1 ? false : true;
        ToastUtil.showToastMessage(isFollow ? "收藏成功" : "已取消收藏");
        Map<String, Object> param = new HashMap<>();
        param.put("itemId",itemId);
        param.put("like",isFollow);
        WwdzNet.getInstance().createService(ReportTypeService.class).likeItem(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> response) {
                        // Failure only shows an error toast.
                        ToastUtil.showErrorToast(type,response);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {

                    }
                });
    }

    /**
     * 一口价发起砍价
     */
    public void requestBargain(String itemId){
        // Both callbacks are empty, so neither the result nor an error reaches the user.
        Map<String, Object> param = new HashMap<>();
        param.put("itemId", itemId);
        WwdzNet.getInstance().createService(OnePriceServices.class).sendBargainCall(param)
                .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<Boolean> response) {

                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {

                    }
                });
    }

    public void setData(ImmersiveItemModel model) {
        // All binding runs inside one try block; an exception stops binding at that point and is
        // only printed.
        try {
            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getShopLogo());
            builder.setPlaceholderRes(R.mipmap.shop_default_logo);
            builder.setSkipMemoryCache(true);
            builder.setDontAnimate(true);
            ImageLoader.load(builder.build(), shopLogo);
            // Personal shops hide the level badge and use the home-page label. Other shops show
            // the level number, converted to text by concatenation, and the enter-shop label.
            if (model.isCShop()) {
                levelCard.setVisibility(GONE);
                shopNameText.setText("主页");
            } else {
                levelCard.setVisibility(VISIBLE);
                levelText.setText(model.getLevel() + "");
                shopNameText.setText("进店");
            }
            // A followed value of 1 means favourited; any other value, including 0, shows the
            // unfavourited icon and text.
            followIcon.setImageResource(model.getFollowed() == 1 ? R.mipmap.goods_follow_selected : R.mipmap.goods_follow_unselected);
            followText.setText(model.getFollowed() == 1 ? "已收藏" : "收藏");
            // A non-empty hide-price value switches the main button to the ask-price flow;
            // otherwise it becomes a buy button.
            if (!TextUtils.isEmpty(model.getHidePrice())) {
                bargainButton.setText("问个价");
                bargainButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rapid repeat taps are dropped before any tracking or request.
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }
                        TrackViewData trackViewData = new TrackViewData();
                        trackViewData.setButtonName("问个价按钮");
                        trackViewData.setContent(EditTextUtil.getText(bargainButton));
                        trackViewData.setElement("immersiveCard_bargin");
                        trackViewData.setAgentTraceInfo_(model.getAgentTraceInfo_());
                        TrackUtil.get().report().uploadElementClick(null, trackViewData);
                        // The bargain request goes out only when the item supports bargaining, and
                        // the chat page opens regardless of that request.
                        if (model.isSupportBargain()){
                            requestBargain(model.getItemId());
                        }
                        if (!TextUtils.isEmpty(model.getChatJumpUrl())){
                            // itemId is appended with '&', so the chat URL is expected to already
                            // carry a query string; for item 42 the added suffix is &itemId=42.
                            String jumpUrl = model.getChatJumpUrl()+"&itemId="+model.getItemId();
                            SchemeUtil.openUrl(getContext(),jumpUrl);
                        }
                    }
                });
            } else {
                bargainButton.setText("立即购买");
                bargainButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }
                        TrackViewData trackViewData = new TrackViewData();
                        trackViewData.setButtonName("立即购买按钮");
                        trackViewData.setContent(EditTextUtil.getText(bargainButton));
                        trackViewData.setElement("immersiveCard_bargin");
                        trackViewData.setAgentTraceInfo_(model.getAgentTraceInfo_());
                        TrackUtil.get().report().uploadElementClick(null, trackViewData);
                        // With an empty pay URL the tap only reports tracking.
                        if (!TextUtils.isEmpty(model.getPayJumpUrl())) {
                            SchemeUtil.openUrl(getContext(), model.getPayJumpUrl());
                        }
                    }
                });
            }
            //店铺点击
            shopLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    //主页 进店
                    TrackUtil.get().report().uploadElementClick(v, "底部-" + EditTextUtil.getText(shopNameText), model.getAgentTraceInfo_());
                    SchemeUtil.openUrl(getContext(), model.getShopJumpUrl());
                }
            });

            //收藏
            followLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    //收藏 已收藏
                    TrackUtil.get().report().uploadElementClick(v, "底部-" +EditTextUtil.getText(followText), model.getAgentTraceInfo_());
                    // Order matters here. The request, icon and text all read the old followed
                    // value, and the flag is flipped last so that the next tap reverses it. With
                    // followed at 1, the request sends like=false, the unfavourited icon and label
                    // show, and the flag becomes 0.
                    toggleFollow(model.getItemId(), model.getFollowed());
                    followIcon.setImageResource(model.getFollowed() == 1 ? R.mipmap.goods_follow_unselected : R.mipmap.goods_follow_selected);
                    followText.setText(model.getFollowed() == 1 ? "收藏" : "已收藏");
                    model.setFollowed(model.getFollowed() == 1 ? 0 : 1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
