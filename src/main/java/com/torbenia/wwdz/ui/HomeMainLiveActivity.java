/*
 * Routed activity that hosts the live home fragment in a single frame. initView creates the
 * fragment with a flag of true and an optional category id taken from mParams, then replaces the
 * contents of fl_content with it. getPageTitle supplies the page title.
 */
package com.torbenia.wwdz.ui;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.modelcommon.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.home.fragment.HomeLiveMainV3Fragment;

@Route(path = "/home/live")
public class HomeMainLiveActivity extends BaseActivity {

    public static final String EXTRA_SELECT_CATE_ID = "selectCateId";
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    private HomeLiveMainV3Fragment homeLiveFragment;

    @Override
    public int getLayoutId() {
        return R.layout.wwdz_activity_home_live;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initView() {
        homeLiveFragment = HomeLiveMainV3Fragment.newInstance(true, mParams != null ? (String) mParams.get(EXTRA_SELECT_CATE_ID) : null);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_content, homeLiveFragment);
        // commitAllowingStateLoss lets the replace go through even after the activity's state has
        // been saved, where commit would throw.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public String getPageTitle() {
        return "直播";
    }
}
