/*
 * Shows a compact seller card on the auction detail page with an avatar, a name and an item count,
 * plus a row that opens the seller's page. Where those values come from depends on the item type:
 * type 16 reads the shop and type 51 reads the individual seller info. Any other case falls back
 * to empty values.
 */
package com.torbenia.wwdz.ui.item.auction.view.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailModel;
import com.torbenia.wwdz.ui.item.auction.model.AuctionDetailPageModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.UserAvatarRoundView;

public class AuctionDetailShopInfoHouse extends LinearLayout {
    @BindView(R.id.iv_shop_avatar)
    UserAvatarRoundView iv_shop_avatar;
    @BindView(R.id.tv_shop_name)
    FakeBoldTextView tv_shop_name;
    @BindView(R.id.tv_shop_goods_num)
    TextView tv_shop_goods_num;
    @BindView(R.id.ll_enter_shop_h5)
    LinearLayout ll_enter_shop_h5;

    public AuctionDetailShopInfoHouse(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AuctionDetailShopInfoHouse(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Bold is faked on the name's paint rather than set by a typeface, and the null check skips it
     * if no paint is returned.
     */
    private void initView() {
        inflate(getContext(), R.layout.layout_auction_detail_shop_info_house, this);
        ButterKnife.bind(this);
        if (tv_shop_name.getPaint() != null) {
            tv_shop_name.getPaint().setFakeBoldText(true);
        }
        tv_shop_goods_num.setTypeface(ViewUtil.getBrownRegularTypeface());
    }

    /**
     * The whole body is guarded, so an exception while binding is printed and leaves the card as
     * far as it got. A missing detail model, shop or item returns before anything changes.
     */
    @SuppressLint("SetTextI18n")
    public void setData(@NonNull AuctionDetailPageModel pageModel) {
        try {
            AuctionDetailModel detailModel = pageModel.getDetailModel();
            // The shop must be present even for type 51 items, which never read it.
            if (detailModel == null
                    || detailModel.getShopVo() == null
                    || detailModel.getItemVO() == null) {
                return;
            }

            String logo = null;
            String shopName = null;
            int itemCount = 0;
            String shopJumpUrl = "";
            // Example: a type 51 item with null seller info matches neither branch, so the card
            // gets a null avatar and name and a count of 0, and the jump url stays empty.
            if (detailModel.getItemVO().getType() == 16) {
                logo = detailModel.getShopVo().getLogo();
                shopName = detailModel.getShopVo().getName();
                itemCount = detailModel.getShopVo().getItemCount();
                shopJumpUrl = detailModel.getShopVo().getShopFirstPageUrl();
            } else if(detailModel.getItemVO().getType() == 51
                    && detailModel.getcSellerInfoVO() != null){
                logo = detailModel.getcSellerInfoVO().getCleanAvatar();
                shopName = detailModel.getcSellerInfoVO().getUname();
                itemCount = detailModel.getcSellerInfoVO().getItemCount();
                shopJumpUrl = detailModel.getcSellerInfoVO().getJumpUrl();
            }
            iv_shop_avatar.setAvatarImage(logo);
            tv_shop_name.setText(shopName);
            tv_shop_goods_num.setText(itemCount + "");

            // Copied into a final local because shopJumpUrl is reassigned, which keeps it from
            // being captured by the anonymous listener.
            final String jumpUrl = shopJumpUrl;
            ll_enter_shop_h5.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click is reported before the quick-click check, so even taps that are
                    // then dropped are tracked.
                    TrackUtil.get().report().uploadElement(view, "页面中部-个人主页", true);
                    if (ClickFilter.isQuickClick()) {
                        return;
                    }
                    SchemeUtil.openUrl(getContext(), jumpUrl);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
