package com.torbenia.wwdz.ui.me.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.base.BaseActivity;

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

    @OnClick({2131302534, 2131300982})
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    public static void goBankCardAccount() {
        RouteUtils.navigation("/app/bank_account_safe");
    }
}
