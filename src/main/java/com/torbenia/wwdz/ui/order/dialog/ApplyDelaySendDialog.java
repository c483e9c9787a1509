/*
 * A bottom dialog handles delayed shipping for one order. It fetches the delay terms and shows the
 * delay length, the new shipping deadline and tips, then submits the delay request when the user
 * confirms. The order id comes from the "orderId" argument set by newInstance and is kept in
 * orderId for both requests. After the fetch, either the content block or the error text is
 * visible, never both. An accepted request posts event 8037 and closes the dialog; a refused one
 * shows a toast and leaves the dialog open.
 */
package com.torbenia.wwdz.ui.order.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.dialog.LoadingDialogManager;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.order.model.DelaySendApplyModel;
import com.torbenia.wwdz.ui.order.service.OrderCallback;
import com.torbenia.wwdz.ui.order.service.OrderServiceImpl;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ApplyDelaySendDialog extends WwdzBaseBottomDialog {

    private String orderId;

    @BindView(R.id.tvDelayDays)
    TextView tvDelayDays;

    @BindView(R.id.tvDelaySendTime)
    TextView tvDelaySendTime;

    @BindView(R.id.tvDelaySendTips)
    TextView tvDelaySendTips;

    @BindView(R.id.tvErrorTips)
    TextView tvErrorTips;

    @BindView(R.id.llContent)
    LinearLayout llContent;

    public static ApplyDelaySendDialog newInstance(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        ApplyDelaySendDialog fragment = new ApplyDelaySendDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        // Starts the fetch as soon as the view is set up, so the content fills in without user
        // action.
        orderId = getArguments().getString("orderId");
        getDelaySendApplyInfo();
    }

    /**
     * One handler serves both buttons: cancel closes the dialog and confirm sends the request.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_cancel) {
            close();
        } else if (id == R.id.btn_confirm) {
            delaySendApplyConfirm();
        }
    }

    @Override
    public int getLayoutId() {
        return 2131493217;
    }

    private void getDelaySendApplyInfo() {
        Map maps = new HashMap();
        maps.put("orderId", orderId);
        OrderServiceImpl.applyDelaySend(getActivity(), maps, new OrderCallback() {
            @Override
            public void onError(Object o) {
                llContent.setVisibility(View.GONE);
                tvErrorTips.setVisibility(View.VISIBLE);
                // The error object is cast to String. An empty message leaves the tip view's
                // earlier text, but the tip still replaces the content.
                String errorMsg = (String) o;
                if (!TextUtils.isEmpty(errorMsg)) {
                    tvErrorTips.setText(errorMsg);
                }
            }

            @Override
            public void onSuccess(Object... objects) {
                // Each response object is applied in turn, so when there are several, the last one
                // decides which view stays visible.
                for (Object o : objects) {
                    WwdzNetResponse response = (WwdzNetResponse) o;
                    if (response.getData() != null) {
                        llContent.setVisibility(View.VISIBLE);
                        tvErrorTips.setVisibility(View.GONE);
                        DelaySendApplyModel model = (DelaySendApplyModel) response.getData();
                        tvDelayDays.setText(model.getDelayTime());
                        tvDelaySendTime.setText(model.getSendDeadline());
                        tvDelaySendTips.setText(model.getDelayTips());
                    } else {
                        llContent.setVisibility(View.GONE);
                        tvErrorTips.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 提交延迟发货申请
     */
    private void delaySendApplyConfirm() {
        // Shows the shared loading dialog. Both callbacks dismiss every loading dialog before they
        // report.
        LoadingDialogManager.showDefault((Activity) getContext());
        Map maps = new HashMap();
        maps.put("orderId", orderId);
        OrderServiceImpl.confirmDelaySend(getActivity(), maps, new OrderCallback() {
            @Override
            public void onError(Object o) {
                LoadingDialogManager.dismissAll();
                ToastUtils.showLongToast(App.getInstance(), (String) o);
            }

            @Override
            public void onSuccess(Object... objects) {
                LoadingDialogManager.dismissAll();
                for (Object o : objects) {
                    WwdzNetResponse response = (WwdzNetResponse) o;
                    // The response data is unboxed as a boolean: true means the request was
                    // accepted and is waiting for the buyer, and false means the user should try
                    // again.
                    if ((boolean) response.getData()) {
                        ToastUtil.showToastMessage("申请成功，等待买家同意");
                        EventBusUtils.postEvent(new EventMessage<>(8037));
                        close();
                    } else {
                        ToastUtil.showToastMessage("申请失败，请稍后再试");
                    }
                }

            }
        });
    }
}
