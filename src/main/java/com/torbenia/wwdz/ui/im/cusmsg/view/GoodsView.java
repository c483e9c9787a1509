/*
 * Renders a goods card message. Each call inflates a new layout and parses the body into a
 * GoodsBody. It then loads a blurred cover and sets the title, with a tag icon drawn as an inline
 * image span when one is given, and the price with a yuan sign. Tapping the card calls
 * checkGoodsJump, which uploads a tracking event and then opens the auction or goods detail page
 * by item type.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.params.ParamStore;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.tracker.TrackReport;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.im.cusmsg.bean.GoodsBody;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.ui.live.view.CenteredImageSpan;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.HolderActionListener;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.ViewUtil;

public class GoodsView implements ICusMsgView{

    /**
     * Runs only when the item id is non-empty. The tracking event is uploaded before navigation;
     * type 3 opens auction detail and every other type, including unset, opens goods detail.
     */
    private void checkGoodsJump(Context context,GoodsBody goodsBody) {
        TrackReport report = TrackUtil.get().report();
        // The shared builder collects item id, type and title; takeParams hands the collected map
        // to the report.
        ParamStore.ParamBuilder param = ParamStore.getShared();
        param.with("itemId", goodsBody.getItemId());
        param.with("itemType", goodsBody.getType());
        param.with("itemName", goodsBody.getTitle());
        report.uploadAndroidTrack("IM商品点击", param.takeParams());
        if (goodsBody.getType() == 3) {
            //  拍品
            WWDZRouterJump.toAuctionDetail(context, goodsBody.getItemId(), goodsBody.getIsPublicFlow(), goodsBody.getShopId());
        } else {
            //  卖品
            WWDZRouterJump.toGoodsDetail(context, goodsBody.getItemId(), goodsBody.getIsPublicFlow(), goodsBody.getShopId());
        }
    }

    @Override
    public void onDraw(Context context, HolderActionListener holder, MessageInfo msgInfo, IMCusMsg msg, int position) {
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.chat_cus_msg_goods_layout, null, false);
            ViewGroup container = view.findViewById(R.id.container);
            ImageView ivCover = view.findViewById(R.id.iv_goods_cover);
            TextView tvGoodsTitle = view.findViewById(R.id.tv_goods_title);
            TextView tvPrice = view.findViewById(R.id.tv_price);
            // The price typeface is set before parsing, so it applies even when the card ends up
            // hidden.
            tvPrice.setTypeface(ViewUtil.getBrownRegularTypeface());
            GoodsBody goodsBody = GsonUtil.fromJson2(msg.getBody(), GoodsBody.class);
            if (goodsBody != null) {
                container.setVisibility(View.VISIBLE);
                // The cover request uses a placeholder, a 4dp blur radius converted to pixels, and
                // skips the memory cache.
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(context, goodsBody.getImage());
                requestBuilder.setPlaceholderRes(R.drawable.placeholder);
                requestBuilder.setBlurRadius(ViewUtil.dpToPx(4.0F));
                requestBuilder.setSkipMemoryCache(true);
                ImageLoader.load(requestBuilder.build(), ivCover);
                // With no tag icon, the title is set right away as plain text.
                if(!TextUtils.isEmpty(goodsBody.getTagIcon())){
                    ImageLoader.RequestBuilder imgBuilder = ImageLoader.RequestBuilder.fromContextUrl(context, goodsBody.getTagIcon());
                    // With a tag icon, the title is set only inside these callbacks, so it appears
                    // once the icon is ready, or as plain text if the icon fails to load.
                    ImageLoader.loadTarget(imgBuilder.build(), new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource,
                                @Nullable Transition<? super Drawable> transition) {
                            try {
                                // This factor scales the icon so its height becomes 14dp. For
                                // example, at 3 px per dp the target is 42 px, so an 84x56 icon
                                // gets a factor of 0.75 and bounds of 63x42.
                                float width = (float) ViewUtil.dpToPx(14.0F) / (float) resource.getIntrinsicHeight();
                                resource.setBounds(0, 0, Math.round(resource.getIntrinsicWidth() * width), Math.round(resource.getIntrinsicHeight() * width));
                                CenteredImageSpan imageSpan = new CenteredImageSpan(resource);
                                //占位
                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("  " + goodsBody.getTitle());
                                // The span covers index 0 to 1, which is the first space only.
                                spannableStringBuilder.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                tvGoodsTitle.setText(spannableStringBuilder);
                            } catch (Exception e) {
                                // If building the span throws, the title falls back to plain text
                                // so it is never left blank.
                                e.printStackTrace();
                                tvGoodsTitle.setText(goodsBody.getTitle());
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // A failed icon load also ends with the plain title.
                            tvGoodsTitle.setText(goodsBody.getTitle());
                        }
                    });
                }else {
                    tvGoodsTitle.setText(goodsBody.getTitle());
                }

                // The price is joined to a leading yuan sign as-is, for example 99.5 shows as
                // ¥99.5.
                tvPrice.setText("¥"+goodsBody.getPrice());
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rapid repeat taps are ignored.
                        if (ClickFilter.isQuickClick()) {
                            return;
                        }
                        // With an empty item id, a tap neither reports nor navigates.
                        if(!TextUtils.isEmpty(goodsBody.getItemId())) {
                            checkGoodsJump(context,goodsBody);
                        }
                    }
                });

            }else {
                // A body that fails to parse hides the card; the view is still handed to the
                // holder.
                container.setVisibility(View.GONE);
            }
            holder.onItemClick(view);
        }catch (Exception e){
            // Any exception is only logged, and the holder is not called.
            e.printStackTrace();
        }
    }
}
