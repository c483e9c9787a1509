/*
 * Route target with no screen of its own: initView sends the user to the income page with
 * INCOME_BALANCE and finishes itself. goBalance therefore ends on that page's balance account.
 */
package com.torbenia.wwdz.ui.player.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.lib.router.business.WWDZRouterJump;

@Route(path = "/app/player/balance")
public class BalanceActivity extends BaseActivity {

    /**
     * Entry codes for the income page; this class uses only INCOME_BALANCE.
     */
    public static final int INCOME_COMMISSION = 1;
    public static final int INCOME_PAYMENT = 2;
    /** 余额入口**/
    public static final int INCOME_BALANCE = 3;
    /** 广告商赚入口**/
    public static final int INCOME_AD = 4;
    /** 保证金-买家保证金账户**/
    public static final int TYPE_BUYER_EARNEST_MONEY = 8;
    public static final int INCOMETYPE = 7;

    public static void goBalance() {
        RouteUtils.navigation("/app/player/balance");
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initToolBar() {

    }

    /** The wallet is the income page's balance account: hands over to it and closes. */
    @Override
    public void initView() {
        WWDZRouterJump.toNewIncome(this, INCOME_BALANCE);
        finish();
    }
}
