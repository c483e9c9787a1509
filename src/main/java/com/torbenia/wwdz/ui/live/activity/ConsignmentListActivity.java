/*
 * Routed screen that hosts a ConsignmentListFragment. initView puts a new fragment into the
 * container through a replace that is committed allowing state loss. With event bus delivery
 * enabled, the screen closes itself when an EventMessage with code 10003 arrives.
 */
package com.torbenia.wwdz.ui.live.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mobile.auth.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.fragment.ConsignmentListFragment;

/**
 * @desc 承载 ConsignmentListFragment 的页面
 */
@Route(path = "/live/consignment")
public class ConsignmentListActivity extends BaseActivity  {

    @Override
    public int getLayoutId() {
        return 2131492947;
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar(getString(2131821106));
    }

    @Override
    public void initView() {
        ConsignmentListFragment fragment =new ConsignmentListFragment();
        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container, so the container ends up holding
        // just this one.
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        // Every other event code is ignored; only 10003 finishes the screen.
        if(eventMessage.getCode()== 10003){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
