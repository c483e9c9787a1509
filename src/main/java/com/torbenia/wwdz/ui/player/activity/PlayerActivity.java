/*
 * Hosts the seller center as a sub page. initView takes the launching intent's extras, adds
 * SUB_PAGE set to true, and adds a new SellerCenterFragment with those arguments under a fixed
 * tag. It does this only when the fragment manager holds no fragment with that tag, so a fragment
 * restored after recreation is kept instead of duplicated.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mobile.auth.R;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.seller.fragment.SellerCenterFragment;

@Route(path = "/app/player")
public class PlayerActivity extends BaseActivity {

    /**
     * Extras key set to true for the hosted fragment.
     */
    public static final String SUB_PAGE = "sub_page";

    /**
     * Opens this screen through its route path with no extras.
     */
    public static void enterActivity() {
        RouteUtils.navigation("/app/player");
    }

    @Override
    public int getLayoutId() {
        return 2131492943;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initView() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Bundle bundle = null;
        Intent intent = getIntent();
        if (intent != null) {
            bundle = intent.getExtras();
            bundle.putBoolean(SUB_PAGE, true);
        }
        String oderFragmentTag = "SellerCenterFragment";
        SellerCenterFragment sellerCenterFragment = (SellerCenterFragment) fm.findFragmentByTag(oderFragmentTag);
        if (sellerCenterFragment == null) {
            sellerCenterFragment = SellerCenterFragment.newInstance();
            if (bundle != null) {
                sellerCenterFragment.setArguments(bundle);
            }
            transaction.add(R.id.container, sellerCenterFragment, oderFragmentTag);
            // commitNowAllowingStateLoss commits at once and does not throw if the activity state
            // was already saved.
            transaction.commitNowAllowingStateLoss();
        }
    }
}
