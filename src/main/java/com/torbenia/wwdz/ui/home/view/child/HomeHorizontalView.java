/*
 * Renders a titled home-page row holding a horizontal strip of cards, filled from either a
 * lay-list entry or a banner. The lay-list setData creates one HomeChildView per goods item for
 * types 1 and 2, or one HomeShopChildView per shop for any other type, and each list gets a blank
 * trailing entry. The banner setData adds up to three RecommendActivityGoodItem cards. Both
 * overloads clear the strip first and set the title, subtitle and optional background. Both make
 * the more label, and the lay-list cards' more callbacks, open the advert or banner through
 * SchemeUtil.jumpByBanner.
 */
package com.torbenia.wwdz.ui.home.view.child;

import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.ui.home.model.HomeHeadModel;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;

import java.util.ArrayList;
import java.util.List;

public class HomeHorizontalView extends LinearLayout {
    /**
     * Robust redirect checked at the top of each method; a supporting patch makes the method
     * return before its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private ImageView bgView;
    private ImageView iconView;
    private LinearLayout itemContainer;
    private RequestOptions imageOptions = null;
    /**
     * Working copy of the goods being shown, shared by both setData overloads and cleared before
     * each fill.
     */
    private List<GoodsDetailModel> goodsList = new ArrayList();
    /**
     * Working copy of the shops for the shop layout, cleared before each fill.
     */
    private List<HomeHeadModel.RunListData> shopList = new ArrayList();
    private TextView moreText;
    private TextView subTitleText;
    private TextView titleText;

    public HomeHorizontalView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public HomeHorizontalView(Context context) {
        this(context, null);
    }

    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5406, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View inflate = View.inflate(getContext(), R.layout.module_view_home_horizontal, this);
        this.itemContainer = (LinearLayout) inflate.findViewById(R.id.ll_home_list);
        this.bgView = (ImageView) inflate.findViewById(R.id.iv_home_bg);
        this.iconView = (ImageView) inflate.findViewById(R.id.iv_home_icon);
        this.titleText = (TextView) inflate.findViewById(R.id.tv_home_title);
        this.subTitleText = (TextView) inflate.findViewById(R.id.tv_home_small_title);
        this.moreText = (TextView) inflate.findViewById(R.id.tv_home_more);
        // These centerCrop options are used only for the banner icon; both background loads pass
        // no options.
        this.imageOptions = ImageOptions.create(getContext(), R.mipmap.ic_load_list_placeholder, R.mipmap.ic_load_list_error).centerCrop();
    }

    public void setData(HomeHeadModel.LayListData layListData) {
        // Null data returns before touching any view, leaving the previous content on screen.
        if (PatchProxy.proxy(new Object[]{layListData}, this, patchRedirect, false, 5407, new Class[]{HomeHeadModel.LayListData.class}, Void.TYPE).isSupported || layListData == null) {
            return;
        }
        this.titleText.setText(layListData.getTitle());
        this.subTitleText.setText(layListData.getExplain());
        this.moreText.setOnClickListener(view -> HomeHorizontalView.this.onAdvertClick(layListData, view));
        // Clearing first keeps repeated setData calls from stacking cards; if the data list turns
        // out empty, the strip stays empty.
        this.itemContainer.removeAllViews();
        // Without an advert image the background becomes INVISIBLE, which keeps its space in the
        // layout.
        if (layListData.getAdvert() == null || TextUtils.isEmpty(layListData.getAdvert().getImage())) {
            this.bgView.setVisibility(View.INVISIBLE);
        } else {
            ImageLoader.getInstance().load(getContext(), layListData.getAdvert().getImage(), this.bgView);
            this.bgView.setVisibility(View.VISIBLE);
        }
        if (layListData.getType() == 1 || layListData.getType() == 2) {
            if (layListData.getDataList() != null && layListData.getDataList().size() > 0 && this.goodsList != null) {
                this.goodsList.clear();
                this.goodsList.addAll(layListData.getDataList());
                // A blank GoodsDetailModel is appended, so there is one extra card after the real
                // goods. With 3 goods the loop builds 4 HomeChildViews, each bound with its index
                // and a count of 4.
                this.goodsList.add(new GoodsDetailModel());
                for (int i = 0; i < this.goodsList.size(); i++) {
                    HomeChildView homeChildView = new HomeChildView(getContext());
                    // The lay-list type is passed through, so HomeChildView shows struck original
                    // prices for type 1 and auction prices with end times for type 2.
                    homeChildView.bind(this.goodsList.get(i), layListData.getType(), i, this.goodsList.size());
                    // Every card gets a more callback that opens the same lay-list advert.
                    homeChildView.setOnQueryMoreInterface(() -> HomeHorizontalView.this.openGoodsAdvert(layListData));
                    this.itemContainer.addView(homeChildView);
                }
            }
        } else if (layListData.getShopList() == null || layListData.getShopList().size() <= 0 || this.shopList == null) {
        } else {
            this.shopList.clear();
            this.shopList.addAll(layListData.getShopList());
            // As with goods, a blank RunListData is appended, so n shops produce n + 1 shop cards,
            // each told its index and that total.
            this.shopList.add(new HomeHeadModel.RunListData());
            for (int i = 0; i < this.shopList.size(); i++) {
                HomeShopChildView homeShopChildView = new HomeShopChildView(getContext());
                homeShopChildView.bindData(this.shopList.get(i), i, this.shopList.size());
                homeShopChildView.setOnQueryMoreInterface(() -> HomeHorizontalView.this.openAdvert(layListData));
                this.itemContainer.addView(homeShopChildView);
            }
        }
    }

    /**
     * onAdvertClick, openGoodsAdvert and openAdvert all end in openBanner with the lay-list
     * advert.
     */
    private void onAdvertClick(HomeHeadModel.LayListData layListData, View view) {
        if (PatchProxy.proxy(new Object[]{layListData, view}, this, patchRedirect, false, 5414, new Class[]{HomeHeadModel.LayListData.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        openBanner(layListData.getAdvert());
    }

    private void openGoodsAdvert(HomeHeadModel.LayListData layListData) {
        if (PatchProxy.proxy(new Object[]{layListData}, this, patchRedirect, false, 5413, new Class[]{HomeHeadModel.LayListData.class}, Void.TYPE).isSupported) {
            return;
        }
        openBanner(layListData.getAdvert());
    }

    private void openAdvert(HomeHeadModel.LayListData layListData) {
        if (PatchProxy.proxy(new Object[]{layListData}, this, patchRedirect, false, 5412, new Class[]{HomeHeadModel.LayListData.class}, Void.TYPE).isSupported) {
            return;
        }
        openBanner(layListData.getAdvert());
    }

    public void setData(BannerModel bannerModel) {
        if (PatchProxy.proxy(new Object[]{bannerModel}, this, patchRedirect, false, 5408, new Class[]{BannerModel.class}, Void.TYPE).isSupported || bannerModel == null) {
            return;
        }
        // The icon loads only when an icon bean with a non-empty URL exists; otherwise the view
        // keeps whatever icon it already had.
        if (!(bannerModel.getIconImage() == null || TextUtils.isEmpty(bannerModel.getIconImage().getUrl()))) {
            ImageLoader.getInstance().load(getContext(), bannerModel.getIconImage().getUrl(), this.iconView, this.imageOptions);
        }
        this.titleText.setText(bannerModel.getTitle());
        this.subTitleText.setText(bannerModel.getExplain());
        this.moreText.setOnClickListener(view -> HomeHorizontalView.this.onBannerClick(bannerModel, view));
        this.itemContainer.removeAllViews();
        // Visibility is decided by getImg, while the image actually loaded comes from getImage.
        if (bannerModel.getImg() != null) {
            ImageLoader.getInstance().load(getContext(), bannerModel.getImage(), this.bgView);
            this.bgView.setVisibility(View.VISIBLE);
        } else {
            this.bgView.setVisibility(View.INVISIBLE);
        }
        if (bannerModel.getItems() != null && bannerModel.getItems().size() > 0 && this.goodsList != null) {
            this.goodsList.clear();
            this.goodsList.addAll(bannerModel.getItems());
            // Shows at most three items; five items still give three cards.
            for (int i = 0; i < this.goodsList.size() && i < 3; i++) {
                RecommendActivityGoodItem recommendActivityGoodItem = new RecommendActivityGoodItem(getContext());
                // The card is added before its params are read, because addView gives it
                // LinearLayout.LayoutParams, which the cast below needs.
                this.itemContainer.addView(recommendActivityGoodItem);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recommendActivityGoodItem.getLayoutParams();
                // Only the first two cards get a 5dp right margin, so no margin follows the third
                // card.
                if (i < 2) {
                    layoutParams.rightMargin = ScreenUtils2.dp2px(5.0f);
                }
                recommendActivityGoodItem.setLayoutParams(layoutParams);
                recommendActivityGoodItem.setData(this.goodsList.get(i));
            }
        }
    }

    private void onBannerClick(BannerModel bannerModel, View view) {
        if (PatchProxy.proxy(new Object[]{bannerModel, view}, this, patchRedirect, false, 5411, new Class[]{BannerModel.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        openBanner(bannerModel);
    }

    private void openBanner(BannerModel bannerModel) {
        if (PatchProxy.proxy(new Object[]{bannerModel}, this, patchRedirect, false, 5409, new Class[]{BannerModel.class}, Void.TYPE).isSupported) {
            return;
        }
        SchemeUtil.jumpByBanner(getContext(), bannerModel);
    }
}
