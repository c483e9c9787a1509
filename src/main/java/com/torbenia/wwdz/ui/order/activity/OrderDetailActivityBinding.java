package com.torbenia.wwdz.ui.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.order.view.OrderDetailProgressView;
import com.torbenia.wwdz.ui.order.view.OrderLiveView;
import com.torbenia.wwdz.ui.order.view.PayInfoView;
import com.torbenia.wwdz.ui.search.view.SearchEarnPrice;
import com.torbenia.wwdz.ui.shop.view.PlatformIdentifyProgressView;

/**
 * Binds 57 view fields of OrderDetailActivity and wires 9 click listeners to it.
 * Created by OrderDetailActivity_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class OrderDetailActivityBinding<T extends OrderDetailActivity> implements Unbinder {
  protected T target;

  private View viewIvBack;

  private View viewLlConnectSeller;

  private View viewLlCustomerService;

  private View viewTvOrderCopy;

  private View viewTvServiceChat;

  private View viewTvOrderCopyAddress;

  private View viewIvOrderImage;

  private View viewRlGoods;

  private View viewTvPrivacyPhoneTip;

  public OrderDetailActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.rlOrderDetailBottom = finder.findRequiredViewAsType(source, R.id.rl_order_detail_bottom, "field 'rlOrderDetailBottom'", LinearLayout.class);
    target.tvServiceChat = finder.findRequiredViewAsType(source, R.id.tv_service_chat, "field 'tvServiceChat'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivOrderImage = finder.findRequiredViewAsType(source, R.id.iv_order_image, "field 'ivOrderImage'", ImageView.class);
    target.tvOrderTitle = finder.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderStock = finder.findRequiredViewAsType(source, R.id.tv_order_stock, "field 'tvOrderStock'", TextView.class);
    target.tvOrderSumPrice = finder.findRequiredViewAsType(source, R.id.tv_order_sum_price, "field 'tvOrderSumPrice'", TextView.class);
    target.tvOrderItemPrice = finder.findRequiredViewAsType(source, R.id.tvOrderItemPrice, "field 'tvOrderItemPrice'", TextView.class);
    target.rlGoods = finder.findRequiredViewAsType(source, R.id.rl_goods, "field 'rlGoods'", RelativeLayout.class);
    target.tvOrderId = finder.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderCopy = finder.findRequiredViewAsType(source, R.id.tv_order_copy, "field 'tvOrderCopy'", TextView.class);
    target.tvOrderPayState = finder.findRequiredViewAsType(source, R.id.tv_order_pay_state, "field 'tvOrderPayState'", TextView.class);
    target.tvOrderPayTime = finder.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tvOrderPayTime'", TextView.class);
    target.tvOrderPayMessage = finder.findRequiredViewAsType(source, R.id.tv_order_pay_message, "field 'tvOrderPayMessage'", TextView.class);
    target.tvTraceCode = finder.findRequiredViewAsType(source, R.id.tvTraceCode, "field 'tvTraceCode'", TextView.class);
    target.tvOriginPrice = finder.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    target.tvOrderMessage = finder.findRequiredViewAsType(source, R.id.tv_order_message, "field 'tvOrderMessage'", TextView.class);
    target.tvOrderAddressee = finder.findRequiredViewAsType(source, R.id.tv_order_addressee, "field 'tvOrderAddressee'", TextView.class);
    target.tvOrderAddress = finder.findRequiredViewAsType(source, R.id.tv_order_address, "field 'tvOrderAddress'", TextView.class);
    target.llOrderAddress = finder.findRequiredViewAsType(source, R.id.ll_order_address, "field 'llOrderAddress'", LinearLayout.class);
    target.tvOrderExplainText2 = finder.findRequiredViewAsType(source, R.id.tv_order_explain_text2, "field 'tvOrderExplainText2'", TextView.class);
    target.tvOrderExplainText = finder.findRequiredViewAsType(source, R.id.tv_order_explain_text, "field 'tvOrderExplainText'", TextView.class);
    target.rlOrderExplain = finder.findRequiredViewAsType(source, R.id.rl_order_explain, "field 'rlOrderExplain'", RelativeLayout.class);
    target.tvOrderGoBuy = finder.findRequiredViewAsType(source, R.id.tv_order_go_buy, "field 'tvOrderGoBuy'", TextView.class);
    target.buttonContent = finder.findRequiredViewAsType(source, R.id.button_content, "field 'buttonContent'", LinearLayout.class);
    target.tvOrderPlaceTime = finder.findRequiredViewAsType(source, R.id.tv_order_place_time, "field 'tvOrderPlaceTime'", TextView.class);
    target.tvOrderPlaceTimeText = finder.findRequiredViewAsType(source, R.id.tv_order_place_time_text, "field 'tvOrderPlaceTimeText'", TextView.class);
    target.tvOrderPayTimeText = finder.findRequiredViewAsType(source, R.id.tv_order_pay_time_text, "field 'tvOrderPayTimeText'", TextView.class);
    target.tvOrderCopyAddress = finder.findRequiredViewAsType(source, R.id.tv_order_copy_address, "field 'tvOrderCopyAddress'", TextView.class);
    target.tvOrderPayStateText = finder.findRequiredViewAsType(source, R.id.tvOrderPayStateText, "field 'tvOrderPayStateText'", TextView.class);
    target.tvOrderIdText = finder.findRequiredViewAsType(source, R.id.tv_order_id_text, "field 'tvOrderIdText'", TextView.class);
    target.tvCustomerService = finder.findRequiredViewAsType(source, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
    target.tvConnectSeller = finder.findRequiredViewAsType(source, R.id.tv_connect_seller, "field 'tvConnectSeller'", TextView.class);
    target.tvPrivacyTip = finder.findRequiredViewAsType(source, R.id.tv_privacy_tip, "field 'tvPrivacyTip'", TextView.class);
    target.llCustomerService = finder.findRequiredViewAsType(source, R.id.ll_customer_service, "field 'llCustomerService'", LinearLayout.class);
    target.rlOrderShopName = finder.findRequiredView(source, R.id.rl_order_shop_name, "field 'rlOrderShopName'");
    target.tvOrderShopName = finder.findRequiredViewAsType(source, R.id.tv_order_shop_name, "field 'tvOrderShopName'", TextView.class);
    target.imgShopArrow = finder.findRequiredViewAsType(source, R.id.img_shop_arrow, "field 'imgShopArrow'", ImageView.class);
    target.remakeContentTv = finder.findRequiredViewAsType(source, R.id.remake_content_tv, "field 'remakeContentTv'", TextView.class);
    target.remakeTv = finder.findRequiredViewAsType(source, R.id.remake_tv, "field 'remakeTv'", TextView.class);
    target.rlOrderPayInfo = finder.findRequiredViewAsType(source, R.id.rlOrderPayInfo, "field 'rlOrderPayInfo'", RelativeLayout.class);
    target.rlOrderPayState = finder.findRequiredViewAsType(source, R.id.rlOrderPayState, "field 'rlOrderPayState'", RelativeLayout.class);
    target.tvEran = finder.findRequiredViewAsType(source, R.id.tv_eran, "field 'tvEran'", SearchEarnPrice.class);
    target.orderProgressView = finder.findRequiredViewAsType(source, R.id.order_progress_view, "field 'orderProgressView'", OrderDetailProgressView.class);
    target.platformIdentifyProgressView = finder.findRequiredViewAsType(source, R.id.platformIdentifyProgressView, "field 'platformIdentifyProgressView'", PlatformIdentifyProgressView.class);
    target.tvOrderEndTime = finder.findRequiredViewAsType(source, R.id.tv_order_end_time, "field 'tvOrderEndTime'", TextView.class);
    target.tvOrderEndTimeText = finder.findRequiredViewAsType(source, R.id.tv_order_end_time_text, "field 'tvOrderEndTimeText'", TextView.class);
    target.tvLeaveMessage = finder.findRequiredViewAsType(source, R.id.tv_leave_message, "field 'tvLeaveMessage'", TextView.class);
    target.tvLeaveMessageText = finder.findRequiredViewAsType(source, R.id.tv_leave_message_text, "field 'tvLeaveMessageText'", TextView.class);
    target.tvOrderAddresseeText = finder.findRequiredViewAsType(source, R.id.tv_order_addressee_text, "field 'tvOrderAddresseeText'", TextView.class);
    target.tvOrderAddressText = finder.findRequiredViewAsType(source, R.id.tv_order_address_text, "field 'tvOrderAddressText'", TextView.class);
    target.tvOrderReceivingAddress = finder.findRequiredViewAsType(source, R.id.tv_order_receiving_address, "field 'tvOrderReceivingAddress'", TextView.class);
    target.olvLive = finder.findRequiredViewAsType(source, R.id.olv_live, "field 'olvLive'", OrderLiveView.class);
    target.viewPayInfo = finder.findRequiredViewAsType(source, R.id.viewPayInfo, "field 'viewPayInfo'", PayInfoView.class);
    target.llOrderPrivacy = finder.findRequiredViewAsType(source, R.id.ll_order_privacy, "field 'llOrderPrivacy'", LinearLayout.class);
    target.tvPrivacyPhone = finder.findRequiredViewAsType(source, R.id.tv_privacy_phone, "field 'tvPrivacyPhone'", TextView.class);
    target.tvPrivacyDesc = finder.findRequiredViewAsType(source, R.id.tv_privacy_desc, "field 'tvPrivacyDesc'", TextView.class);
    viewIvBack = finder.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewLlConnectSeller = finder.findRequiredView(source, R.id.ll_connect_seller, "method 'click'");
    viewLlConnectSeller.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewLlCustomerService = finder.findRequiredView(source, R.id.ll_customer_service, "method 'click'");
    viewLlCustomerService.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewTvOrderCopy = finder.findRequiredView(source, R.id.tv_order_copy, "method 'click'");
    viewTvOrderCopy.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewTvServiceChat = finder.findRequiredView(source, R.id.tv_service_chat, "method 'click'");
    viewTvServiceChat.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewTvOrderCopyAddress = finder.findRequiredView(source, R.id.tv_order_copy_address, "method 'click'");
    viewTvOrderCopyAddress.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewIvOrderImage = finder.findRequiredView(source, R.id.iv_order_image, "method 'click'");
    viewIvOrderImage.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewRlGoods = finder.findRequiredView(source, R.id.rl_goods, "method 'click'");
    viewRlGoods.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewTvPrivacyPhoneTip = finder.findRequiredView(source, R.id.tv_privacy_phone_tip, "method 'click'");
    viewTvPrivacyPhoneTip.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rlOrderDetailBottom = null;
    target.tvServiceChat = null;
    target.tvTitle = null;
    target.ivOrderImage = null;
    target.tvOrderTitle = null;
    target.tvOrderStock = null;
    target.tvOrderSumPrice = null;
    target.tvOrderItemPrice = null;
    target.rlGoods = null;
    target.tvOrderId = null;
    target.tvOrderCopy = null;
    target.tvOrderPayState = null;
    target.tvOrderPayTime = null;
    target.tvOrderPayMessage = null;
    target.tvTraceCode = null;
    target.tvOriginPrice = null;
    target.tvOrderMessage = null;
    target.tvOrderAddressee = null;
    target.tvOrderAddress = null;
    target.llOrderAddress = null;
    target.tvOrderExplainText2 = null;
    target.tvOrderExplainText = null;
    target.rlOrderExplain = null;
    target.tvOrderGoBuy = null;
    target.buttonContent = null;
    target.tvOrderPlaceTime = null;
    target.tvOrderPlaceTimeText = null;
    target.tvOrderPayTimeText = null;
    target.tvOrderCopyAddress = null;
    target.tvOrderPayStateText = null;
    target.tvOrderIdText = null;
    target.tvCustomerService = null;
    target.tvConnectSeller = null;
    target.tvPrivacyTip = null;
    target.llCustomerService = null;
    target.rlOrderShopName = null;
    target.tvOrderShopName = null;
    target.imgShopArrow = null;
    target.remakeContentTv = null;
    target.remakeTv = null;
    target.rlOrderPayInfo = null;
    target.rlOrderPayState = null;
    target.tvEran = null;
    target.orderProgressView = null;
    target.platformIdentifyProgressView = null;
    target.tvOrderEndTime = null;
    target.tvOrderEndTimeText = null;
    target.tvLeaveMessage = null;
    target.tvLeaveMessageText = null;
    target.tvOrderAddresseeText = null;
    target.tvOrderAddressText = null;
    target.tvOrderReceivingAddress = null;
    target.olvLive = null;
    target.viewPayInfo = null;
    target.llOrderPrivacy = null;
    target.tvPrivacyPhone = null;
    target.tvPrivacyDesc = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlConnectSeller.setOnClickListener(null);
    viewLlConnectSeller = null;
    viewLlCustomerService.setOnClickListener(null);
    viewLlCustomerService = null;
    viewTvOrderCopy.setOnClickListener(null);
    viewTvOrderCopy = null;
    viewTvServiceChat.setOnClickListener(null);
    viewTvServiceChat = null;
    viewTvOrderCopyAddress.setOnClickListener(null);
    viewTvOrderCopyAddress = null;
    viewIvOrderImage.setOnClickListener(null);
    viewIvOrderImage = null;
    viewRlGoods.setOnClickListener(null);
    viewRlGoods = null;
    viewTvPrivacyPhoneTip.setOnClickListener(null);
    viewTvPrivacyPhoneTip = null;
    this.target = null;
  }
}
