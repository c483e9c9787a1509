/*
 * Fills the view fields of a SellerCenterSmallBFragment from its inflated layout, in the
 * ButterKnife binder style. The constructor does all the work. For each field it asks the Finder
 * for the view with a given id in the source, casts it to the field's type and stores it on the
 * target. The ids come from the com.example.modelcommon R class, so the layout the fragment uses
 * must contain all ten of them.
 */
package com.torbenia.wwdz.ui.seller.smallB;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.home.view.VerticalSwipeRefreshLayout;
import com.torbenia.wwdz.ui.seller.view.MonitorScrollView;
import com.torbenia.wwdz.ui.seller.view.SellerCenterOrderSmallBView;
import com.torbenia.wwdz.ui.seller.view.SellerCenterShopSmallBView;
import com.torbenia.wwdz.ui.seller.view.SellerCenterSmallBFeaturesView;
import com.torbenia.wwdz.ui.seller.view.SellerCenterSmallBWalletView;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.banner.WheelBannerView;

public class SellerCenterSmallBFragmentBinder<T extends SellerCenterSmallBFragment> implements Unbinder {

    /**
     * findRequiredViewAsType throws an exception naming the quoted field when an id is absent or
     * the view has another type. Binding therefore either sets every field or stops at the first
     * mismatch, and the quoted text is only used in that error.
     */
    public SellerCenterSmallBFragmentBinder(T target, Finder finder, Object source) {
        target.rlTitleView = (ConstraintLayout) finder.findRequiredViewAsType(source, R.id.rl_title_layout, "field 'rlTitleView'", ConstraintLayout.class);
        target.rlSellerShopInfo = (ViewGroup) finder.findRequiredViewAsType(source, R.id.rl_seller_shop_info, "field 'rlSellerShopInfo'", ViewGroup.class);
        target.emptyView = (EmptyView) finder.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
        target.nestedScrollView = (MonitorScrollView) finder.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", MonitorScrollView.class);
        target.swipeRefreshLayout = (VerticalSwipeRefreshLayout) finder.findRequiredViewAsType(source, R.id.vswipe_refresh_layout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
        target.mClSellerDataRoot = (SellerCenterShopSmallBView) finder.findRequiredViewAsType(source, R.id.cl_seller_data_root, "field 'mClSellerDataRoot'", SellerCenterShopSmallBView.class);
        target.mSellerCenterOrderView = (SellerCenterOrderSmallBView) finder.findRequiredViewAsType(source, R.id.seller_center_orderView, "field 'mSellerCenterOrderView'", SellerCenterOrderSmallBView.class);
        target.mBannerSellerWheel = (WheelBannerView) finder.findRequiredViewAsType(source, R.id.banner_seller_wheel, "field 'mBannerSellerWheel'", WheelBannerView.class);
        target.mSellerMyWalletView = (SellerCenterSmallBWalletView) finder.findRequiredViewAsType(source, R.id.seller_my_wallet_view, "field 'mSellerMyWalletView'", SellerCenterSmallBWalletView.class);
        target.mViewSellerFeatures = (SellerCenterSmallBFeaturesView) finder.findRequiredViewAsType(source, R.id.view_seller_features, "field 'mViewSellerFeatures'", SellerCenterSmallBFeaturesView.class);
    }

    @Override
    public void unbind() {
    }

}
