/*
 * Pass-through screen on the "/WwOrder/preCheck" route, excluded from page tracking, that shows no
 * content of its own. It reads the "orderId" extra and hands it to
 * OrderJumpUtils.openOrderDetailWithCallback. The activity finishes in every outcome: missing
 * intent, empty id with a toast, failure with the error text, or success.
 */
package com.torbenia.wwdz.ui.order.activity;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.tracker.annotation.IgnorePageTrack;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.order.service.OrderJumpUtils;
import com.torbenia.wwdz.util.ToastUtil;

@IgnorePageTrack
@Route(path = "/WwOrder/preCheck")
public class OrderPreCheckActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_pre_check;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initView() {
        if (getIntent() == null) {
            finish();
            return;
        }
        String orderId = getIntent().getStringExtra("orderId");
        if (TextUtils.isEmpty(orderId)) {
            ToastUtil.showToastMessage("未获取到订单id");
            finish();
            return;
        }

        // Finishing in both callbacks removes this screen from the back stack, whatever
        // OrderJumpUtils opens.
        OrderJumpUtils.openOrderDetailWithCallback(mContext, orderId, new OrderJumpUtils.OrderJumpCallback() {
            @Override
            public void onFail(String errMsg) {
                ToastUtil.showToastMessage(errMsg);
                finish();
            }

            @Override
            public void onSuccess() {
                finish();
            }
        });
    }
}
