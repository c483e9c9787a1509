/*
 * Shows the purchase-item summary: it inflates its layout once and then fills it from a
 * GoodsDetailModel with the footer image, title, price, struck-through original price, shop card,
 * platform identification resource and a single banner. Each optional section is shown only when
 * its data is present and is hidden with GONE otherwise. The view registers itself as the shop
 * view's update listener and forwards those updates to the host's ItemUpdateListener.
 * setPublicFlow must be called before setBuyItemDescriptionData, because the flag is read only
 * while the shop card is being filled.
 */
package com.torbenia.wwdz.ui.goods.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.ui.auction.model.ShopVo;
import com.torbenia.wwdz.ui.goods.model.GoodsDetailModel;
import com.torbenia.wwdz.uikit.utils.ScreenUtil;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.view.banner.CommonBannerView;

public class BuyItemDescriptionView extends RelativeLayout implements ItemShopView.OnShopUpdateListener {
    /**
     * Static redirect slot passed to every PatchProxy.proxy call in this class; when a call
     * reports isSupported, the method returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView logoView;
    private TextView nameView;
    private TextView priceView;
    private LinearLayout orgPriceLayout;
    private TextView orgPriceView;
    private ItemShopView shopView;
    private ItemResourceView resourceView;
    private LinearLayout bannerLayout;
    private CommonBannerView bannerView;

    /**
     * Set by setPublicFlow and read only inside setBuyItemDescriptionData, where it becomes the
     * first argument of shopView.setShopData; a later change reaches the shop view only after the
     * data is set again.
     */
    private int publicFlow;

    /**
     * Stays null until setOnBuyItemDescriptionInterface is called, so onShopUpdated checks it
     * before use.
     */
    private ItemUpdateListener listener;
    /**
     * The host implements this to reload the item once the embedded shop view reports a successful
     * update.
     */
    public interface ItemUpdateListener {
        /**
         * 更新商品数据
         */
        void updateItem();
    }

    public BuyItemDescriptionView(Context context) {
        this(context, null);
    }

    public BuyItemDescriptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so initView runs once per instance whichever
     * constructor is used.
     */
    public BuyItemDescriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4288, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this view as the root attaches the layout's children directly to this
        // view, so the findViewById lookups below search those children.
        View rootView = View.inflate(getContext(), R.layout.module_view_buy_item_description, this);
        //提示图片
        logoView = rootView.findViewById(R.id.iv_buy_item_description_logo);
        //商品名称
        nameView =  rootView.findViewById(R.id.tv_buy_item_description_name);
        //商品价格
        priceView = rootView.findViewById(R.id.tv_buy_item_description_price);
        //商品原价
        orgPriceLayout = rootView.findViewById(R.id.ll_buy_item_description_org_price);
        orgPriceView = rootView.findViewById(R.id.tv_buy_item_description_org_price);
        //商铺信息
        shopView = rootView.findViewById(R.id.view_item_shop);
        //卖家资质
        resourceView = rootView.findViewById(R.id.view_resource);
        //标签轮播图
        bannerLayout = rootView.findViewById(R.id.ll_banner);
        bannerView = rootView.findViewById(R.id.iv_banner);
        // Runs only after every field above is bound; its body is empty.
        afterInit();
    }

    /**
     * 设置公私账户，允许外部自行填充.(这一步必须要在setData前完成)
     */
    public void setPublicFlow(int uid) {
        // The parameter is named uid but is stored as the public/private flag that is later handed
        // to the shop view.
        this.publicFlow = uid;
    }

    /**
     * 设置商品数据
     * @param goodsDetailModel 商品信息实体类
     */
    public void setBuyItemDescriptionData(final GoodsDetailModel goodsDetailModel) {
        if (PatchProxy.proxy(new Object[]{goodsDetailModel}, this, changeQuickRedirect, false, 4289, new Class[]{GoodsDetailModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // The whole fill runs in one try block, so an exception at any step (for example a null
        // model) stops filling there and leaves the later views as they were.
        try {
            //提示图片
            if (!TextUtils.isEmpty(goodsDetailModel.getFooter())) {
                ImageLoader.getInstance().loadImage(logoView.getContext(), goodsDetailModel.getFooter(), logoView, false);
            }
            //商品名称
            nameView.setText(goodsDetailModel.getTitle());
            //价格
            priceView.setText(goodsDetailModel.getPrice());
            //原价
            if (!TextUtils.isEmpty(goodsDetailModel.getOriginPrice())) {
                // Prefixes the currency sign to the raw value, so an origin price of "199" is
                // shown as "¥199".
                orgPriceView.setText("¥" + goodsDetailModel.getOriginPrice());
                orgPriceLayout.setVisibility(View.VISIBLE);
            } else {
                orgPriceLayout.setVisibility(View.GONE);
            }
            // Applied on every call whether or not the row is visible; setFlags replaces the
            // paint's whole flag set with strike-through.
            orgPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            //店铺信息
            if (goodsDetailModel.getItemShopDetailVO() != null) {
                // Copies each shop field into a new ShopVo, the type that shopView.setShopData
                // accepts.
                ShopVo shopVo = new ShopVo();
                shopVo.setAuthenticationStatus(goodsDetailModel.getItemShopDetailVO().getAuthenticationStatus());
                shopVo.setAuthenticationType(goodsDetailModel.getItemShopDetailVO().getAuthenticationType());
                shopVo.setFollowers(goodsDetailModel.getItemShopDetailVO().getFollowers());
                shopVo.setGuaranteeStr(goodsDetailModel.getItemShopDetailVO().getGuaranteeStr());
                shopVo.setLogo(goodsDetailModel.getItemShopDetailVO().getLogo());
                shopVo.setName(goodsDetailModel.getItemShopDetailVO().getName());
                shopVo.setShopId(goodsDetailModel.getItemShopDetailVO().getShopId());
                shopVo.setDescription(goodsDetailModel.getItemShopDetailVO().getDescription());
                shopVo.setShopLabelCount(goodsDetailModel.getItemShopDetailVO().getShopLabelCount());
                shopVo.setIsAuthentication(goodsDetailModel.getItemShopDetailVO().getIsAuthentication());
                shopVo.setLevel(goodsDetailModel.getItemShopDetailVO().getLevel());
                shopVo.setTags(goodsDetailModel.getItemShopDetailVO().getTags());
                shopView.setShopData(publicFlow, goodsDetailModel.getCollectShopFlag(), shopVo);
                // Registering this view means that a successful shop update calls onShopUpdated
                // below, which notifies the host listener.
                shopView.setUpdateItemDetail(this);
                shopView.setVisibility(View.VISIBLE);
            } else {
                shopView.setVisibility(View.GONE);
            }
            //是否显示平台鉴定标识
            if (goodsDetailModel.isShowPlatformIdent()) {
                resourceView.setResource(goodsDetailModel.getShowPlatformIdentImg(), goodsDetailModel.getShowPlatformIdentUrl());
                resourceView.setVisibility(View.VISIBLE);
            } else {
                resourceView.setVisibility(View.GONE);
            }
            //标签轮播图
            if (goodsDetailModel.getBannerModelSingle() != null) {
                // The banner is configured before its layout is made visible.
                setBannerView(goodsDetailModel.getBannerModelSingle());
                bannerLayout.setVisibility(View.VISIBLE);
            } else {
                bannerLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {}
    }

    /**
     * 标签轮播图
     * @param bannerModel banner
     */
    private void setBannerView(BannerModel bannerModel) {
        if (PatchProxy.proxy(new Object[]{bannerModel}, this, changeQuickRedirect, false, 4290, new Class[]{BannerModel.class}, Void.TYPE).isSupported) {
            return;
        }
        bannerView.setVisibility(View.VISIBLE);
        // initSize receives the screen width, a 0.24 factor and the model, and it is called before
        // setData.
        bannerView.initSize(ScreenUtil.getScreenWidth(getContext()), 0.24f,bannerModel);
        bannerView.setData(bannerModel);
    }

    /**
     * 店铺数据更新成功
     */
    @Override
    public void onShopUpdated() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4291, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no listener registered, shop updates are silently dropped.
        if (listener != null) {
            listener.updateItem();
        }
    }

    /**
     * callback
     */
    public void setOnBuyItemDescriptionInterface(ItemUpdateListener l) {
        // Replaces any earlier listener; passing null turns forwarding off.
        listener = l;
    }

    /**
     * after init view
     */
    private void afterInit() {
    }

}
