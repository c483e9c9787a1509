package com.torbenia.wwdz.ui.order.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.base.BaseListActivity;

@Route(path = LogisticsActivity.PATH)
public class LogisticsActivity extends BaseListActivity {

    public static final int LOGISTICS_TYPE1 = 1;
    public static final int LOGISTICS_TYPE0 = 0;
    public static final String ORDER_ID = "orderId";
    public static final String LOGISTICS_TYPE = "type";
    public static final String PATH = "/order/logistics";

    /**
     * Opens this screen through the router, passing the order id and type in the bundle.
     */
    public static void goLogistics(Long orderId, int type) {
        Bundle bundle = new Bundle();
        // putLong unboxes orderId, so a null id throws NullPointerException here, before any
        // navigation happens.
        bundle.putLong(ORDER_ID, orderId);
        bundle.putInt(LOGISTICS_TYPE, type);
        RouteUtils.navigation(PATH, bundle);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initView() {

    }
}
