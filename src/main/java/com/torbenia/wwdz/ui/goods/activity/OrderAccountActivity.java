/*
 * Routes buyers to the order settlement page and hosts it. The static entry points check an id,
 * pack it into a Bundle and navigate to the route. The activity turns those extras into a
 * confirmation dialog and closes itself on a matching event, so event bus delivery must stay
 * enabled.
 */
package com.torbenia.wwdz.ui.goods.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.dialog.ConfirmTheOrderDialog;
import com.torbenia.wwdz.util.ToastUtil;

@Route(path = "/app/order_account")
public class OrderAccountActivity extends BaseActivity {

    /**
     * For an existing order; an empty or null id shows a toast and navigates nowhere, and initView
     * gives this orderId key priority over any goods keys.
     */
    public static void goOrderAccount(String orderIdsStr) {
        if (TextUtils.isEmpty(orderIdsStr)){
            ToastUtil.showToastMessage("未获取到订单id，请稍后再试");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderIdsStr);
        RouteUtils.navigation("/app/order_account", bundle);
    }

    public static void goOrderAccount(String goodId, int quantity) {
        // An empty activity id, not null, is passed on, so the activity_id extra is always a
        // string.
        goOrderAccount(goodId, quantity, "");
    }

    public static void goOrderAccount(String goodId, int quantity, String activityId) {
        if (TextUtils.isEmpty(goodId)){
            ToastUtil.showToastMessage("未获取到商品id，请稍后再试");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodId);
        bundle.putInt("goodsQuantity", quantity);
        bundle.putString("activity_id", activityId);
        RouteUtils.navigation("/app/order_account", bundle);
    }

    /**
     * Only goodId is checked; skuId is stored even when null or empty.
     */
    public static void goOrderAccount(String goodId, int quantity, String activityId, String skuId) {
        if (TextUtils.isEmpty(goodId)){
            ToastUtil.showToastMessage("未获取到商品id，请稍后再试");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goodId);
        bundle.putInt("goodsQuantity", quantity);
        bundle.putString("activity_id", activityId);
        bundle.putString("skuId", skuId);
        RouteUtils.navigation("/app/order_account", bundle);
    }

    /**
     * The settlement is ConfirmTheOrderDialog (address, goods, coupon, quantity, message, then pay): an
     * order id opens it for that order, else for the goods; the buy extras (goodsQuantity, skuId,
     * activity_id) go along in its arguments.
     */
    @Override
    public void initView() {
        // A launch without extras gets an empty Bundle, so orderId is null and the goods branch
        // runs with a null goods id.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        String orderId = extras.getString("orderId");
        ConfirmTheOrderDialog dialog = TextUtils.isEmpty(orderId)
                ? ConfirmTheOrderDialog.newInstanceByItem(extras.getString("goodsId"), null, null)
                : ConfirmTheOrderDialog.newInstanceByOrder(orderId, null);
        // Copies every launch extra into the dialog arguments after creation; this relies on the
        // factory methods having set arguments.
        dialog.getArguments().putAll(extras);
        // Added as a containerless fragment; state loss is allowed in case this runs after state
        // is saved.
        getFragmentManager().beginTransaction().add(dialog, "ConfirmTheOrderDialog").commitAllowingStateLoss();
    }

    /**
     * The dialog posts 200000 whenever it closes (submitted and handed to pay, or backed out): the
     * page closes with it.
     */
    @Override
    protected void receiveEvent(EventMessage msg) {
        super.receiveEvent(msg);
        if (msg.getCode() == 200000) {
            finish();
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        // No layout resource; the page's visible content is the dialog.
        return 0;
    }

    @Override
    public void initToolBar() {

    }
}
