/*
 * Bottom dialog where the user types a redemption code and submits it to the shop coupon service.
 * The confirm click returns early when ClickFilter reports a quick repeat, rejects empty input
 * with a toast, and then calls getRedemptionCode. Success shows the server's message if there is
 * one, posts event 10027 on the event bus and closes the dialog; failure only shows the server
 * message. showDialogView shows the dialog, then styles the input and raises the keyboard.
 */
package com.torbenia.wwdz.dialog;

import com.torbenia.wwdz.util.EditTextUtil;
import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.shop.coupon.model.RedemptionCodeModel;
import com.torbenia.wwdz.ui.shop.coupon.service.ShopCouponService;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.base.EditText_;
import com.torbenia.wwdz.view.base.dialog.WwdzDialogTitleView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.Map;

public class TicketDialog extends WwdzBaseBottomDialog {

    @BindView(R.id.edt_input)
    EditText_ edt_input;
    @BindView(R.id.title_view)
    WwdzDialogTitleView title_view;

    @Override
    public int getLayoutId() {
        return 2131493353;
    }

    public static TicketDialog newInstance() {
        return new TicketDialog();
    }

    public void getRedemptionCode(String code) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("redemptionCode", code);
        WwdzNet.getInstance()
                .createService(ShopCouponService.class)
                .getRedemptionCode(requestMap)
                .subscribe(new WwdzObserver<WwdzNetResponse<RedemptionCodeModel>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType,
                                          WwdzNetResponse<RedemptionCodeModel> response) {
                        // When the failure message is empty nothing is shown; the dialog stays
                        // open either way, so the user can retry the code.
                        if (ValueUtils.isNotEmptyText(response.getMessage())) {
                            ToastUtils.showToastText(TicketDialog.this.getContext(), response.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(WwdzNetResponse<RedemptionCodeModel> result) {
                        // The event is posted and the dialog closes on every success, even when
                        // the data or its message is empty; the toast appears only for a non-empty
                        // message.
                        if (ValueUtils.isNotEmptyObject(result.getData())) {
                            if (ValueUtils.isNotEmptyText(result.getData().getMsg())) {
                                ToastUtils.showToastText(TicketDialog.this.getContext(), result.getData().getMsg());
                            }
                        }
                        // 兑换成功
                        EventBusUtils.postEvent(new EventMessage<>(10027));
                        TicketDialog.this.dismiss();
                    }
                });
    }

    @Override
    public void initView() {
        // Passes this dialog along with the title text, so the title view is tied to this dialog.
        title_view.setDialogAndTitle(this, "券码兑换");
    }

    @OnClick(R.id.bt_ok)
    public void onViewClicked(View view) {
        if (ClickFilter.isQuickClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_ok:
                // Empty input stops here with a toast, and no request is sent.
                if (ValueUtils.isEmptyText(EditTextUtil.getText(edt_input))) {
                    ToastUtils.showToastText(getContext(), "请输入券码");
                    return;
                }
                getRedemptionCode(EditTextUtil.getText(edt_input));
                break;
            default:
                break;
        }
    }

    public void showDialogView(Context context) {
        // edt_input is bound only once the base class has inflated the view, so the null check
        // skips styling and the keyboard when the view does not exist yet after showDialog.
        super.showDialog(context);
        if (null != edt_input) {
            edt_input.setTypeface(ViewUtil.getBrownRegularTypeface());
            edt_input.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodUtil.showKeyboard(edt_input);
                }
            }, 100);
        }
    }

}
