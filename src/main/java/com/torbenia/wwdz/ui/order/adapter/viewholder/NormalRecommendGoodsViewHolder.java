/*
 * Binds one recommended goods item, auction item or banner advert into a grid card and routes its
 * click. bindGoods, called directly or through bindItem, rewrites every varying part on each bind:
 * image heights, the follow or shop row, advert versus goods layout, cover, corner badge, title,
 * price, commission and tags. Because of this, a recycled holder carries nothing over from its
 * previous item. toTrackBean builds a tracking record from the same model and the holder's current
 * data position. A click opens the banner target, the auction page or the goods page, depending on
 * the model.
 */
package com.torbenia.wwdz.ui.order.adapter.viewholder;

import com.torbenia.wwdz.util.DensityUtil;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseRViewHolder;
import com.torbenia.wwdz.model.ListTrackBean;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.view.HomeLabelView;
import com.torbenia.wwdz.ui.search.view.SearchEarnPrice;
import com.torbenia.wwdz.util.DecimalCompareUtil;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.glide.ImageLoader;

/**
 * 为您推荐商品\拍品
 */

public class NormalRecommendGoodsViewHolder extends BaseRViewHolder {


    private ImageView advertImage = (ImageView) $(R.id.iv_home_advert);
    private CardView itemCard = (CardView) $(R.id.cv_home_item);
    private ImageView homeImage = (ImageView) $(R.id.iv_home_image);
    private TextView homeTitle = (TextView) $(R.id.tv_home_title);
    private ImageView auctionIcon = (ImageView) $(R.id.iv_home_auction);
    private TextView homePrice = (TextView) $(R.id.tv_home_price);
    private SearchEarnPrice commissionView = (SearchEarnPrice) $(R.id.v_commission);
    private HomeLabelView labelView = (HomeLabelView) $(R.id.hlv_home_label);
    // 猜你喜欢角标
    private ImageView cornerImage = (ImageView) $(R.id.iv_corner);
    private RelativeLayout goodsLayout = (RelativeLayout) $(R.id.rl_home_goods);

    private TextView followShopTip = (TextView) $(R.id.text_follow_shop_tip);
    private LinearLayout shopLogoLayout = (LinearLayout) $(R.id.ll_shop_logo);
    private ImageView shopLogo = (ImageView) $(R.id.iv_shop_logo);
    private TextView shopName = (TextView) $(R.id.tv_shop_name);
    private TextView shopAdvertiseLabel = (TextView) $(R.id.tv_shop_advertise_label);

    /**
     * Context of the parent RecyclerView, captured at construction and used by the click routing.
     */
    private final Context context;

    /**
     * Untyped entry point; the argument must be a GoodsDetailModel or the cast throws.
     */
    public void bindItem(Object model) {
        bindGoods((GoodsDetailModel) model);
    }

    public ListTrackBean getTrackBean(Object model) {
        return toTrackBean((GoodsDetailModel) model);
    }

    public NormalRecommendGoodsViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_normal_recommend_goods);
        context = parent.getContext();
    }

    /**
     * Returns null for a null model; otherwise the sort index comes from getDataPosition at call
     * time, so it reflects the holder's current position.
     */
    public ListTrackBean toTrackBean(GoodsDetailModel data) {
        if (data == null) {
            return null;
        }
        ListTrackBean listTrackBean = new ListTrackBean();
        listTrackBean.setId(data.getItemId() + "");
        listTrackBean.setType(1);
        listTrackBean.setSortIndex(getDataPosition());
        listTrackBean.setScene_id(data.getScene_id());
        listTrackBean.setTrace_id(data.getTrace_id());
        listTrackBean.setFollow(data.isFollow());
        // An empty or null show label is recorded as the fixed text "正常" instead of a blank
        // extension.
        listTrackBean.setExtension(TextUtils.isEmpty(data.getShowLabel()) ? "正常": data.getShowLabel());
        return listTrackBean;
    }

    public void bindGoods(GoodsDetailModel model) {

        ViewGroup.LayoutParams advertLayoutParam = advertImage.getLayoutParams();
        ViewGroup.LayoutParams imageLayoutParam = homeImage.getLayoutParams();
        ViewGroup.LayoutParams cornerLayoutParam = cornerImage.getLayoutParams();
        // 高度 = 屏幕宽度的一半 - 8dp
        int dis = (int) (ScreenUtils2.getScreenWidth(homeImage.getContext()) / 2 - ScreenUtils2.dp2px(homeImage.getContext(), 8.0F));
        imageLayoutParam.height = dis;
        cornerLayoutParam.height = dis;
        advertLayoutParam.height = dis;
        homeImage.setLayoutParams(imageLayoutParam);
        cornerImage.setLayoutParams(cornerLayoutParam);
        advertImage.setLayoutParams(advertLayoutParam);

        // For followed items, the follow tip replaces the advertise label, and the shop row
        // appears only when both the logo URL and the shop name are non-empty.
        if (model.isFollow()) {
            followShopTip.setVisibility(View.VISIBLE);
            shopAdvertiseLabel.setVisibility(View.GONE);
            if (TextUtils.isEmpty(model.getLogo()) || TextUtils.isEmpty(model.getShopName())) {
                shopLogoLayout.setVisibility(View.GONE);
            } else {
                shopLogoLayout.setVisibility(View.VISIBLE);
                ImageLoader.load(ImageLoader.ImageLoadBuilder.fromContextUrl(getContext(), model.getLogo())
                        .setPlaceholderAndErrorRes(R.mipmap.icon_live_default_head).setCropEnabled(true).build(), shopLogo);
                shopName.setText(model.getShopName());
            }
        } else {
            followShopTip.setVisibility(View.GONE);
            shopLogoLayout.setVisibility(View.GONE);
            // For unfollowed items, the shop row is always hidden and the advertise label shows
            // only when there is label text.
            if (!TextUtils.isEmpty(model.getShowLabel())) {
                shopAdvertiseLabel.setText(model.getShowLabel());
                shopAdvertiseLabel.setVisibility(View.VISIBLE);
            } else {
                shopAdvertiseLabel.setVisibility(View.GONE);
            }
        }

        // bannerModel类型
        if (!TextUtils.isEmpty(model.getJumpUrl())) {
            goodsLayout.setVisibility(View.GONE);
            advertImage.setVisibility(View.VISIBLE);
            ImageLoader.load(ImageLoader.ImageLoadBuilder.fromContextUrl(getContext(), model.getImage())
                    .build(), advertImage);
        } else {
            goodsLayout.setVisibility(View.VISIBLE);
            advertImage.setVisibility(View.GONE);
        }

        // 加载封面
        ImageLoader.load(ImageLoader.ImageLoadBuilder.fromContextUrl(getContext(), model.getImage()).setTransitionEnabled(true).build(), homeImage);

        //加载角标
        if (!TextUtils.isEmpty(model.getHotImage())) {
            cornerImage.setVisibility(View.VISIBLE);
            ImageLoader.load(ImageLoader.ImageLoadBuilder.fromContextUrl(getContext(), model.getHotImage())
                    .build(), cornerImage);
        } else {
            cornerImage.setVisibility(View.GONE);
        }
        homeTitle.setText(model.getTitle());
        // Clearing the price when it is empty stops a recycled cell from showing the previous
        // item's price.
        if (!TextUtils.isEmpty(model.getSalePrice())) {
            homePrice.setText(DensityUtil.formatPrice(getContext(), model.getSalePrice()));
        } else {
            homePrice.setText("");
        }

        // Type 3 overwrites the sale price set above with an auction price built from the start
        // and sale prices, and shows the auction icon.
        if ((model.getType() == 3)) {
            homePrice.setText(DensityUtil.formatAuctionPrice(getContext(), model.getStartPrice(), model.getSalePrice()));
            auctionIcon.setVisibility(View.VISIBLE);
        } else {
            auctionIcon.setVisibility(View.GONE);
        }

        // 处理佣金
        if (AccountUtil.checkLogin()) {
            if ((model.getType() == 3)) {
                if (DecimalCompareUtil.isGreaterThan(model.getCommissionRate(), "0")) {
                    commissionView.setPrice(model.getCommissionRate());
                    commissionView.setVisibility(View.VISIBLE);
                    commissionView.setBuyEarn(false);
                } else {
                    commissionView.setVisibility(View.GONE);
                }
            } else if (model.getType() == 0 || model.getType() == 2) {
                if (DecimalCompareUtil.isGreaterThan(model.getBuyEarnMoney(), "0")) {
                    commissionView.setPrice(model.getBuyEarnMoney());
                    commissionView.setVisibility(View.VISIBLE);
                    commissionView.setBuyEarn(true);
                } else {
                    commissionView.setVisibility(View.GONE);
                }
            } else {
                commissionView.setVisibility(View.GONE);
            }
        } else {
            commissionView.setVisibility(View.GONE);
        }
        // A null or empty tag list hides the label view.
        if (model.getTags() != null && model.getTags().size() > 0) {
            labelView.setVisibility(View.VISIBLE);
            labelView.setData(model.getTags());
        } else {
            labelView.setVisibility(View.GONE);
        }
        // The listener is set again on each bind so that it captures this model rather than one
        // from an earlier bind.
        itemCard.setOnClickListener(v -> onGoodsClick(model, v));
    }

    private void onGoodsClick(GoodsDetailModel model, View v) {
        /*猜你喜欢跳转详情正常参数 1*/
        if (!TextUtils.isEmpty(model.getJumpUrl())) {
            SchemeUtil.jumpByBanner(context, model.getBannerModel());
        } else if (!TextUtils.isEmpty(String.valueOf(model.getType())) && model.getType() == 3) {
            BusinessRouter.openAuctionDetail(context,
                    String.valueOf(model.getItemId()),
                    1,
                    null,
                    model.getmTraceQRQMBean());
        } else {
            BusinessRouter.openGoodsDetail(context,
                    String.valueOf(model.getItemId()),
                    false,
                    1,
                    null,
                    model.getmTraceQRQMBean());
        }
    }
}
