/*
 * Connects the shop order detail screen to its activity. Sixty-five views are resolved from source
 * into target fields, each required to exist with the requested class, covering header, pay state,
 * delivery tips, addresses, product, activity info, pay and order info, tags and complaint
 * sections. Eight views then get debouncing listeners that all call target.click with the clicked
 * view. Four of the eight reuse fields bound above (rightTv, llChatBuyer, ivOrderImage,
 * llComplaint); the other four (iv_back, ivSaleImage, rlOrderPayState, rlOrderDealAttr) are found
 * only for their clicks. view through view8 hold those eight so unbind can remove each listener.
 */
package com.torbenia.wwdz.ui.order.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.goods.view.SpecialHintView;
import com.torbenia.wwdz.ui.home.view.MultiLineLabelView;
import com.torbenia.wwdz.ui.order.view.DetailsModifyAddressView;
import com.torbenia.wwdz.ui.order.view.OrderDetailLoadingView;
import com.torbenia.wwdz.ui.order.view.OrderTopView;
import com.torbenia.wwdz.ui.order.view.PayInfoView;
import com.torbenia.wwdz.ui.order.view.ShopOrderDetailContactView;
import com.torbenia.wwdz.ui.order.view.ShopOrderDetailOptionButtonsLayout;
import com.torbenia.wwdz.ui.shop.view.SellerPlatformIdentifyProgressView;
import com.torbenia.wwdz.view.NewYearNoticeView;
import com.torbenia.wwdz.view.OpenMessageNoticeView;

public class ShopOrderDetailActivityBinding<T extends ShopOrderDetailActivity> implements Unbinder {
  /**
   * The first of eight slots, one per click source; each is filled in the constructor and cleared
   * in unbind, numbered in the order the listeners are attached.
   */
  private View view;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  private View view7;

  private View view8;

  public ShopOrderDetailActivityBinding(T target, Finder finder, Object source) {
    // Lookups run in declaration order; the first absent ID or wrong type throws, leaving later
    // fields unset and no listener attached.
    target.imgHeader = finder.findRequiredViewAsType(source, R.id.imgHeader, "field 'imgHeader'", ImageView.class);
    // Requested as ViewGroup, so any container class under this ID passes.
    target.layoutContainer = finder.findRequiredViewAsType(source, R.id.layoutContainer, "field 'layoutContainer'", ViewGroup.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rightTv = finder.findRequiredViewAsType(source, R.id.rightTv, "field 'rightTv'", TextView.class);
    target.tvOrderPayState = finder.findRequiredViewAsType(source, R.id.tvOrderPayState, "field 'tvOrderPayState'", TextView.class);
    target.tvOrderPayStateText = finder.findRequiredViewAsType(source, R.id.tvOrderPayStateText, "field 'tvOrderPayStateText'", TextView.class);
    target.tvDelaySendTopTips = finder.findRequiredViewAsType(source, R.id.tvDelaySendTopTips, "field 'tvDelaySendTopTips'", TextView.class);
    target.platformIdentifyProgressView = finder.findRequiredViewAsType(source, R.id.platformIdentifyProgressView, "field 'platformIdentifyProgressView'", SellerPlatformIdentifyProgressView.class);
    target.newYearNoticeView = finder.findRequiredViewAsType(source, R.id.newYearNoticeView, "field 'newYearNoticeView'", NewYearNoticeView.class);
    target.openMessageNoticeView = finder.findRequiredViewAsType(source, R.id.openMessageNoticeView, "field 'openMessageNoticeView'", OpenMessageNoticeView.class);
    target.llDelaySendTips = finder.findRequiredViewAsType(source, R.id.ll_delay_send_tips, "field 'llDelaySendTips'", LinearLayout.class);
    target.tvDelaySendTips = finder.findRequiredViewAsType(source, R.id.tvDelaySendTips, "field 'tvDelaySendTips'", TextView.class);
    target.tvDelaySendCountDown = finder.findRequiredViewAsType(source, R.id.tv_delay_send_count_down, "field 'tvDelaySendCountDown'", TextView.class);
    target.ivDelaySendRightArrow = finder.findRequiredViewAsType(source, R.id.iv_delay_send_right_arrow, "field 'ivDelaySendRightArrow'", ImageView.class);
    target.llChatBuyer = finder.findRequiredViewAsType(source, R.id.ll_chat_buyer, "field 'llChatBuyer'", LinearLayout.class);
    target.rlOrderAddress = finder.findRequiredViewAsType(source, R.id.rlOrderAddress, "field 'rlOrderAddress'", RelativeLayout.class);
    target.rlOrderPayInfo = finder.findRequiredViewAsType(source, R.id.rlOrderPayInfo, "field 'rlOrderPayInfo'", RelativeLayout.class);
    target.llPayInfoRealPrice = finder.findRequiredViewAsType(source, R.id.ll_pay_info_real_price, "field 'llPayInfoRealPrice'", LinearLayout.class);
    target.tvOrderPayInfoRealPrice = finder.findRequiredViewAsType(source, R.id.tvOrderPayInfoRealPrice, "field 'tvOrderPayInfoRealPrice'", TextView.class);
    target.tvOrderAddressUser = finder.findRequiredViewAsType(source, R.id.tvOrderAddressUser, "field 'tvOrderAddressUser'", TextView.class);
    target.tvOrderAddressHidePhoneTips = finder.findRequiredViewAsType(source, R.id.tvOrderAddressHidePhoneTips, "field 'tvOrderAddressHidePhoneTips'", TextView.class);
    target.tvOrderAddressDetail = finder.findRequiredViewAsType(source, R.id.tvOrderAddressDetail, "field 'tvOrderAddressDetail'", TextView.class);
    target.ivOrderImage = finder.findRequiredViewAsType(source, R.id.ivOrderImage, "field 'ivOrderImage'", ImageView.class);
    target.ivFakeOrderImage = finder.findRequiredViewAsType(source, R.id.iv_fake_order_image, "field 'ivFakeOrderImage'", ImageView.class);
    // imgProduct is requested as a plain View, so the layout may place any view type under this
    // ID.
    target.imgProduct = finder.findRequiredViewAsType(source, R.id.imgProduct, "field 'imgProduct'", View.class);
    target.tvOrderTitle = finder.findRequiredViewAsType(source, R.id.tvOrderTitle, "field 'tvOrderTitle'", TextView.class);
    target.tvTraceCode = finder.findRequiredViewAsType(source, R.id.tvTraceCode, "field 'tvTraceCode'", TextView.class);
    target.tvOrderStock = finder.findRequiredViewAsType(source, R.id.tvOrderStock, "field 'tvOrderStock'", TextView.class);
    target.tvOrderItemPrice = finder.findRequiredViewAsType(source, R.id.tvOrderItemPrice, "field 'tvOrderItemPrice'", TextView.class);
    // The resource ID (vSpecialHint) and the field name differ; the quoted name only feeds the
    // error message.
    target.specialHintView = finder.findRequiredViewAsType(source, R.id.vSpecialHint, "field 'specialHintView'", SpecialHintView.class);
    target.clActivityInfo = finder.findRequiredViewAsType(source, R.id.clActivityInfo, "field 'clActivityInfo'", ConstraintLayout.class);
    target.tvActivityInfoTitle = finder.findRequiredViewAsType(source, R.id.tvActivityInfoTitle, "field 'tvActivityInfoTitle'", TextView.class);
    target.ivActivityInfoQuestion = finder.findRequiredViewAsType(source, R.id.ivActivityInfoQuestion, "field 'ivActivityInfoQuestion'", ImageView.class);
    target.tvActivityInfoReward = finder.findRequiredViewAsType(source, R.id.tvActivityInfoReward, "field 'tvActivityInfoReward'", TextView.class);
    target.tvActivityInfoInfo = finder.findRequiredViewAsType(source, R.id.tvActivityInfoInfo, "field 'tvActivityInfoInfo'", TextView.class);
    target.tvActivityInfoPrice = finder.findRequiredViewAsType(source, R.id.tvActivityInfoPrice, "field 'tvActivityInfoPrice'", TextView.class);
    // PayInfoView is bound twice, here and as viewOrderInfo, from two different IDs, so the screen
    // holds two separate instances.
    target.viewPayInfo = finder.findRequiredViewAsType(source, R.id.viewPayInfo, "field 'viewPayInfo'", PayInfoView.class);
    target.layoutProduct = finder.findRequiredViewAsType(source, R.id.layoutProduct, "field 'layoutProduct'", ViewGroup.class);
    target.layoutProductContent = finder.findRequiredViewAsType(source, R.id.layoutProductContent, "field 'layoutProductContent'", LinearLayout.class);
    target.clReturnAddress = finder.findRequiredViewAsType(source, R.id.cl_return_address, "field 'clReturnAddress'", ConstraintLayout.class);
    target.tvReturnAddressUser = finder.findRequiredViewAsType(source, R.id.tvReturnAddressUser, "field 'tvReturnAddressUser'", TextView.class);
    target.tvReturnAddressDetail = finder.findRequiredViewAsType(source, R.id.tvReturnAddressDetail, "field 'tvReturnAddressDetail'", TextView.class);
    target.tvBottomTips = finder.findRequiredViewAsType(source, R.id.tvBottomTips, "field 'tvBottomTips'", TextView.class);
    target.bottomOptionButtonsLayout = finder.findRequiredViewAsType(source, R.id.bottomOptionButtonsLayout, "field 'bottomOptionButtonsLayout'", ShopOrderDetailOptionButtonsLayout.class);
    target.loadingView = finder.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", OrderDetailLoadingView.class);
    target.tvSkuInfo = finder.findRequiredViewAsType(source, R.id.tvSkuInfo, "field 'tvSkuInfo'", TextView.class);
    target.tvPayHint = finder.findRequiredViewAsType(source, R.id.tvPayHint, "field 'tvPayHint'", TextView.class);
    // The field takes the ShopOrderDetailContactView found under vShopOrderDetailContact; the
    // activity must use the field name exactly as written.
    target.viewCantact = finder.findRequiredViewAsType(source, R.id.vShopOrderDetailContact, "field 'viewCantact'", ShopOrderDetailContactView.class);
    target.llFailContent = finder.findRequiredViewAsType(source, R.id.llFailContent, "field 'llFailContent'", LinearLayout.class);
    target.tvFailContent = finder.findRequiredViewAsType(source, R.id.tvFailContent, "field 'tvFailContent'", TextView.class);
    target.viewOrderInfo = finder.findRequiredViewAsType(source, R.id.viewOrderInfo, "field 'viewOrderInfo'", PayInfoView.class);
    target.layoutOrderInfo = finder.findRequiredViewAsType(source, R.id.layoutOrderInfo, "field 'layoutOrderInfo'", View.class);
    target.layoutTags = finder.findRequiredViewAsType(source, R.id.layoutTags, "field 'layoutTags'", MultiLineLabelView.class);
    target.orderTopView = finder.findRequiredViewAsType(source, R.id.orderTopView, "field 'orderTopView'", OrderTopView.class);
    target.ivReceiverTip = finder.findRequiredViewAsType(source, R.id.iv_receiver_tip, "field 'ivReceiverTip'", ImageView.class);
    target.tvReceiverTip = finder.findRequiredViewAsType(source, R.id.tv_receiver_tip, "field 'tvReceiverTip'", TextView.class);
    target.tvDeductPoint = finder.findRequiredViewAsType(source, R.id.tvDeductPoint, "field 'tvDeductPoint'", TextView.class);
    target.mIvWarehouseTag = finder.findRequiredViewAsType(source, R.id.iv_warehouse_tag, "field 'mIvWarehouseTag'", ImageView.class);
    target.mIvSaleIcon = finder.findRequiredViewAsType(source, R.id.iv_sale_icon, "field 'mIvSaleIcon'", ImageView.class);
    // The class argument, RelativeLayout, is what the view must be; changing the layout's
    // container type for this ID would make the lookup throw.
    target.llComplaint = finder.findRequiredViewAsType(source, R.id.ll_complaint, "field 'llComplaint'", RelativeLayout.class);
    target.tvComplaintTitle = finder.findRequiredViewAsType(source, R.id.tv_complaint_title, "field 'tvComplaintTitle'", TextView.class);
    target.ivComplaint = finder.findRequiredViewAsType(source, R.id.iv_complaint, "field 'ivComplaint'", ImageView.class);
    target.viewChatDivider = finder.findRequiredViewAsType(source, R.id.view_chat_divider, "field 'viewChatDivider'", View.class);
    // A custom view requested by its own class, so the layout must use DetailsModifyAddressView or
    // a subclass here.
    target.view_details_modify_address = finder.findRequiredViewAsType(source, R.id.view_details_modify_address, "field 'view_details_modify_address'", DetailsModifyAddressView.class);
    // Last field lookup; llOrderPayState and the clickable rlOrderPayState below are two different
    // IDs.
    target.llOrderPayState = finder.findRequiredViewAsType(source, R.id.ll_order_pay_state, "field 'llOrderPayState'", LinearLayout.class);
    // The back view is found untyped and kept only here; the quoted description appears only if
    // the ID is missing.
    view = finder.findRequiredView(source, R.id.iv_back, "field '2131297869' and method 'click'");
    // DebouncingOnClickListener drops a click that arrives while another click is still being
    // handled, until the main thread posts its reset; the flag is shared by all such listeners, so
    // two quick taps on any of these eight views call click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight sources call the same click method, and the passed view is the only argument
        // click receives to tell them apart.
        target.click(v);
      }
    });
    // From here on, fields bound above are reused as click sources, so each listener lands on the
    // instance the activity updates.
    view2 = target.rightTv;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view3 = target.llChatBuyer;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // ivSaleImage has no target field; the binding is its only holder, and its clicks still reach
    // target.click with the view.
    view4 = finder.findRequiredView(source, R.id.ivSaleImage, "field '2131298419' and method 'click'");
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view5 = target.ivOrderImage;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Looked up only for its click; it is not the llOrderPayState field assigned above.
    view6 = finder.findRequiredView(source, R.id.rlOrderPayState, "field '2131300000' and method 'click'");
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Another view with no target field, kept in view7 solely so unbind can clear its listener.
    view7 = finder.findRequiredView(source, R.id.rlOrderDealAttr, "field '2131302142' and method 'click'");
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The complaint container gets the last listener, reusing the RelativeLayout field bound
    // earlier.
    view8 = target.llComplaint;
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears the eight listeners in the order they were attached; the sixty-five target fields are
    // left assigned.
    view.setOnClickListener(null);
    view = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
  }
}
