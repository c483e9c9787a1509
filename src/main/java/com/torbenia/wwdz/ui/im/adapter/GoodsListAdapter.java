/*
 * Shows goods cards in a chat screen, each with a cover, a title, an optional tag icon, labels, a
 * price and two buttons. setData resizes and fills the views from each DataListBean, and many
 * parts are shown only for sale items. The send button posts a top-card request for the item to
 * the current chat session through IMApiService and, on success, posts an event through
 * EventBusUtils. The boundItem field lets a late tag-icon load check that the holder still shows
 * the item it was started for.
 */
package com.torbenia.wwdz.ui.im.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.base.BaseRecyclerArrayAdapter;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.home.view.MultiLineLabelView;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.ui.live.view.CenteredImageSpan;
import com.torbenia.wwdz.uikit.model.GoodsListModel;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatManagerKit;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.TextFormatUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.base.TextView_;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class GoodsListAdapter extends BaseRecyclerArrayAdapter<GoodsListModel.DataListBean> {

    public GoodsListAdapter(Context context, RecyclerArrayAdapter.OnMoreListener onMoreListener) {
        super(context, onMoreListener);
    }

    @Override
    public BaseViewHolder<GoodsListModel.DataListBean> OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder, so viewType is not used.
        return new GoodsListHolder(parent);
    }

    private static class GoodsListHolder extends BaseViewHolder<GoodsListModel.DataListBean> {

        private final ImageView coverView;
        private final TextView_ titleView;
        private final MultiLineLabelView tagView;
        private final TextView distributedView;
        private final ImageView supplyIcon;
        private final TextView priceView;
        private final TextView auctionView;
        private final TextView detailView;
        private final TextView sendTopCardButton;
        /**
         * Set on each bind and read by the tag-icon callback; it holds the item the holder
         * currently shows.
         */
        private GoodsListModel.DataListBean boundItem;

        public GoodsListHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_recommend_goods);

            coverView = $(R.id.iv_cover);
            titleView = $(R.id.tv_title);
            tagView = $(R.id.multiLabelView);
            distributedView = $(R.id.tv_distributed_num);
            supplyIcon = $(R.id.piv_supply);;
            priceView = $(R.id.tv_price);
            auctionView = $(R.id.tv_auction);
            detailView = $(R.id.tv_details);
            sendTopCardButton = $(R.id.tv_send);
        }

        /**
         * The request body holds a fixed type of 1, the goods id, and the chat id and session
         * type. The chat id and session type are read from ChatManagerKit at the moment of
         * sending, so the card goes to whichever session is current then.
         */
        private void sendTopCard(String id){
            Map<String,Object> map = new HashMap<>();
            map.put("type",1);
            map.put("id",id);
            map.put("sessionId", ChatManagerKit.getInstance().getChatId());
            map.put("sessionType", ChatManagerKit.getInstance().getSessionType());
            WwdzNet.getInstance().createService(IMApiService.class).sendTopCardMsg(map)
                    .subscribe(new WwdzObserver<WwdzNetResponse<Boolean>>(getContext()) {
                        @Override
                        public void onFailure(WwdzNetErrorType type, WwdzNetResponse<Boolean> response) {
                            ToastUtil.showErrorToast(type,response);
                        }

                        @Override
                        public void onSuccess(@NonNull WwdzNetResponse<Boolean> response) {
                            // Only a non-null true counts as success, and it posts an EventMessage
                            // with code 1054. False or null data shows the server's message as a
                            // toast instead. Network or server errors go through onFailure to an
                            // error toast.
                            if (response.getData() != null && response.getData()){
                                EventBusUtils.postEvent(new EventMessage<>(1054));
                            }else {
                                ToastUtil.showToastMessage(response.getMessage());
                            }
                        }
                    });
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(GoodsListModel.DataListBean item) {
            // The superclass binding runs first, before this holder's own views are filled.
            super.setData(item);
            try {

                // Sale items get an 88 dp square cover and other items 72 dp. The layout params
                // are rewritten on every bind because a recycled holder may have shown the other
                // kind.
                ViewGroup.LayoutParams params = coverView.getLayoutParams();
                params.height = item.isSaleItem() ? ViewUtil.dpToPx(88.0F) :  ViewUtil.dpToPx(72.0F);
                params.width = item.isSaleItem() ? ViewUtil.dpToPx(88.0F) :  ViewUtil.dpToPx(72.0F);
                coverView.setLayoutParams(params);

                // The cover loads with a fixed placeholder and a blur radius of dpToPx(4),
                // skipping the memory cache.
                ImageLoader.RequestBuilder coverBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), item.getImage());
                coverBuilder.setPlaceholderRes(2131232203);
                coverBuilder.setBlurRadius(ViewUtil.dpToPx(4.0F));
                coverBuilder.setSkipMemoryCache(true);
                ImageLoader.load(coverBuilder.build(), coverView);

                // Sale items keep the title to one line; other items allow two.
                titleView.setMaxLines(item.isSaleItem() ? 1 : 2);
                // With a tag icon, the plain title is shown right away and replaced with the
                // icon version when the icon finishes loading.
                boundItem = item;
                titleView.setText(item.getTitle());
                if (!TextUtils.isEmpty(item.getTagIcon())) {
                    // 需要先转换到Drawable再用SpannableString封装
                    ImageLoader.loadTarget(ImageLoader.RequestBuilder
                                    .fromContextUrl(getContext(), item.getTagIcon()).build(),
                            new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    // The icon can arrive after the holder has been rebound to
                                    // another item. Comparing against boundItem by reference drops
                                    // such late results, so a row never shows another item's icon
                                    // title.
                                    if (boundItem != item) {
                                        return;
                                    }
                                    try {
                                        // 确保图片高度以及填充间距
                                        final float scale = (float) ViewUtil.dpToPx(15.0F) / resource.getIntrinsicHeight();
                                        resource.setBounds(0, 0,
                                                Math.round(resource.getIntrinsicWidth() * scale),
                                                Math.round(resource.getIntrinsicHeight() * scale));
                                        // 文字加入图片
                                        CenteredImageSpan imageSpan = new CenteredImageSpan(resource);
                                        // Two leading spaces are added: the image span replaces
                                        // the first character, and the second stays as a gap
                                        // between the icon and the title text.
                                        SpannableStringBuilder spanStr = new SpannableStringBuilder("  " + item.getTitle());
                                        spanStr.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                        titleView.setText(spanStr);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // 出现异常恢复显示
                                        titleView.setText(item.getTitle());
                                    }
                                }
                            });
                } else {
                    titleView.setText(item.getTitle());
                }

                // Labels appear only for sale items with a non-empty tag list. The view is shown
                // with setViewVisible and hidden with setViewVisibleOrGone.
                if (item.isSaleItem() && ValueUtils.isNotEmptyCollection(item.getItemTagModels())) {
                    ViewUtils.setViewVisible(tagView, true);
                    tagView.setGoodsTitleBotTagData(item.getItemTagModels());
                } else {
                    ViewUtils.setViewVisibleOrGone(tagView, false);
                }

                if (item.isSaleItem()){
                    ViewUtils.setViewVisibleOrGone(distributedView, true);
                    distributedView.setText(item.getDistributedNumDesc());
                }else {
                    ViewUtils.setViewVisibleOrGone(distributedView, false);
                }

                // Only the first supply-price tag's icon is loaded, with the placeholder and error
                // images cleared.
                if (item.isSaleItem() && ValueUtils.isNotEmptyCollection(item.getSupplyPriceTagModel())) {
                    ViewUtils.setViewVisibleOrGone(supplyIcon, true);
                    ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), item.getSupplyPriceTagModel().get(0).getIconUrl());
                    builder.clearPlaceholderAndError();
                    ImageLoader.load(builder.build(), supplyIcon);
                } else {
                    ViewUtils.setViewVisibleOrGone(supplyIcon, false);
                }

                priceView.setTypeface(ViewUtil.getBrownRegularTypeface());
                // The yuan sign is prepended before toYuanSpan builds the styled price text.
                priceView.setText(TextFormatUtils.toYuanSpan("¥" + item.getSalePrice()));

                // Type 3 shows the auction label: "起拍价" while auctionCount is 0, and "当前价" once it
                // is not.
                if (item.getType() == 3) {
                    auctionView.setVisibility(View.VISIBLE);
                    auctionView.setText(item.getAuctionCount() == 0 ? "起拍价" : "当前价");
                } else {
                    auctionView.setVisibility(View.GONE);
                }

                detailView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickFilter.isQuickClick()){
                            return;
                        }
                        // Opens the goods detail page for the item id, passing 0 and an empty
                        // string as the remaining arguments.
                        WWDZRouterJump.toGoodsDetail(getContext(), item.getItemId(), 0, "");
                    }
                });

                sendTopCardButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickFilter.isQuickClick()){
                            return;
                        }
                        // Each accepted tap sends a new request; ClickFilter drops only taps that
                        // come too quickly after the last one.
                        sendTopCard(item.getItemId());
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
