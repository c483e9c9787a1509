package com.torbenia.wwdz.ui.seller.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.ui.home.callback.PositionListener;
import com.torbenia.wwdz.ui.home.view.VerticalSwipeRefreshLayout;
import com.torbenia.wwdz.ui.seller.dialog.SellerCenterFlowDialogFragment;
import com.torbenia.wwdz.ui.seller.model.CenterTaskModel;
import com.torbenia.wwdz.ui.seller.model.SellerCentreResourcesInfoBean;
import com.torbenia.wwdz.ui.seller.model.ShopSellerCenterInfoBean;
import com.torbenia.wwdz.ui.seller.service.SellerCenterService;
import com.torbenia.wwdz.ui.seller.view.CenterTaskBannerView;
import com.torbenia.wwdz.ui.seller.view.MonitorScrollView;
import com.torbenia.wwdz.ui.seller.view.SellerCenterBusinessCollegeView;
import com.torbenia.wwdz.ui.seller.view.SellerCenterCommonToolsView;
import com.torbenia.wwdz.ui.seller.view.SellerCenterShopOrderView;
import com.torbenia.wwdz.ui.seller.view.SellerCenterStallView;
import com.torbenia.wwdz.ui.seller.view.SellerTipsFlipper;
import com.torbenia.wwdz.ui.seller.view.ShopFlowView;
import com.torbenia.wwdz.url.BaseUrls;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.CustomerServiceUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.TrackView.TrackConstraintLayout;
import com.torbenia.wwdz.view.TrackView.TrackLinearLayout;
import com.torbenia.wwdz.view.TrackView.TrackTextView;
import com.torbenia.wwdz.view.banner.WheelBannerView;
import com.torbenia.wwdz.view.bigFont.CustomFontSizeTextView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.List;

/**
 * Seller centre page of a B shop (SellerActivity, PlayerActivity, and the mine tab of
 * HomeContainerFragment). Its views are bound by SellerCenterFragmentBinder.
 * <p>
 * It loads the centre info (shop header, base data, order panel, traffic structure, stall),
 * the resources (tools, business college) and the task banner from SellerCenterService, on
 * creation, on pull-to-refresh and when shown again. A 4030 answer to the centre info means the
 * user has no B shop: the flow listener is told to switch back to position 0, as the small-B page
 * does.
 */
public class SellerCenterFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        SellerCenterStallView.OnStallStateChangeListener {

    EmptyView emptyView;
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    ShopFlowView mLlShopFlowView;
    MonitorScrollView nestedScrollView;
    CustomFontSizeTextView mtvShopName;
    ImageView mIvShopIcon;
    ImageView mIvIcon;
    ImageView ivShopLevel;
    TextView mTvShopScore;
    TextView mTvShopBusiness;
    ConstraintLayout mClAuctionFlowComposition;
    LinearLayout llDataException;
    TrackConstraintLayout clFlowData;
    TextView mTvAuctionFlowComposition;
    TextView mTvNaturalFlow;
    TextView mTvNaturalFlowData;
    TextView mTvFanFlow;
    TextView mTvFanFlowData;
    TextView mTvPromoteFlow;
    TextView mTvPromoteFlowData;
    TextView mTvDataExceptionTips;
    TrackTextView mTvPublishAuctionNow;
    LinearLayout mLlAwaitComplaintRoot;
    TextView mTvAwaitComplaintNumber;
    TextView mTvShareShop;
    ViewStub mVsShopNameLevel;
    ViewStub mVsShopLevel;
    LinearLayout mLlShopLevel;
    ImageView ivCheckComposition;
    TextView tvCheckComposition;
    ConstraintLayout topContainerMessage;
    TextView tvBottomMessageUnread;
    ImageView ivBottomMessageUnread;
    ConstraintLayout rlTitleView;
    ViewGroup rlSellerShopInfo;
    WheelBannerView shopBanner;
    TrackLinearLayout llSwitchExpanded;
    SellerCenterShopOrderView shopOrderView;
    CenterTaskBannerView mCenterTaskBannerView;
    SellerTipsFlipper sellerTipsFlipper;
    SellerCenterBusinessCollegeView mViewBusinessCollege;
    SellerCenterCommonToolsView mViewCommonTools;
    TrackConstraintLayout mClOnlineServiceBtn;
    SellerCenterStallView sellerCenterStallView;

    private PositionListener flowListener;
    private ShopSellerCenterInfoBean centerInfo;

    public static SellerCenterFragment newInstance() {
        return new SellerCenterFragment();
    }

    /**
     * Told to switch to position 0 when the user turns out to have no B shop.
     */
    public void setFlowListener(PositionListener flowListener) {
        this.flowListener = flowListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seller_center;
    }

    @Override
    public String getPageTitle() {
        return "卖家中心";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showLoading();
        applyNavigationBarPadding(rlSellerShopInfo);
        swipeRefreshLayout.setOnRefreshListener(this);
        emptyView.setReloadClickListener(this::reload);
        sellerCenterStallView.setOnStallStateChangeClickListener(this);
        onRefresh();
    }

    private void reload() {
        showLoading();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        loadCenterInfo();
        loadResourcesInfo();
        loadTaskBanner();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && AccountUtil.isLogin()) {
            onRefresh();
        }
    }

    /**
     * Only the centre info carries the stall, so only it is reloaded after a stall change.
     */
    @Override
    public void onStateChanged() {
        loadCenterInfo();
    }

    public void loadCenterInfo() {
        WwdzNet.getInstance().createService(SellerCenterService.class).querySellerCentreInfo()
                .subscribe(new WwdzObserver<WwdzNetResponse<ShopSellerCenterInfoBean>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<ShopSellerCenterInfoBean> response) {
                        swipeRefreshLayout.finishRefresh();
                        showError(ToastUtil.getErrorMessage(errorType, response));
                        if (response != null && response.getCode() == 4030 && flowListener != null) {
                            flowListener.onPositionChanged(0);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ShopSellerCenterInfoBean> response) {
                        showContent();
                        swipeRefreshLayout.finishRefresh();
                        if (response.getData() != null) {
                            bindCenterInfo(response.getData());
                        }
                    }
                });
    }

    private void loadResourcesInfo() {
        WwdzNet.getInstance().createService(SellerCenterService.class).querySellerCentreResourcesInfo()
                .subscribe(new WwdzObserver<WwdzNetResponse<SellerCentreResourcesInfoBean>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<SellerCentreResourcesInfoBean> response) {
                        swipeRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<SellerCentreResourcesInfoBean> response) {
                        swipeRefreshLayout.finishRefresh();
                        SellerCentreResourcesInfoBean data = response.getData();
                        if (data == null) {
                            return;
                        }
                        ViewUtils.setVisible(mViewCommonTools, data.getToolSource() != null);
                        if (data.getToolSource() != null) {
                            mViewCommonTools.setData(data.getToolSource());
                        }
                        ViewUtils.setVisible(mViewBusinessCollege, data.getBusinessSchoolSource() != null);
                        if (data.getBusinessSchoolSource() != null) {
                            mViewBusinessCollege.setData(data.getBusinessSchoolSource());
                        }
                    }
                });
    }

    private void loadTaskBanner() {
        WwdzNet.getInstance().createService(SellerCenterService.class).queryCenterTask()
                .subscribe(new WwdzObserver<WwdzNetResponse<List<CenterTaskModel>>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<List<CenterTaskModel>> response) {
                        ViewUtils.setVisible(mCenterTaskBannerView, false);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<CenterTaskModel>> response) {
                        boolean hasTask = ValueUtils.isNotEmptyCollection(response.getData());
                        ViewUtils.setVisible(mCenterTaskBannerView, hasTask);
                        if (hasTask) {
                            mCenterTaskBannerView.setData(response.getData());
                        }
                    }
                });
    }

    private void bindCenterInfo(ShopSellerCenterInfoBean data) {
        centerInfo = data;
        bindShopInfo(data.getShopBaseInfo());
        // 店铺基础数据
        if (data.getShopBaseData() != null && ValueUtils.isNotEmptyCollection(data.getShopBaseData().getBaseDataInfo())) {
            ViewUtils.setVisible(mLlShopFlowView, true);
            mLlShopFlowView.setItems(data.getShopBaseData().getBaseDataInfo(),
                    (baseDataBean, position, view) -> SchemeUtil.openUrl(getContext(), baseDataBean.getJumpUrl()));
        } else {
            ViewUtils.setVisible(mLlShopFlowView, false);
        }
        // 订单
        if (data.getShopOrderData() != null) {
            shopOrderView.setData(data.getShopOrderData());
        }
        // 流量结构
        bindTraffic(data.getTrafficStructureData());
        // 摊位
        ViewUtils.setVisible(sellerCenterStallView, data.getStallData() != null);
        if (data.getStallData() != null) {
            sellerCenterStallView.bindStall(data.getStallData(), true);
        }
    }

    private void bindShopInfo(ShopSellerCenterInfoBean.ShopBaseInfoBean info) {
        if (info == null) {
            return;
        }
        if (info.getShopName() != null) {
            mtvShopName.setText(info.getShopName().getText());
        }
        if (info.getShopLogo() != null && !TextUtils.isEmpty(info.getShopLogo().getText())) {
            ImageLoader.load(ImageLoader.RequestBuilder.fromContextUrl(getContext(), info.getShopLogo().getText()).build(), mIvShopIcon);
        }
        if (info.getShopLevel() != null && !TextUtils.isEmpty(info.getShopLevel().getText())) {
            ViewUtils.setVisible(ivShopLevel, true);
            ImageLoader.load(ImageLoader.RequestBuilder.fromContextUrl(getContext(), info.getShopLevel().getText()).build(), ivShopLevel);
        } else {
            ViewUtils.setVisible(ivShopLevel, false);
        }
        mTvShopScore.setText(info.getShopScore() == null ? "" : info.getShopScore().getText());
        mTvShopBusiness.setText(info.getBusinessGrade() == null ? "" : info.getBusinessGrade().getText());
    }

    private void bindTraffic(ShopSellerCenterInfoBean.TrafficStructureDataBean traffic) {
        if (traffic == null) {
            ViewUtils.setVisible(mClAuctionFlowComposition, false);
            return;
        }
        ViewUtils.setVisible(mClAuctionFlowComposition, true);
        mTvAuctionFlowComposition.setText(traffic.getTitle());
        if (traffic.getNaturalFlow() != null) {
            mTvNaturalFlow.setText(traffic.getNaturalFlow().getText());
            mTvNaturalFlowData.setText(traffic.getNaturalFlow().getValue());
        }
        if (traffic.getFansFlow() != null) {
            mTvFanFlow.setText(traffic.getFansFlow().getText());
            mTvFanFlowData.setText(traffic.getFansFlow().getValue());
        }
        if (traffic.getPromoteFlow() != null) {
            mTvPromoteFlow.setText(traffic.getPromoteFlow().getText());
            mTvPromoteFlowData.setText(traffic.getPromoteFlow().getValue());
        }
        // desc is the notice shown when the flow data could not be computed.
        boolean exception = !TextUtils.isEmpty(traffic.getDesc());
        ViewUtils.setVisible(llDataException, exception);
        ViewUtils.setVisible(clFlowData, !exception);
        mTvDataExceptionTips.setText(traffic.getDesc());
        if (traffic.getToAuction() != null) {
            mTvPublishAuctionNow.setText(traffic.getToAuction().getText());
        }
    }

    /**
     * Clicks bound by SellerCenterFragmentBinder.
     */
    public void onClick(View view) {
        ShopSellerCenterInfoBean.TrafficStructureDataBean traffic = centerInfo == null ? null : centerInfo.getTrafficStructureData();
        int id = view.getId();
        if (id == R.id.ll_switch_expanded) {
            // Folds or unfolds the traffic composition block.
            ViewUtils.setVisible(mClAuctionFlowComposition, mClAuctionFlowComposition.getVisibility() != View.VISIBLE);
        } else if (id == R.id.cl_flow_data) {
            if (traffic != null && traffic.getToAuction() != null) {
                SchemeUtil.openUrl(getContext(), traffic.getToAuction().getJumpUrl());
            }
        } else if (id == R.id.iv_check_composition || id == R.id.tv_check_composition) {
            showFlowExplain(traffic);
        } else if (id == R.id.tv_share_shop) {
            // The shop's share page, as the stall dialog and the small-B shop header open it.
            SchemeUtil.openUrl(getContext(), BaseUrls.getCommunityCenterShareUrl(AccountUtil.getInstance().getUserId2()));
        } else if (id == R.id.cl_online_service_btn) {
            CustomerServiceUtil.openService(getContext());
        }
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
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

    private void showFlowExplain(ShopSellerCenterInfoBean.TrafficStructureDataBean traffic) {
        if (traffic == null || ValueUtils.isEmptyCollection(traffic.getExplain())) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (ShopSellerCenterInfoBean.TrafficStructureDataBean.ExplainBean explain : traffic.getExplain()) {
            if (text.length() > 0) {
                text.append("\n\n");
            }
            text.append(explain.getTitle()).append("\n").append(explain.getText());
        }
        new SellerCenterFlowDialogFragment(new SpannableString(text)).show(this);
    }
}
