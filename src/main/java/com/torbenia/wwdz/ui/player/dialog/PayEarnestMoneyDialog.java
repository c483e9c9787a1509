/*
 * Bottom sheet that loads the earnest-money options for one item, lists them, and turns a chosen
 * option into a payment. initView reads the item id, wires the adapter's selection listener and
 * calls getInfo, which fills the list through setSuccessData and keeps the response in moneyModel
 * for the rules popup. A selection runs readyPay, whose order id feeds startPay. The string that
 * startPay gets back opens the unified pay page, notifies the optional ItemClickCallback and
 * closes the sheet. A loading dialog covers readyPay, and both of readyPay's outcomes dismiss it.
 */
package com.torbenia.wwdz.ui.player.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.dialog.WwdzBaseBottomSheetDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.item.auction.model.service.AuctionServices;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.ui.pay.model.PayResultHandleEnum;
import com.torbenia.wwdz.ui.player.adapter.PayEarnestMoneyAdapter;
import com.torbenia.wwdz.ui.player.model.BiddingEarnestMoneyModel;
import com.torbenia.wwdz.ui.player.model.ReadyPayEarnestMoneyModel;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.WwdzVersionUtils;
import com.torbenia.wwdz.view.EmptyView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;

/**
 * 选择并支付保证金弹窗
 */
public class PayEarnestMoneyDialog extends WwdzBaseBottomSheetDialog {

    /**
     * Injected by the ButterKnife binder once the layout is bound, so it is unusable before
     * initView runs.
     */
    @BindView(2131300304)
    RecyclerView rvPay;
    @BindView(2131297182)
    EmptyView mEmptyView;
    /**
     * Created in initView; setSuccessData skips any update while it is still null.
     */
    private PayEarnestMoneyAdapter earnestMoneyAdapter;
    /**
     * Read from the "itemId" argument and sent with each of the three requests this sheet makes.
     */
    private String mItemId;
    /**
     * Last successful info payload; the rules tap is ignored until this and its ext are non-null.
     */
    private BiddingEarnestMoneyModel moneyModel;
    /**
     * Optional listener told the item id once a payment page has been opened; null means nobody is
     * told.
     */
    private ItemClickCallback onDialogClickInterface;

    /**
     * Stores the id under "itemId", the same key initView reads back.
     */
    public static PayEarnestMoneyDialog newInstance(String itemId) {
        PayEarnestMoneyDialog fragment = new PayEarnestMoneyDialog();
        Bundle args = new Bundle();
        args.putString("itemId", itemId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Retry hook for the empty view's reload action; it simply runs the same request again.
     */
    private void reloadInfo() {
        getInfo();
    }

    /**
     * Shows the loading state, posts the item id and ends in one of three empty-view states:
     * error, content or empty.
     */
    private void getInfo() {
        mEmptyView.showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("itemId", mItemId);
        WwdzNet.getInstance().createService(AuctionServices.class)
                .getBiddingEarnestMoneyInfo(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<BiddingEarnestMoneyModel>>(getContext()) {
                    @Override
                    public void onFailure(final WwdzNetErrorType errorType,
                                          @Nullable WwdzNetResponse<BiddingEarnestMoneyModel> response) {
                        // Skip all UI work when the bound view is no longer present.
                        if (mEmptyView == null) {
                            return;
                        }
                        // Prefers the server message; falls back to a fixed text when the response
                        // is null or its message is empty.
                        if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                            mEmptyView.showError(response.getMessage());
                        } else {
                            mEmptyView.showError("请求出错");
                        }
                    }


                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<BiddingEarnestMoneyModel> response) {
                        // moneyModel is saved before the list is filled, so the rules popup can
                        // use it. A null payload shows the empty state and posts event 1003 on the
                        // event bus.
                        if (response.getData() != null) {
                            mEmptyView.showContent();
                            moneyModel = response.getData();
                            setSuccessData(response.getData());
                        } else {
                            mEmptyView.showEmpty(R.string.text_data_empty);
                            EventBusUtils.postEvent(new EventMessage<>(1003));
                        }
                    }
                });
    }



    /**
     * type is the value handed over by the adapter's selection callback. It is posted with the
     * item id to obtain an order id while a loading dialog is shown.
     */
    private void readyPay(int type) {
        LoadingDialogManager.showDefaultCancelable(getContext(), false);
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("itemId", mItemId);
        WwdzNet.getInstance().createService(AuctionServices.class)
                .readyPayEarnestMoney(map)
                .subscribe(new WwdzObserver<WwdzNetResponse<ReadyPayEarnestMoneyModel>>(getContext()) {
                    @Override
                    public void onFailure(final WwdzNetErrorType errorType,
                                          @Nullable WwdzNetResponse<ReadyPayEarnestMoneyModel> response) {
                        // Both outcomes dismiss the loading dialog before anything else is shown.
                        LoadingDialogManager.dismissAll();
                        ToastUtil.showErrorToast(errorType, response);
                    }


                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ReadyPayEarnestMoneyModel> response) {
                        LoadingDialogManager.dismissAll();
                        // Only a non-null payload continues to payment; otherwise the server
                        // message is toasted and the sheet stays open.
                        if (response.getData() != null) {
                            startPay(response.getData().getOrderId());
                        } else {
                            ToastUtil.showToastMessage(response.getMessage());
                        }
                    }
                });
    }


    /**
     * Replaces the adapter rows with the guarantee price list. A null at any step from adapter to
     * model to ext to list leaves the current rows as they are. clear, addAll and
     * notifyDataSetChanged run in that order, so the whole list redraws once.
     */
    private void setSuccessData(BiddingEarnestMoneyModel payEarnestModel) {
        if (earnestMoneyAdapter == null || payEarnestModel == null || payEarnestModel.getExt() == null
                || payEarnestModel.getExt().getGuaranteePriceList() == null) {
            return;
        }
        earnestMoneyAdapter.clear();
        earnestMoneyAdapter.addAll(payEarnestModel.getExt().getGuaranteePriceList());
        earnestMoneyAdapter.notifyDataSetChanged();
    }


    /**
     * Builds the add-earnest request. A null or empty item id or order id is sent as an empty
     * string rather than null.
     */
    private void startPay(String orderId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("itemId", TextUtils.isEmpty(mItemId) ? "" : mItemId);
        params.put("orderId", TextUtils.isEmpty(orderId) ? "" : orderId);
        params.put("platformType", 3);
        // The source tag is the prefix plus the app version name; for example, version name 2.5.0
        // gives "android_mall_2.5.0".
        params.put("source", "android_mall_" + WwdzVersionUtils.getInstance(getContext()).getVersionName());
        params.put("invitedCode", AccountUtil.getInstance().getInvitationCode2());

        WwdzNet.getInstance().createService(OrderService.class)
                .earnAddEarnest(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<Object>>(getContext()) {
                    @Override
                    public void onFailure(final WwdzNetErrorType errorType,
                                          @Nullable WwdzNetResponse<Object> response) {
                        LoadingDialogManager.dismissAll();
                        ToastUtil.showErrorToast(errorType, response);
                    }


                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<Object> response) {
                        // The payload is cast to String and passed to the unified pay route with
                        // the DO_NOTHING result handle. A null payload toasts the message and
                        // keeps the sheet open.
                        if (response.getData() != null) {
                            WWDZRouterJump.toUnifyPay(getContext(), (String) response.getData(), PayResultHandleEnum.DO_NOTHING.getHandle(), null, true, "11");
                            // The caller is notified before the sheet closes.
                            if (onDialogClickInterface != null) {
                                onDialogClickInterface.onItemClick(mItemId);
                            }

                            close();
                        } else {
                            ToastUtil.showToastMessage(response.getMessage());
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay_earnest_money;
    }

    /**
     * Order matters here. mItemId must be read and the adapter created before getInfo, because the
     * request sends the id and setSuccessData drops data while the adapter is null.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mItemId = arguments.getString("itemId");
        }
        mEmptyView.setReloadClickListener(() -> reloadInfo());
        earnestMoneyAdapter = new PayEarnestMoneyAdapter(getContext());
        earnestMoneyAdapter.setListener(new PayEarnestMoneyAdapter.OrderTypeListener() {
            @Override
            public void onOrderTypeSelected(int payType) {
                readyPay(payType);
            }
        });
        rvPay.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPay.setAdapter(earnestMoneyAdapter);
        getInfo();
    }


    /**
     * The close button closes the sheet. The rules entry opens the tip dialog with the cached
     * model, and only after the info has loaded.
     */
    @OnClick({2131298423, 2131301098})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == 2131301098) {
            close();
        } else if (id == R.id.ll_refuse_money) {
            if (moneyModel != null && moneyModel.getExt() != null) {
                PayEarnestMoneyTipDialog.newInstance(moneyModel).show(getContext());
            }
        }
    }

    /**
     * Receives the item id after the unified pay page has been launched.
     */
    public interface ItemClickCallback {
        void onItemClick(String itemId);
    }

    /**
     * Can be set at any point before a payment succeeds; passing null turns the notification off.
     */
    public void setOnDialogClickInterface(ItemClickCallback onDialogClickInterface) {
        this.onDialogClickInterface = onDialogClickInterface;
    }
}
