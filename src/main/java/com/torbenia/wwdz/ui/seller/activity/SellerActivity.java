/*
 * Hosts SellerCenterFragment in the container view of its layout. A new fragment is added under
 * the SellerCenterFragment tag only when no fragment with that tag exists, so a fragment the
 * FragmentManager restored after recreation is not added a second time. commitNowAllowingStateLoss
 * applies the add at once and does not throw when state has already been saved.
 */
package com.torbenia.wwdz.ui.seller.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mobile.auth.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.seller.fragment.SellerCenterFragment;

@Route(path = "/app/seller")
public class SellerActivity extends BaseActivity{

    @Override
    public void initToolBar() {

    }

    @Override
    public void initView() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Intent intent = getIntent();
        Bundle bundle = null;
        if (intent != null) {
            bundle = intent.getExtras();
        }
        SellerCenterFragment sellerCenterFragment = (SellerCenterFragment) getSupportFragmentManager().findFragmentByTag("SellerCenterFragment");
        if (sellerCenterFragment == null) {
            fragmentTransaction.add(R.id.container, SellerCenterFragment.newInstance(), "SellerCenterFragment");
            fragmentTransaction.commitNowAllowingStateLoss();
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492943;
    }
}
