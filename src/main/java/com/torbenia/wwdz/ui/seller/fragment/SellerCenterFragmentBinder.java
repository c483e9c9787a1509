/*
 * Connects the seller-center fragment's layout to its fields and its click handling. The
 * constructor resolves every required view by id and stores each one in a field of the target. It
 * then attaches debounced click listeners to six of those views, and all six forward to the
 * target's onClick. Each clickable view is also kept in a private field, so that unbind can later
 * remove its listener and drop the reference. The constructor must run on an inflated layout
 * before the fragment reads its fields.
 */
package com.torbenia.wwdz.ui.seller.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.home.view.VerticalSwipeRefreshLayout;
import com.torbenia.wwdz.ui.seller.view.CenterTaskBannerView;
import com.torbenia.wwdz.ui.seller.view.MonitorScrollView;
import com.torbenia.wwdz.ui.seller.view.SellerCenterBusinessCollegeView;
import com.torbenia.wwdz.ui.seller.view.SellerCenterCommonToolsView;
import com.torbenia.wwdz.ui.seller.view.SellerCenterShopOrderView;
import com.torbenia.wwdz.ui.seller.view.SellerCenterStallView;
import com.torbenia.wwdz.ui.seller.view.SellerTipsFlipper;
import com.torbenia.wwdz.ui.seller.view.ShopFlowView;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.view.TrackView.TrackConstraintLayout;
import com.torbenia.wwdz.view.TrackView.TrackLinearLayout;
import com.torbenia.wwdz.view.TrackView.TrackTextView;
import com.torbenia.wwdz.view.banner.WheelBannerView;
import com.torbenia.wwdz.view.bigFont.CustomFontSizeTextView;

/**
 * Binds the views and click listeners of {@link SellerCenterFragment}.
 */
public class SellerCenterFragmentBinder<T extends SellerCenterFragment> implements Unbinder {
  /**
   * This field and the five below each keep their own reference to a clickable view, so unbind can
   * clear the listener without reading the target's fields; they are set only in the constructor
   * and cleared only in unbind.
   */
  private View llSwitchExpandedView;
  private View flowDataView;
  private View shareShopView;
  private View onlineServiceBtn;
  private View checkCompositionIcon;
  private View checkCompositionText;

  /**
   * Each findRequiredViewAsType call searches source through finder and throws
   * IllegalStateException, naming the quoted field, if the id is absent or the view is not of the
   * given class. A layout missing any of these ids therefore fails here at bind time rather than
   * later through a null field.
   */
  public SellerCenterFragmentBinder(final T target, Finder finder, Object source) {
    target.emptyView = finder.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", EmptyView.class);
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", VerticalSwipeRefreshLayout.class);
    target.mLlShopFlowView = finder.findRequiredViewAsType(source, R.id.ll_shop_flow_view, "field 'mLlShopFlowView'", ShopFlowView.class);
    target.nestedScrollView = finder.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", MonitorScrollView.class);
    target.mtvShopName = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mtvShopName'", CustomFontSizeTextView.class);
    target.mIvShopIcon = finder.findRequiredViewAsType(source, R.id.iv_shop_image, "field 'mIvShopIcon'", ImageView.class);
    target.mIvIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.ivShopLevel = finder.findRequiredViewAsType(source, R.id.iv_shop_level, "field 'ivShopLevel'", ImageView.class);
    target.mTvShopScore = finder.findRequiredViewAsType(source, R.id.tv_shop_score, "field 'mTvShopScore'", TextView.class);
    target.mTvShopBusiness = finder.findRequiredViewAsType(source, R.id.tv_shop_business, "field 'mTvShopBusiness'", TextView.class);
    target.mClAuctionFlowComposition = finder.findRequiredViewAsType(source, R.id.cl_auction_flow_composition, "field 'mClAuctionFlowComposition'", ConstraintLayout.class);
    target.llDataException = finder.findRequiredViewAsType(source, R.id.ll_data_exception, "field 'llDataException'", LinearLayout.class);
    target.clFlowData = finder.findRequiredViewAsType(source, R.id.cl_flow_data, "field 'clFlowData'", TrackConstraintLayout.class);
    target.mTvAuctionFlowComposition = finder.findRequiredViewAsType(source, R.id.tv_auction_flow_composition, "field 'mTvAuctionFlowComposition'", TextView.class);
    target.mTvNaturalFlow = finder.findRequiredViewAsType(source, R.id.tv_natural_flow, "field 'mTvNaturalFlow'", TextView.class);
    target.mTvNaturalFlowData = finder.findRequiredViewAsType(source, R.id.tv_natural_flow_data, "field 'mTvNaturalFlowData'", TextView.class);
    target.mTvFanFlow = finder.findRequiredViewAsType(source, R.id.tv_fan_flow, "field 'mTvFanFlow'", TextView.class);
    target.mTvFanFlowData = finder.findRequiredViewAsType(source, R.id.tv_fan_flow_data, "field 'mTvFanFlowData'", TextView.class);
    target.mTvPromoteFlow = finder.findRequiredViewAsType(source, R.id.tv_promote_flow, "field 'mTvPromoteFlow'", TextView.class);
    target.mTvPromoteFlowData = finder.findRequiredViewAsType(source, R.id.tv_promote_flow_data, "field 'mTvPromoteFlowData'", TextView.class);
    target.mTvDataExceptionTips = finder.findRequiredViewAsType(source, R.id.tv_data_exception_tips, "field 'mTvDataExceptionTips'", TextView.class);
    target.mTvPublishAuctionNow = finder.findRequiredViewAsType(source, R.id.tv_publish_auction_now, "field 'mTvPublishAuctionNow'", TrackTextView.class);
    target.mLlAwaitComplaintRoot = finder.findRequiredViewAsType(source, R.id.ll_await_complaint_root, "field 'mLlAwaitComplaintRoot'", LinearLayout.class);
    target.mTvAwaitComplaintNumber = finder.findRequiredViewAsType(source, R.id.tv_await_complaint_number, "field 'mTvAwaitComplaintNumber'", TextView.class);
    target.mTvShareShop = finder.findRequiredViewAsType(source, R.id.tv_share_shop, "field 'mTvShareShop'", TextView.class);
    // A ViewStub removes itself from the hierarchy once it is inflated, so this lookup and the one
    // below succeed only if the stubs have not been inflated yet when the binder runs.
    target.mVsShopNameLevel = finder.findRequiredViewAsType(source, R.id.vs_shop_name_level, "field 'mVsShopNameLevel'", ViewStub.class);
    target.mVsShopLevel = finder.findRequiredViewAsType(source, R.id.vs_shop_level, "field 'mVsShopLevel'", ViewStub.class);
    target.mLlShopLevel = finder.findRequiredViewAsType(source, R.id.ll_shop_level, "field 'mLlShopLevel'", LinearLayout.class);
    target.ivCheckComposition = finder.findRequiredViewAsType(source, R.id.iv_check_composition, "field 'ivCheckComposition'", ImageView.class);
    target.tvCheckComposition = finder.findRequiredViewAsType(source, R.id.tv_check_composition, "field 'tvCheckComposition'", TextView.class);
    target.topContainerMessage = finder.findRequiredViewAsType(source, R.id.top_container_msg, "field 'topContainerMessage'", ConstraintLayout.class);
    target.tvBottomMessageUnread = finder.findRequiredViewAsType(source, R.id.tv_msg_notify, "field 'tvBottomMessageUnread'", TextView.class);
    target.ivBottomMessageUnread = finder.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivBottomMessageUnread'", ImageView.class);
    target.rlTitleView = finder.findRequiredViewAsType(source, R.id.rl_title_layout, "field 'rlTitleView'", ConstraintLayout.class);
    // The lookup is typed as the general ViewGroup, so any container class in the layout passes
    // the type check for this id.
    target.rlSellerShopInfo = finder.findRequiredViewAsType(source, R.id.rl_seller_shop_info, "field 'rlSellerShopInfo'", ViewGroup.class);
    target.shopBanner = finder.findRequiredViewAsType(source, R.id.shop_banner, "field 'shopBanner'", WheelBannerView.class);
    target.llSwitchExpanded = finder.findRequiredViewAsType(source, R.id.ll_switch_expanded, "field 'llSwitchExpanded'", TrackLinearLayout.class);
    target.shopOrderView = finder.findRequiredViewAsType(source, R.id.shop_order_view, "field 'shopOrderView'", SellerCenterShopOrderView.class);
    target.mCenterTaskBannerView = finder.findRequiredViewAsType(source, R.id.center_task_banner_view, "field 'mCenterTaskBannerView'", CenterTaskBannerView.class);
    target.sellerTipsFlipper = finder.findRequiredViewAsType(source, R.id.seller_tips_flipper, "field 'sellerTipsFlipper'", SellerTipsFlipper.class);
    target.mViewBusinessCollege = finder.findRequiredViewAsType(source, R.id.seller_center_business_college_view, "field 'mViewBusinessCollege'", SellerCenterBusinessCollegeView.class);
    target.mViewCommonTools = finder.findRequiredViewAsType(source, R.id.seller_center_common_tools_view, "field 'mViewCommonTools'", SellerCenterCommonToolsView.class);
    target.mClOnlineServiceBtn = finder.findRequiredViewAsType(source, R.id.cl_online_service_btn, "field 'mClOnlineServiceBtn'", TrackConstraintLayout.class);
    target.sellerCenterStallView = finder.findRequiredViewAsType(source, R.id.seller_center_stall_view, "field 'sellerCenterStallView'", SellerCenterStallView.class);
    // Listener wiring must come after every lookup, because it reads the target fields assigned
    // above; moved earlier, view would be null and setOnClickListener would throw
    // NullPointerException.
    View view;
    view = target.llSwitchExpanded;
    llSwitchExpandedView = view;
    // DebouncingOnClickListener calls doClick only while clicks are enabled, and it re-enables
    // them with a post to the main thread, so a rapid double tap reaches the target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All six listeners call the same target.onClick, so the fragment has to tell the sources
        // apart by the view passed in.
        target.onClick(view);
      }
    });
    // The flow-data container follows the same steps: it is remembered for unbind and then given a
    // forwarding debounced listener.
    view = target.clFlowData;
    flowDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The share-shop text is wired the same way, and its clicks also arrive in target.onClick.
    view = target.mTvShareShop;
    shareShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The online-service button's clicks reach the same shared handler as the views above.
    view = target.mClOnlineServiceBtn;
    onlineServiceBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The composition icon and the composition text below are wired separately, so tapping either
    // one reaches onClick, each time with a different view argument.
    view = target.ivCheckComposition;
    checkCompositionIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = target.tvCheckComposition;
    checkCompositionText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Removes the six listeners in the order they were attached and nulls each private reference;
   * the target's own view fields keep their values. Because the references are nulled, a second
   * call would dereference null and throw NullPointerException, so call this once.
   */
  @Override
  public void unbind() {
    llSwitchExpandedView.setOnClickListener(null);
    llSwitchExpandedView = null;
    flowDataView.setOnClickListener(null);
    flowDataView = null;
    shareShopView.setOnClickListener(null);
    shareShopView = null;
    onlineServiceBtn.setOnClickListener(null);
    onlineServiceBtn = null;
    checkCompositionIcon.setOnClickListener(null);
    checkCompositionIcon = null;
    checkCompositionText.setOnClickListener(null);
    checkCompositionText = null;
  }
}
