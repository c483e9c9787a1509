/*
 * Renders a seller ranking custom message. It parses SellerRankingBody from the message JSON and
 * loads its background image. It builds one ShopItemView row per entry in shopList, shows the
 * last-update text, and makes the whole card open linkUrl. The rows are rebuilt from scratch on
 * each draw because the container is cleared before any are added.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.im.cusmsg.bean.IMCusMsg;
import com.torbenia.wwdz.ui.im.cusmsg.bean.SellerRankingBody;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.modules.chat.layout.message.holder.HolderActionListener;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;

public class SellerRankingView implements ICusMsgView {

    @SuppressLint("SetTextI18n")
    @Override
    public void onDraw(Context context, HolderActionListener actionListener, MessageInfo msg, IMCusMsg cusMsg, int position) {
        // An exception below, including one thrown while iterating the shop list, is printed and
        // swallowed, and onItemClick is then skipped.
        try {
            // 卖家排行榜样式
            View contentView = LayoutInflater.from(context).inflate(2131494537, null, false);
            ViewGroup ll_root = contentView.findViewById(R.id.ll_root);
            ImageView iv_back_img = contentView.findViewById(R.id.iv_back_img);
            LinearLayout ll_shop_list = contentView.findViewById(R.id.ll_shop_list);
            TextView tv_last_time = contentView.findViewById(R.id.tv_last_time);
            SellerRankingBody sellerRankingBody = GsonUtil.fromJson2(cusMsg.getBody(), SellerRankingBody.class);
            if (sellerRankingBody != null) {
                ll_root.setVisibility(View.VISIBLE);
                // 背景图
                ImageLoader.RequestBuilder requestBuilder = ImageLoader.RequestBuilder.fromContextUrl(context, sellerRankingBody.getBackImg());
                // The background loads with a placeholder, a 5 dp blur radius converted to pixels,
                // and the memory cache skipped, and with no emptiness check on the URL.
                requestBuilder.setPlaceholderRes(2131232201);
                requestBuilder.setBlurRadius(ViewUtil.dpToPx(5));
                requestBuilder.setSkipMemoryCache(true);
                ImageLoader.load(requestBuilder.build(),iv_back_img);
                // 排行列表
                ll_shop_list.removeAllViews();
                // One row is created per shop entry, in list order, and each ShopItemView receives
                // its own bean through setData. For example, five entries give five rows.
                for (SellerRankingBody.ShopListBean shopListBean : sellerRankingBody.getShopList()) {
                    ShopItemView shopItemView = new ShopItemView(context);
                    shopItemView.setData(shopListBean);
                    ll_shop_list.addView(shopItemView);
                }
                // 更新时间
                tv_last_time.setText(sellerRankingBody.getLastTimeStr());
                // 整体跳转
                ll_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickFilter.isQuickClick()){
                            return;
                        }
                        // An empty linkUrl leaves the tap doing nothing.
                        if (!TextUtils.isEmpty(sellerRankingBody.getLinkUrl())){
                            SchemeUtil.openUrl(context,sellerRankingBody.getLinkUrl());
                        }
                    }
                });
            } else {
                ll_root.setVisibility(View.GONE);
            }
            // Reached whether or not the body parsed, so a hidden card still reaches the listener.
            actionListener.onItemClick(contentView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
