/*
 * Shows the number and bank name of the user's bound card, loaded from PayService on each resume,
 * and sends both clickable views to the real-name page through
 * RealNameAuthActivity.goRealNameAuth(false).
 */
package com.torbenia.wwdz.ui.me.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.me.model.BindCardInfoModel;
import com.torbenia.wwdz.ui.pay.service.PayService;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

@Route(
    path = "/app/bank_account_safe"
)
public class BankCardAccountActivity extends BaseActivity {

    @BindView(2131300983)
    TextView tvBankNo;
    @BindView(2131300982)
    TextView tvBankBranch;

    @Override
    public int getLayoutId() {
        return 2131492914;
    }

    @Override
    public void initToolBar() {
        this.setWhiteTitleBar(getString(2131820603));
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loaded on every resume, so a card bound on the real-name page shows on return.
        loadBindCardInfo();
    }

    /**
     * 查询已绑定的卡：卡号与发卡银行
     */
    private void loadBindCardInfo() {
        WwdzNet.getInstance().createService(PayService.class).getBindCardInfo().subscribe(new WwdzObserver<WwdzNetResponse<BindCardInfoModel>>(this) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<BindCardInfoModel> response) {
                BindCardInfoModel data = response.getData();
                // Text is set only when data exists and a card is bound; otherwise the views keep
                // what they already show, which is the layout's text on first load.
                if (data != null && data.isBindCard()) {
                    tvBankNo.setText(data.getCardNo());
                    tvBankBranch.setText(data.getBankName());
                }
            }

            // Failures are ignored, so the card details shown before stay in place.
            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<BindCardInfoModel> response) {
            }
        });
    }

    /**
     * Both listed ids fall through to the same call, so either view opens the same page.
     */
    @OnClick({2131302534, 2131300982})
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131302534:
            case 2131300982:
                // The card is bound and changed (number, bank, branch, phone) on the real-name page's bind form.
                RealNameAuthActivity.goRealNameAuth(false);
                break;
            default:
                break;
        }
    }

    public static void goBankCardAccount() {
        RouteUtils.navigation("/app/bank_account_safe");
    }
}
