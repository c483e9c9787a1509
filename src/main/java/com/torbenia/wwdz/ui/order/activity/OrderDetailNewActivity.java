/*
 * Registers a BaseListActivity subclass under the "/order/orderDetail" route, supplying its own
 * getLayoutId, initToolBar and initView.
 */
package com.torbenia.wwdz.ui.order.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.wwdz.base.BaseListActivity;

@Route(path = "/order/orderDetail")
public class OrderDetailNewActivity extends BaseListActivity {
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
