/*
 * Balance recharge screen: the user picks an amount and a payment channel and accepts a protocol,
 * then submits a recharge request whose returned data is passed to UnifyPayManager to start the
 * payment. initView sets up the amount listener and the default amounts, then loads recharge info
 * from PayService; that info can replace the amounts, shows the agreement view and fills the
 * channel list. Every failure while loading falls back to two default channels. The money and
 * payMethod fields are shared by the selection callbacks, the confirm-button state and the submit
 * request. The payment result arrives later as an EventMessage with code 1107, and on success
 * payManager closes the activity.
 */
package com.torbenia.wwdz.ui.pay.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.base.BaseFragment;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.pay.AliPayResult;
import com.torbenia.wwdz.pay.PaymentBean;
import com.torbenia.wwdz.ui.pay.UnifyPayManager;
import com.torbenia.wwdz.ui.pay.model.PayWayModel;
import com.torbenia.wwdz.ui.pay.model.PreRechargeModel;
import com.torbenia.wwdz.ui.pay.service.PayService;
import com.torbenia.wwdz.ui.pay.view.BigClientRechargeProtocolView;
import com.torbenia.wwdz.ui.pay.view.PayWayView;
import com.torbenia.wwdz.ui.pay.view.RechargeMoneyView;
import com.torbenia.wwdz.ui.player.activity.IncomeUtils;
import com.torbenia.wwdz.ui.player.model.AdDescModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.LoadView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeFragment extends BaseFragment {
  public static final String TAG = RechargeFragment.class.getSimpleName();
  @BindView(2131297625)
  ImageView imgCheck;
  @BindView(2131299490)
  LoadView loadView;
  @BindView(2131299827)
  PayWayView payWayView;
  @BindView(2131299848)
  RechargeMoneyView rechargeMoneyView;
  @BindView(2131300110)
  View rlProtocol;
  @BindView(2131301220)
  TextView tvConfirmPay;
  @BindView(2131302374)
  TextView tvRechargeProtocol;
  @BindView(2131302376)
  TextView tvRechargeTip;
  @BindView(2131302377)
  TextView tvRechargeTipTitle;
  private UnifyPayManager payManager;
  @BindView(2131303297)
  BigClientRechargeProtocolView viewBigClientProtocol;
  /**
   * Amount last reported by RechargeMoneyView. A value of zero or less counts as no selection,
   * which disables confirm unless payMethod is 5.
   */
  private long money;
  // 支付方式
  private int payMethod = 2;
  /**
   * Starts as true, so the agreement counts as accepted until the user toggles it off; the confirm
   * button submits only while this is true.
   */
  private boolean protocolChecked = true;

  /**
   * Sends type 3 in the request. Every failure path ends in setPayWays(null), so the default
   * channels still appear; this covers a network failure, a null payload and an exception thrown
   * while building the request.
   */
  private void loadPreRechargeInfo() {
    try {
      WwdzNet.getInstance().createService(PayService.class).getPreRechargeInfo(
        Collections.singletonMap("type", 3))
        .subscribe(new WwdzObserver<WwdzNetResponse<PreRechargeModel>>(getContext()) {
          @Override
          public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<PreRechargeModel> response) {
            setPayWays(null);
          }

          @Override
          public void onSuccess(@NonNull WwdzNetResponse<PreRechargeModel> response) {
            if (response.getData() == null) {
              setPayWays(null);
              return;
            }
            // On success the agreement, the amount list and the channels are applied in that
            // order, and an empty channel list also falls back to the defaults.
            PreRechargeModel model = response.getData();
            // 协议
            showProtocol(model.getKaRechargeAgreementUrl(), model.isSignedRechargeAgreement());
            // 充值按钮
            setRechargeMoneyList(model.getBuyerBailRechargeMoneyList());
            // 支付方式
            setPayWays(response.getData().getPayChannelList());
          }
        });
    } catch (Throwable throwable) {
      setPayWays(null);
    }
  }

  /**
   * Fills the tip title and body from the AdDescModel that IncomeUtils.fetchAdDesc delivers, as
   * requested from initView.
   */
  private void updateRechargeTip(AdDescModel model) throws Exception {
    tvRechargeTipTitle.setText(model.getBalanceRechargeTitle());
    tvRechargeTip.setText(model.getBalanceRechargeDetail());
  }

  /**
   * The channel name is ignored and only the method code is kept. The button is then re-evaluated,
   * because method 5 allows submitting without an amount.
   */
  private void onPayWaySelected(int payMethod, String payMethodName) {
    this.payMethod = payMethod;
    refreshConfirmButton();
  }

  /**
   * Arguments are set only when a bundle is given; initView reads the optional long defaultMoney
   * from them.
   */
  public static RechargeFragment newInstance(Bundle bundle) {
    RechargeFragment fragment = new RechargeFragment();
    if (bundle != null) {
      fragment.setArguments(bundle);
    }
    return fragment;
  }

  /**
   * Shows the loader, posts money, payMethod, platformType 3 and source, and hides the loader in
   * both callbacks. Payment is launched only when the code is 1001 and the data is non-null; then
   * the data, the method and 2 go to payManager.launchPay. Any other result shows the server
   * message.
   */
  private void submitRecharge() {
    try {
      loadView.showLoading();
      Map<String, Object> params = new HashMap<>();
      // 支付方式为5且未选择金额时，按1提交
      if (payMethod == 5 && money <= 0) {
        params.put("money", 1);
      } else {
        // The amount is multiplied by 100 before it is sent, so a selection of 50 goes out as
        // 5000.
        params.put("money", money * 100);
      }
      params.put("payMethod", payMethod);
      params.put("platformType", 3);
      params.put("source", "android_mall");
      WwdzNet.getInstance().createService(PayService.class).recharge(params)
        .subscribe(new WwdzObserver<WwdzNetResponse<String>>(getContext()) {
          @Override
          public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<String> stringWwdzNetResponse) {
            if (stringWwdzNetResponse != null && !TextUtils.isEmpty(stringWwdzNetResponse.getMessage())) {
              ToastUtil.showToast(stringWwdzNetResponse.getMessage());
            }
            loadView.hide();
          }

          @Override
          public void onSuccess(@NonNull WwdzNetResponse<String> response) {
            if (response.getCode() == 1001) {
              if (response.getData() != null) {
                payManager.launchPay(response.getData(), payMethod, 2);
              } else {
                ToastUtil.showToast(response.getMessage());
              }
            } else {
              ToastUtil.showToast(response.getMessage());
            }
            loadView.hide();
          }
        });
    } catch (Exception e) {
      LogConfig.logInfo(TAG + e.getMessage());
    }
  }

  /**
   * 封装页面中的支付按钮状态
   */
  private void refreshConfirmButton() {
    // 支付方式为5时，未选择金额也可以充值
    if (money <= 0 && payMethod != 5) {
      // The enabled flag and the background change together so that the look matches the state;
      // the text is the same in both branches.
      tvConfirmPay.setEnabled(false);
      tvConfirmPay.setText("立即充值");
      tvConfirmPay.setBackgroundResource(R.drawable.bg_common_text_button_disable);
    } else {
      tvConfirmPay.setEnabled(true);
      tvConfirmPay.setText("立即充值");
      tvConfirmPay.setBackgroundResource(R.drawable.bg_common_text_button);
    }
  }

  /**
   * A null payWayView stops the method before the list is used. An empty or missing list becomes
   * methods 4 then 2, so with the defaults payMethod becomes 4.
   */
  private void setPayWays(List<PayWayModel> payWays) {
    if (payWayView == null) {
      return;
    }
    if (payWays == null || payWays.size() == 0) {
      payWays = new ArrayList<>();
      payWays.add(new PayWayModel(4));
      payWays.add(new PayWayModel(2));
    }
    payMethod = payWays.get(0).getPayMethod(); //打开页面时，rv设置的是第一个支付方式，需要更新页面
    payWayView.setWays(payWays, payMethod);
    payWayView.setOnPayWaySelectedListener(this::onPayWaySelected);
    payWayView.refreshWays();
  }

  /**
   * The protocol view is shown only when the agreement URL is non-empty, but its signed state is
   * bound in either case.
   */
  private void showProtocol(String rechargeAgreementUrl, boolean isSigned) {
	  ViewUtils.setVisible(viewBigClientProtocol, !TextUtils.isEmpty(rechargeAgreementUrl));
	  viewBigClientProtocol.bindProtocolState(isSigned, rechargeAgreementUrl);
  }

  /**
   * Server amounts replace the 50/100/200 defaults only when the list is non-empty. Each Integer
   * is unboxed into the array, so a null element would throw.
   */
  private void setRechargeMoneyList(List<Integer> buyerBailRechargeMoneyList) {
    if (ValueUtils.isNotEmptyCollection(buyerBailRechargeMoneyList)) {
      int[] moneys = new int[buyerBailRechargeMoneyList.size()];
      for (int i = 0; i < moneys.length; i++) {
        moneys[i] = buyerBailRechargeMoneyList.get(i);
      }
      rechargeMoneyView.setData(moneys);
    }
  }

  /**
   * A single handler serves confirm, the checkbox and the protocol text. ClickFilter.isFastClick
   * drops rapid repeat taps, on top of the binder's debouncing listener.
   */
  @OnClick({2131301220, 2131297625, 2131302374})
  public void click(View view) {
    if (ClickFilter.isFastClick()) {
      return;
    }
    switch (view.getId()) {
      case R.id.img_check:
        protocolChecked = !protocolChecked;
        // The icon is changed together with the flag so that the checkbox always shows the current
        // state.
        imgCheck.setImageResource(protocolChecked ? R.mipmap.icon_checked_true : R.mipmap.icon_checked_false);
        break;
      case R.id.tv_confirm_pay:
        // Submitting is blocked while the agreement is unchecked, and a toast asks the user to
        // accept it instead.
        if (protocolChecked) {
          submitRecharge();
        } else {
          ToastUtil.showToastMessage("请阅读并同意《余额充值协议》");
        }
        break;
      case R.id.tv_recharge_protocol:
        WWDZRouterJump.toWebH5(getActivity(),
          "https://h5.mall.example/mall-web/activity/index?activityId=401",
          true);
        break;
    }
  }

  /**
   * payManager is created first because the submit and event paths use it. The money listener is
   * installed before setData and setMoney, so any selection those calls trigger updates money and
   * the confirm button.
   */
  @Override
  protected void initView(Bundle savedInstanceState) {
    payManager = new UnifyPayManager(getActivity());
    rechargeMoneyView.setOnMoneySelectedListener(new RechargeMoneyView.OnMoneySelectedListener() {
      @Override
      public void onMoneySelected(long selectedMoney) {
        money = selectedMoney;
        refreshConfirmButton();
      }
    });
    rechargeMoneyView.setData(new int[] { 50, 100, 200 });
    // 设置充值的文案
    IncomeUtils.fetchAdDesc(this::updateRechargeTip);
    // 设置默认充值金额
    if (getArguments() != null) {
      // defaultMoney is passed to setMoney as a string, and only when it is greater than zero.
      long defaultMoney = getArguments().getLong("defaultMoney", 0);
      if (defaultMoney > 0) {
        rechargeMoneyView.setMoney(String.valueOf(defaultMoney));
      }
    }
    // 加载支付方式
    loadPreRechargeInfo();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_recharge;
  }

  @Override
  protected boolean isRegisterEventBus() {
    // Registering lets receiveEvent get the payment result that is posted after launchPay.
    return true;
  }

  @Override
  @Subscribe
  protected void receiveEvent(EventMessage messageEvent) {
    // Only code 1107 events are handled; the data is cast to PaymentBean, and its pay type decides
    // how success is read.
    if (messageEvent.getCode() == 1107) {
      PaymentBean bean = (PaymentBean) messageEvent.getData();
      switch (bean.getPayType()) {
        case 2:
          // For type 2 the payload is an Integer and 0 means success; a null payload would throw
          // when it is unboxed.
          Integer data = (Integer) bean.getPayMsgBean().getData();
          if (data == 0) {
            ToastUtil.showToastMessage("余额充值成功");
            payManager.finishActivity();
          } else {
            ToastUtil.showToastMessage("未成功充值，请重试");
          }
          break;
        // 支付宝
        case 4:
          Map<String, String> result = (Map<String, String>) bean.getPayMsgBean()
            .getData();
          // For type 4 the result map is wrapped in an AliPayResult, and only resultStatus 9000
          // counts as success.
          AliPayResult aliPayResult = new AliPayResult(result);
          if (TextUtils.equals(aliPayResult.getResultStatus(), "9000")) {
            ToastUtil.showToastMessage("余额充值成功");
            payManager.finishActivity();
          } else {
            ToastUtil.showToastMessage("未成功充值，请重试");
          }
          break;
        case 5:
          // Type 5 always counts as success; any other pay type is ignored.
          ToastUtils.showToastText(getContext(), "余额充值成功");
          payManager.finishActivity();
          break;
      }
    }
  }

}
