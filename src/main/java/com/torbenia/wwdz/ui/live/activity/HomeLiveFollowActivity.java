/*
 * A full-screen host for HomeLiveFollowFragment. initView builds the fragment from a category
 * model with id "-1" and puts it into the container view. initToolBar sets a white title bar from
 * a string resource.
 */
package com.torbenia.wwdz.ui.live.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mobile.auth.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.home.fragment.HomeLiveFollowFragment;
import com.torbenia.wwdz.ui.home.model.LiveHeadCategoryModel;

@Route(path = "/live/follow")
public class HomeLiveFollowActivity extends BaseActivity {

    @Override
    public void initToolBar() {
        setWhiteTitleBar(getString(2131821108));
    }

    @Override
    public void initView() {
        LiveHeadCategoryModel headCategoryModel = new LiveHeadCategoryModel();
        headCategoryModel.setCateId("-1");
        HomeLiveFollowFragment fragment = (HomeLiveFollowFragment) HomeLiveFollowFragment.newInstance(headCategoryModel).get();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container before adding this one.
        transaction.replace(R.id.container, fragment);
        // Unlike commit, this does not throw if the activity state has already been saved. The
        // cost is that the change can be lost when state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return 2131492973;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
