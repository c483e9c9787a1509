package com.torbenia.wwdz.ui.goods.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.util.ToastUtil;

/**
 * This path must match the one every goOrderAccount passes to RouteUtils.navigation.
 */
@Route(path = "/app/order_account")
public class OrderAccountActivity extends BaseActivity {

    /**
     * An empty or null id string shows a toast and opens nothing; all order ids travel as one
     * string under "orderId".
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
        // Passes an empty activity id, so "activity_id" is always in the bundle.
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
     * Only goodId is checked, so a null activityId or skuId is stored as is.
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

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initToolBar() {

    }
}
