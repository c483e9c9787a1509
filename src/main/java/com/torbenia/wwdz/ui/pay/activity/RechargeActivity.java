/*
 * Hosts the balance recharge screen as a single RechargeFragment in the container, passing the
 * launch intent's extras in as its bundle.
 */
package com.torbenia.wwdz.ui.pay.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mobile.auth.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.pay.fragment.RechargeFragment;

/**
 * 充值页面
 */
@Route(path = "/pay/recharge")
public class RechargeActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return 2131493051;
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("余额充值");
    }

    @Override
    public void initView() {
        FragmentManager fmanager = getSupportFragmentManager();
        FragmentTransaction transaction = fmanager.beginTransaction();
        Intent intent = getIntent();
        // Stays null when there is no intent, and newInstance then receives null.
        Bundle bundle = null;
        if (intent != null) {
            bundle = intent.getExtras();
        }
        // Looks up the fragment by tag first, so a recreated activity whose fragment manager
        // restored the old fragment does not add a second copy.
        RechargeFragment fragment = (RechargeFragment) getSupportFragmentManager().findFragmentByTag(RechargeFragment.TAG);
        if (fragment == null) {
            transaction.add(R.id.container, RechargeFragment.newInstance(bundle), RechargeFragment.TAG);
            // Commits synchronously and does not throw if the activity state has already been
            // saved.
            transaction.commitNowAllowingStateLoss();
        }
    }
}
