/*
 * Shows a bottom dialog for buying live coins: it loads the coin products and the balance, and
 * lists the products in a three-column grid. A tap on a product creates an order, fetches its pay
 * page and opens a LivePayDialog. The empty view shows the load state (loading, content, or empty
 * with a tap-to-refresh text). While the dialog is registered on EventBus, a successful result for
 * pay type 2 or 4 reloads the products and balance. setUserId must be called before the dialog is
 * shown, and close and onDismiss both unregister from the bus.
 */
package com.torbenia.wwdz.ui.live.gift.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.pay.AliPayResult;
import com.torbenia.wwdz.pay.PaymentBean;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.live.dialog.LivePayDialog;
import com.torbenia.wwdz.ui.live.gift.adapter.PlayCoinAdapter;
import com.torbenia.wwdz.ui.live.gift.model.LiveCoinPayModel;
import com.torbenia.wwdz.ui.live.gift.model.RechargeCoinInfo;
import com.torbenia.wwdz.ui.live.gift.service.GiftCallback;
import com.torbenia.wwdz.ui.live.gift.service.LiveGiftNetEngine;
import com.torbenia.wwdz.ui.pay.model.PayPageModel;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.base.empty.WwdzEmptyView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * description: 直播间充值弹窗
 */
public class PlayCoinRechargeDialog extends WwdzBaseBottomDialog {
    public static final String TAG = "PlayCoinRechargeDialog";

    @BindView(R.id.rv_coin)
    RecyclerView rvCoin;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    private String roomId;
    private String userId;
    /**
     * Null until the first successful load, so onClick ignores agreement taps until data has
     * arrived.
     */
    RechargeCoinInfo rechargeCoinInfo;
    /**
     * Created once in initRecyclerView and given new data on every successful load.
     */
    PlayCoinAdapter playCoinAdapter;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    GridSpacingItemDecoration gridSpacingItemDecoration;
    @BindView(R.id.wwdzEmptyView)
    WwdzEmptyView wwdzEmptyView;
    /**
     * Created on first use and then reused for every later order, each of which replaces its data.
     */
    LivePayDialog payDialog;


    /**
     * Notified from onDismiss after the dialog has unregistered from the bus.
     */
    OnDismissListener onDismissListener;

    public void setOnDismssListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }


    /**
     * Stores both the user id and the room id in the fragment arguments, which initView reads
     * back.
     */
    public void setUserId(String userId, String roomId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("roomId", roomId);
        setArguments(bundle);
    }

    @Override
    protected boolean backgroundDimEnabled() {
        return false;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected boolean canDismissOutSide() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_dialog_live_play_coin_recharge_layout_dialog;
    }

    @Override
    public void close() {
        // Unregistering here as well as in onDismiss stops payment events as soon as close is
        // called.
        super.close();
        closePayDialog();
        EventBusUtils.unregister(this);
    }

    @Override
    protected int getDialogHeight() {
        return super.getDialogHeight();
    }

    @Override
    protected boolean isFragmentEnable() {
        return super.isFragmentEnable();
    }

    /**
     * @param view 页面加载数据和按钮事件
     */
    @OnClick(R.id.tv_agreement)
    public void onClick(View view) {
        // The agreement link comes from the loaded data, so taps before the first load are
        // ignored; ClickFilter also drops rapid repeat taps.
        if (rechargeCoinInfo == null || ClickFilter.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.tv_agreement) {
            WWDZRouterJump.toWebH5(getContext(), rechargeCoinInfo.getAgreementLink());
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBusUtils.unregister(this);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
        LogConfig.logInfo("充值弹框关闭");
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(EventMessage msg) {
        if (null == msg) {
            return;
        }

        // Only code 1107, the payment result, is handled; every other code is ignored.
        switch (msg.getCode()) {
            case 1107: {
                //微信or支付宝支付回调
                PaymentBean paymentBean = (PaymentBean) msg.getData();
                //微信支付回调
                if (paymentBean.getPayType() == 2) {
                    // For pay type 2 the data must be an Integer, or the cast throws; only 0
                    // triggers a reload.
                    if (((Integer) paymentBean.getPayMsgBean().getData()) == 0) {
                        LogConfig.logInfo("jdoe--PlayCoinRechargeDialog微信支付成功");
                        // Reloading brings the balance up to date after the purchase.
                        getLiveCoinList();
                    }
                } else if (paymentBean.getPayType() == 4) {
                    //组装支付宝返回的结果
                    AliPayResult mAliPayResult = new AliPayResult((Map<String, String>) paymentBean.getPayMsgBean().getData());
                    // For pay type 4 the data is a string map wrapped in AliPayResult, and only
                    // result status "9000" is logged as success and reloads.
                    if (TextUtils.equals(mAliPayResult.getResultStatus(), "9000")) {
                        LogConfig.logInfo("jdoe--PlayCoinRechargeDialog+支付宝支付成功");
                        getLiveCoinList();
                    }
                }
            }
            break;
        }
    }

    private void onRefreshClick(@NonNull final View view) {
        // Run from the empty view's refresh text; showing loading first replaces the empty message
        // while the request is in flight.
        loading();
        getLiveCoinList();
    }

    private void setEmptyCustomView() {
        // A new text view is built each time the empty state is shown and set as the empty view's
        // custom view.
        TextView textView = new TextView(getActivity());
        textView.setTextSize(12);
        textView.setTextColor(Color.parseColor("#96999D"));
        textView.setText("别紧张，点击刷新页面");
        textView.setPadding(0, ViewUtil.dpToPx(5), 0, 0);
        textView.setOnClickListener(v -> onRefreshClick(v));
        if (wwdzEmptyView != null) {
            wwdzEmptyView.setEmptyCustomView(textView);
        }
    }

    private void setEmptyLayout(String msg) {
        if (wwdzEmptyView != null) {
            wwdzEmptyView.showEmpty(msg);
        }
        setEmptyCustomView();
        // The bottom bar is hidden whenever the empty state shows, and only initData shows it
        // again, when products exist.
        ViewUtils.setVisible(rlBottom, false);
    }

    private void showContent() {
        if (wwdzEmptyView != null) {
            wwdzEmptyView.showContent();
        }
    }

    private void loading() {
        if (wwdzEmptyView != null) {
            wwdzEmptyView.showLoading();
        }
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            // Without arguments both ids stay null and go out as null in the order and tracking
            // data.
            userId = getArguments().getString("userId");
            roomId = getArguments().getString("roomId");
        }
        // initRecyclerView also starts the first load.
        initRecyclerView();
        // Registered here and unregistered in close and onDismiss, so payment events are received
        // only while the dialog is open.
        EventBusUtils.register(this);
    }

    /**
     * 更新直播币
     */
    private void getLiveCoinList() {
        // The product request is sent with an empty parameter map.
        Map<String, Object> param = new HashMap<>();
        LiveGiftNetEngine.loadRechargeCoinProducts(getContext(), param, new GiftCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data == null) return;
                // A non-null result must be a RechargeCoinInfo, or the cast throws.
                rechargeCoinInfo = (RechargeCoinInfo) data;
                initData();
            }

            @Override
            public void onError(Object data) {
                setEmptyLayout("加载失败");
            }
        });
    }

    /**
     * 展示币列表和余额
     */
    private void initData() {
        // Content is shown first, and an empty product list then switches back to the empty state.
        showContent();
        if (rechargeCoinInfo == null) {
            return;
        }
        if (!ValueUtils.isEmptyCollection(rechargeCoinInfo.getRechargeCoinProductList())) {
            playCoinAdapter.setData(rechargeCoinInfo.getRechargeCoinProductList());
            // The same adapter instance is set again after each data update.
            rvCoin.setAdapter(playCoinAdapter);
            ViewUtils.setVisible(rlBottom, true);
        } else {
            setEmptyLayout("暂无数据");
            //下面部分不需要显示
        }
        // The balance is written even when the list is empty; for example, a coin value of 120
        // shows as "120".
        if (tvBalance != null) {
            tvBalance.setTypeface(ViewUtil.getBrownRegularTypeface());
            tvBalance.setText(rechargeCoinInfo.getCoin() + "");
        }
    }


    /**
     * 初始化币的recyclerview和点击监听
     */
    private void initRecyclerView() {
        playCoinAdapter = new PlayCoinAdapter(this.getContext());
        // Three columns with a 2 dp gap converted to whole pixels; at 3x density the gap is 6 px.
        gridSpacingItemDecoration = new GridSpacingItemDecoration(3, ScreenUtils2.dpToPxInt(this.getContext(), 2), false);
        rvCoin.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
        rvCoin.addItemDecoration(gridSpacingItemDecoration);
        // The loading state covers the grid until the first response arrives.
        loading();
        getLiveCoinList();

        //为币加载点击监听
        playCoinAdapter.setOnCoinSelectedListener(new PlayCoinAdapter.OnCoinSelectedListener() {
            @Override
            public void onCoinSelected(RechargeCoinInfo.RechargeCoinProductListBean rechargeCoinProductListBean) {
                if (rechargeCoinProductListBean != null) {
                    // The loading dialog covers both the order and pay-page requests. order's
                    // error path dismisses it, and both paths of getPayPageInfo do too.
                    LoadingDialogManager.showDefault(getActivity());
                    Map map = new HashMap();
                    map.put("coinProductId", rechargeCoinProductListBean.getId());
                    map.put("roomId", roomId);
                    order(map);
                    // The product's money value goes into the tracking method's third parameter,
                    // which is recorded as prizeMoney.
                    uploadOrderTrackData(rechargeCoinProductListBean.getId() + "", rechargeCoinProductListBean.getAmount(), rechargeCoinProductListBean.getMoney());
                }
            }
        });
    }

    /**
     * 币购买订单的track数据上传
     *
     * @param prizeId         购买的币ID
     * @param prizeCount      币数量
     * @param pictureClickUrl 金额
     */
    private void uploadOrderTrackData(String prizeId, int prizeCount, String pictureClickUrl) {
        // Builds the click payload as a JSON string in choose, with userId as the receiving user;
        // if building fails, the exception is dropped and the report goes out without the payload.
        TrackViewData data = new TrackViewData();
        JSONObject object = new JSONObject();
        try {
            object.put("roomId", roomId);
            object.put("prizeCount", prizeCount);
            object.put("prizeMoney", pictureClickUrl);
            object.put("prizeId", prizeId);
            object.put("receiveUserId", userId);
            data.setChoose(object.toString());
        } catch (Exception e) {
        }
        // The click is reported against the coin grid view.
        TrackUtil.get().report().uploadElementClick(rvCoin, data);
    }

    /**
     * 充值直播币
     */
    private void order(Map map) {
        // First step of a purchase: this request returns the order number that getPayPageInfo
        // needs next.
        LiveGiftNetEngine.loadLiveCoinPayInfo(getContext(), map, new GiftCallback() {
            @Override
            public void onSuccess(Object data) {
                // Any result that is not a LiveCoinPayModel ends the purchase flow here.
                if (!(data instanceof LiveCoinPayModel)) {
                    return;
                }
                LiveCoinPayModel model = (LiveCoinPayModel) data;
                getPayPageInfo(model.getOrderNo());
            }

            @Override
            public void onError(Object data) {
                LoadingDialogManager.dismissAll();
            }
        });
    }

    private void showPayDialog(String orderNo, PayPageModel payPageModel) {
        if (payDialog == null) {
            payDialog = new LivePayDialog();
        }
        // A missing page model or an empty order number shows an error toast instead of the pay
        // dialog.
        if (payPageModel == null || TextUtils.isEmpty(orderNo)) {
            ToastUtils.showToastText(getContext(), "参数错误，请关闭弹窗重新尝试");
        } else {
            // The pay dialog gets the room, the order and the page model, and is then shown
            // through the base dialog's show(Context).
            payDialog.setData(roomId, orderNo, payPageModel);
            ((WwdzBaseDialog) payDialog).show(getContext());
        }
    }

    private void getPayPageInfo(String orderNo) {
        LiveGiftNetEngine.loadPayPage(getContext(), orderNo, new GiftCallback() {
            @Override
            public void onSuccess(Object data) {
                // The loading dialog is dismissed before the result is checked, so a null result
                // ends the flow with nothing further shown.
                LoadingDialogManager.dismissAll();
                if (data == null) return;
                PayPageModel payPageModel = (PayPageModel) data;
                showPayDialog(orderNo, payPageModel);
            }

            @Override
            public void onError(Object data) {
                LoadingDialogManager.dismissAll();
            }
        });
    }

    private void closePayDialog() {
        // Called from close so a pay dialog opened from here is closed together with the recharge
        // dialog.
        if (payDialog != null) {
            payDialog.close();
        }
    }

    /**
     * 弹窗关闭回调接口
     */
    public interface OnDismissListener {
        void onDismiss();
    }
}
