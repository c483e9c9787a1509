/*
 * Seller-centre page fragment: it binds its views through ButterKnife, wires the shop view, title
 * bar and empty view in initView, and then loads data on demand. onRefresh fires four independent
 * requests: centre info, which fills the shop, order and wallet views and decides between content
 * and error; resources, which fill the banner, the feature entries and the guide manager; the task
 * banner; and the finish-task dialog. A refresh is started by a swipe, by the empty view's reload,
 * on resume when logged in with the mine tab showing, and on being unhidden under the same tab
 * condition. A stall toggle only reloads centre info. While scrolling, the title bar fades in over
 * the status bar height.
 */
package com.torbenia.wwdz.ui.seller.smallB;

import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.MainActivity;
import com.torbenia.wwdz.ui.MainNewActivity;
import com.torbenia.wwdz.ui.home.callback.PositionListener;
import com.torbenia.wwdz.ui.home.view.VerticalSwipeRefreshLayout;
import com.torbenia.wwdz.ui.seller.model.CenterTaskModel;
import com.torbenia.wwdz.ui.seller.model.QueryCsellerCentreInfoBean;
import com.torbenia.wwdz.ui.seller.model.QueryCsellerCentreResourcesInfoBean;
import com.torbenia.wwdz.ui.seller.model.SellerCenterTaskModel;
import com.torbenia.wwdz.ui.seller.service.SellerCenterService;
import com.torbenia.wwdz.ui.seller.view.MonitorScrollView;
import com.torbenia.wwdz.ui.seller.view.SellerCenterOrderSmallBView;
import com.torbenia.wwdz.ui.seller.view.SellerCenterShopSmallBView;
import com.torbenia.wwdz.ui.seller.view.SellerCenterSmallBFeaturesView;
import com.torbenia.wwdz.ui.seller.view.SellerCenterSmallBWalletView;
import com.torbenia.wwdz.ui.splash.ad.AdSwitch;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.banner.WheelBannerView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import com.torbenia.wwdz.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the swipe-refresh listener and as the shop view's stall-state listener; both are
 * registered on the bound views in initView.
 */
public class SellerCenterSmallBFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        SellerCenterShopSmallBView.StallStateChangeListener {
    @BindView(R.id.emptyView)
    EmptyView emptyView;
    @BindView(R.id.nestedScrollView)
    MonitorScrollView nestedScrollView;
    @BindView(R.id.vswipe_refresh_layout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rl_seller_shop_info)
    ViewGroup rlSellerShopInfo;
    @BindView(R.id.banner_seller_wheel)
    WheelBannerView mBannerSellerWheel;//中部展示位
    @BindView(R.id.view_seller_features)
    SellerCenterSmallBFeaturesView mViewSellerFeatures;//功能位
    @BindView(R.id.seller_my_wallet_view)
    SellerCenterSmallBWalletView mSellerMyWalletView;//钱包
    @BindView(R.id.rl_title_layout)
    ConstraintLayout rlTitleView;
    @BindView(R.id.cl_seller_data_root)
    SellerCenterShopSmallBView mClSellerDataRoot;//C店数据的View
    @BindView(R.id.seller_center_orderView)
    SellerCenterOrderSmallBView mSellerCenterOrderView;//订单
    /**
     * Set through setPageSwitchListener2 and may stay null. It is handed to the shop view only
     * once, in initView, so it must be set before then to reach that view; later changes only
     * affect the error-code check in loadCenterInfo.
     */
    private PositionListener pageSwitchListener;
    /**
     * Created in initView; loadResourcesInfo uses it without a null check, so that request must
     * not be made before initView.
     */
    private SmallBGuideManage guideManage;

    public static Fragment newInstance() {
        return new SellerCenterSmallBFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seller_centre_c_small_b;
    }

    @Override
    public String getPageTitle() {
        return "C店卖家中心";
    }

    /**
     * True only when the host activity's current tab type is "mine" and this fragment is visible;
     * AdSwitch.enabled decides which activity's static tab type is read.
     */
    private boolean isMineTabVisible() {
        boolean isHome;
        if (AdSwitch.enabled) {
            isHome = "mine".equals(MainNewActivity.getCurrentTabType());
        } else {
            isHome = "mine".equals(MainActivity.getCurrentTabType());
        }
        return isHome && isVisible();
    }

    private void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        // The fading title bar is only wired on API 23 and above; on older devices the scroll
        // listener is never set and the title bar is never faded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            nestedScrollView.setOnScrollChanged(new MonitorScrollView.OnScrollChangedListener() {
                @Override
                public void onScrolled(int p, int l, int oldp, int oldl) {
                    // Example with statusBarHeight 60: l of 0 or less hides the bar at alpha 0, l
                    // of 30 shows it at alpha 0.5, and l of 60 or more shows it fully opaque.
                    if (l <= 0) {
                        ViewUtils.setVisible(rlTitleView, false);
                        rlTitleView.setAlpha(0);
                    } else if (l < ViewUtil.statusBarHeight) {
                        float alpha = ((float) l / ViewUtil.statusBarHeight) * 1.0f;
                        ViewUtils.setVisible(rlTitleView, true);
                        rlTitleView.setAlpha(alpha);
                    } else {
                        ViewUtils.setVisible(rlTitleView, true);
                        rlTitleView.setAlpha(1);
                    }
                }

                @Override
                public void onTouchStateChanged(boolean p1) {

                }
            });
        }
    }

    /**
     * 页面重载
     */
    private void reload() {
        // Puts the empty view back into its loading state first; the centre-info result then
        // replaces it with content or an error.
        showLoading();
        onRefresh();
    }

    private void loadTaskBanner() {
        WwdzNet.getInstance()
                .createService(SellerCenterService.class)
                .queryCenterTask()
                .subscribe(new WwdzObserver<WwdzNetResponse<List<CenterTaskModel>>>(getContext()) {

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<CenterTaskModel>> response) {
                        // A response without data clears the task banner just like a failure does,
                        // so an old banner is not left showing.
                        if (mClSellerDataRoot != null) {
                            if (response.getData() != null) {
                                mClSellerDataRoot.setTaskBannerData(response.getData());
                            } else {
                                mClSellerDataRoot.setTaskBannerData(null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<List<CenterTaskModel>> response) {
                        if (mClSellerDataRoot != null) {
                            mClSellerDataRoot.setTaskBannerData(null);
                        }
                    }
                });
    }

    private void loadFinishTaskDialog() {
        // Clears any earlier task first, so a failed or empty response leaves no stale task for
        // the guide manager to show.
        if (guideManage != null) {
            guideManage.setTaskModel(null);
        }
        WwdzNet.getInstance()
                .createService(SellerCenterService.class)
                .queryCenterFinishTaskDialog()
                .subscribe(new WwdzObserver<WwdzNetResponse<List<SellerCenterTaskModel>>>(getContext()) {

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<SellerCenterTaskModel>> response) {
                        // Only the first task in the list is used, and the dialog is shown only
                        // when the guide manager already exists.
                        if (response.getData() != null && ValueUtils.isNotEmptyCollection(response.getData())) {
                            if (guideManage != null) {
                                guideManage.setTaskModel(response.getData().get(0));
                                guideManage.showTaskDialog();
                            }
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<List<SellerCenterTaskModel>> response) {

                    }
                });
    }

    @Override
    public void onStallStateChange() {
        // A stall switch changes only centre data, so only that request is repeated rather than
        // the full refresh.
        loadCenterInfo();
    }

    @Override
    protected void initView(Bundle view) {
        // The page starts in the loading state until loadCenterInfo reports content or an error.
        showLoading();
        applyNavigationBarPadding(rlSellerShopInfo);
        //透明度渐变的View的高度
        ViewGroup.LayoutParams layoutParams = rlTitleView.getLayoutParams();
        // The title bar is sized to the title offset and given a white background; its visibility
        // and alpha are then driven only by the scroll listener.
        layoutParams.height = ViewUtil.titleBarTopOffset;
        rlTitleView.setLayoutParams(layoutParams);
        rlTitleView.setBackgroundColor(ViewUtil.getColorById(R.color.white));
        initListener();
        if (mClSellerDataRoot != null) {
            mClSellerDataRoot.setPageSwitchListener(pageSwitchListener);
            mClSellerDataRoot.setOnStallStateChangeClickListener(this);
            mClSellerDataRoot.setFragmentManager(getChildFragmentManager());
        }
        emptyView.setReloadClickListener(this::reload);
        // Built after the shop view is wired and is given that view even when the null check above
        // found it missing.
        guideManage = new SmallBGuideManage(this, mClSellerDataRoot);
        TrackViewData trackViewData = new TrackViewData();
        trackViewData.setButtonName("小B卖家中心");
        // Reports one element-show tracking event for the fragment's root view under a fixed
        // button name.
        TrackUtil.get().report().uploadElementShow(getView(), trackViewData);
    }


    /**
     * The only request that moves the empty view to content or error; the other three loads never
     * change it.
     */
    public void loadCenterInfo() {
        WwdzNet.getInstance().createService(SellerCenterService.class).queryCsellerCentreInfo()
                .subscribe(new WwdzObserver<WwdzNetResponse<QueryCsellerCentreInfoBean>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<QueryCsellerCentreInfoBean> response) {
                        swipeRefreshLayout.finishRefresh();
                        showError(ToastUtil.getErrorMessage(errorType, response));
                        if (response != null) {
                            // After the error is shown, server code 4030 also asks the page-switch
                            // listener to move to position 0, when a listener is set.
                            if (response.getCode() == 4030) {
                                if (pageSwitchListener != null) {
                                    pageSwitchListener.onPositionChanged(0);
                                }
                            }
                        }
                        swipeRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<QueryCsellerCentreInfoBean> response) {
                        // Content is shown before the data check, so an empty response hides the
                        // loading state but keeps whatever the views held before.
                        showContent();
                        swipeRefreshLayout.finishRefresh();
                        if (response.getData() == null) {
                            return;
                        }
                        // Unlike initView this call has no null check on the shop view, so it
                        // relies on the views being bound.
                        mClSellerDataRoot.setData(response.getData());
                        //订单
                        mSellerCenterOrderView.setData(response.getData());
                        //钱包
                        mSellerMyWalletView.setData(response.getData());
                    }
                });
    }


    public void loadResourcesInfo() {
        WwdzNet.getInstance().createService(SellerCenterService.class)
                .queryCsellerCentreResourcesInfo()
                .subscribe(new WwdzObserver<WwdzNetResponse<QueryCsellerCentreResourcesInfoBean>>(getContext()) {

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<QueryCsellerCentreResourcesInfoBean> response) {
                        // Each of the centre-info and resources requests stops the spinner on its
                        // own, so it stops when the first of the two returns; the task requests
                        // never stop it.
                        swipeRefreshLayout.finishRefresh();
                        if (response.getData() == null) {
                            return;
                        }
                        //中部资源位
                        if (response.getData().getBannerSource() != null) {
                            showBanner(response.getData().getBannerSource());
                        }
                        //功能入口
                        if (response.getData().getToolSource() != null) {
                            mViewSellerFeatures.setData(response.getData().getToolSource());
                        }
                        // Runs after the banner and features are set, and only when data is
                        // present.
                        guideManage.loadResources(response.getData());
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<QueryCsellerCentreResourcesInfoBean> response) {
                        swipeRefreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes when the fragment is shown again under the mine tab; a hide never triggers a
        // load.
        if (!hidden && isMineTabVisible()) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        loadCenterInfo();
        loadResourcesInfo();
        loadTaskBanner();
        loadFinishTaskDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume a refresh also needs a logged-in account, which the unhide path does not
        // check.
        if (AccountUtil.isLogin() && isMineTabVisible()) {
            onRefresh();
        }
    }

    public void setPageSwitchListener2(PositionListener pageSwitchListener) {
        this.pageSwitchListener = pageSwitchListener;
    }

    /**
     * Hides the banner for a null block or an empty list. Otherwise it builds one BannerModel for
     * each entry with a non-empty image URL, using that URL both as the image and as the Lottie
     * source. For example, three entries where one lacks an image yield two models.
     */
    public void showBanner(QueryCsellerCentreResourcesInfoBean.BannerSourceDTO bannerSource) {
        if (bannerSource == null || ValueUtils.isEmptyCollection(bannerSource.getSourceList())) {
            ViewUtils.setVisible(mBannerSellerWheel, false);
            return;
        }
        ViewUtils.setVisible(mBannerSellerWheel, true);
        List<BannerModel> datas = new ArrayList<>();
        for (int i = 0; i < bannerSource.getSourceList().size(); i++) {
            if (bannerSource.getSourceList().get(i).getImage() != null
                    && !StringUtil.isEmpty(bannerSource.getSourceList().get(i).getImage().getUrl())) {
                BannerModel dataBean = new BannerModel();
                dataBean.setImage(bannerSource.getSourceList().get(i).getImage().getUrl());
                dataBean.setJumpUrl(bannerSource.getSourceList().get(i).getJumpUrl());
                dataBean.setLottieImg(bannerSource.getSourceList().get(i).getImage().getUrl());
                dataBean.setAgentTraceInfo_(bannerSource.getSourceList().get(i).getAgentTraceInfo_());
                datas.add(dataBean);
            }
        }
        if (ValueUtils.isNotEmptyCollection(datas)) {
            // The banner is only configured and filled when at least one entry has an image URL.
            mBannerSellerWheel.setButtonName("中部资源位");
            mBannerSellerWheel.setRoundedCorners(ViewUtil.dpToPx(6));
            mBannerSellerWheel.setDataWithRatio(datas, 0.17827298F);
        }
    }


    /**
     * 显示加载中
     */
    public void showLoading() {
        // Null checks let these public state helpers do nothing when the empty view is not bound.
        if (emptyView != null) {
            emptyView.showLoading();
        }
    }

    /**
     * 显示错误
     */
    public void showError(String msg) {
        if (emptyView != null) {
            emptyView.showError(msg);
        }
    }

    /**
     * 显示内容区
     */
    public void showContent() {
        if (emptyView != null) {
            emptyView.hide();
        }
    }


}
