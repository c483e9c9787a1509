package com.torbenia.wwdz.ui.home.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.wwdz.base.BaseActivity;

/**
 * 专属顾问联系页面
 */
@Route(path = "/WwUser/exclusiveService")
public class ExclusiveServiceActivity extends BaseActivity {

    /**
     * Empty override without a super call, so the base status bar setup does not run.
     */
    @Override
    protected void initStatusBar() {

    }

    @Override
    public void initToolBar() {

    }

    @Override
    public int getLayoutId() {
        // Returns 0, meaning no layout resource ID.
        return 0;
    }

    @Override
    public String getPageTitle() {
        return "专属顾问";
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public int isEnableSwipeBack() {
        return -1;
    }

}
