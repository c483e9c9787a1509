/*
 * Shows a shop footer card on the goods detail page: logo, name, description and three counts
 * taken from a ShopInfoModel. setData fills the views and wires the info view so that a tap opens
 * the shop URL, built from the shop id and the stored public flag. The flag is read when the tap
 * happens, so setIsPublic may run before or after setData but must run before the user taps. The
 * view can be built only through the two constructors that take attributes.
 */
package com.torbenia.wwdz.ui.goods.view;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.common.AppConfig;
import com.torbenia.wwdz.ui.shop.model.ShopInfoModel;
import com.torbenia.wwdz.util.image.ImageLoader;
import com.torbenia.wwdz.util.image.ImageOptions;

public class GoodsDetailFootView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView headView;
    private TextView nameView;
    private TextView descView;
    private TextView infoView;
    private TextView monthlySaleDaysView;
    private TextView fansCountView;
    private TextView followCountView;

    /**
     * Shared by both image loads: corners rounded by 2 dp converted to pixels, disk caching of the
     * decoded resource only, and no fade-in.
     */
    private com.bumptech.glide.request.RequestOptions requestOptions = ImageOptions.getRoundOptions(ScreenUtils2.dp2px(2.0F)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate();

    /**
     * Read by navigateToShop when the tap happens; it stays 0 until setIsPublic is called.
     */
    private int publicFlag;

    /**
     * Kept from the constructor and used for both image loads and for fetching the fallback
     * drawable.
     */
    private Context context;

    public GoodsDetailFootView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsDetailFootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * 设置是否是私账
     */
    public void setIsPublic(int flag) {
        publicFlag = flag;
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4322, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View view = View.inflate(getContext(), R.layout.module_view_goods_detail_foot, this);
        //店铺头像
        headView =  view.findViewById(R.id.iv_detail_shop_head);
        nameView = view.findViewById(R.id.tv_detail_shop_name);
        descView = view.findViewById(R.id.tv_detail_shop_desc);
        infoView = view.findViewById(R.id.tv_detail_shop_info);
        //店铺数据
        monthlySaleDaysView = view.findViewById(R.id.tv_detail_shop_monthly_sale_days);
        fansCountView = view.findViewById(R.id.tv_detail_shop_fans_count);
        followCountView = view.findViewById(R.id.tv_detail_shop_follow_count);
    }

    @SuppressLint("SetTextI18n")
    public void setData(ShopInfoModel shopInfoVo) {
        if (PatchProxy.proxy(new Object[]{shopInfoVo}, this, changeQuickRedirect, false, 4323, new Class[]{ShopInfoModel.class}, Void.TYPE).isSupported) {
            return;
        }
        nameView.setText(shopInfoVo.getName());
        descView.setText(shopInfoVo.getDescription());
        // The numeric counts are converted with String.valueOf, so a value of 0 is shown as "0"
        // and never left blank.
        monthlySaleDaysView.setText(String.valueOf(shopInfoVo.getLastThirtyDaysSalesNumber()));
        fansCountView.setText(String.valueOf(shopInfoVo.getViewNumbers()));
        followCountView.setText(String.valueOf(shopInfoVo.getFollowers()));
        // An empty logo URL falls back to the bundled default head image, so the image view never
        // keeps a previous shop's logo.
        if (!TextUtils.isEmpty(shopInfoVo.getLogo())){
            ImageLoader.getInstance().loadImage(context,shopInfoVo.getLogo(),headView,requestOptions);
        }else{
            ImageLoader.getInstance().loadImage(context,context.getResources().getDrawable(R.mipmap.icon_default_head),headView,requestOptions);
        }
        // The lambda captures this shopInfoVo, and each setData call replaces the previous click
        // listener.
        infoView.setOnClickListener(view -> navigateToShop(shopInfoVo, view));
    }


    /**
     * 跳转店铺
     */
    private void navigateToShop(ShopInfoModel mShopInfoVo, View view) {
        if (PatchProxy.proxy(new Object[]{mShopInfoVo, view}, this, changeQuickRedirect, false, 4324, new Class[]{ShopInfoModel.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The shop id is passed with the flag as it stands at tap time.
        BusinessRouter.navigateTo(getContext(), AppConfig.getShopUrl(mShopInfoVo.getShopId(), publicFlag));
    }
}
