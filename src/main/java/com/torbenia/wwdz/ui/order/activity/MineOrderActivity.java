package com.torbenia.wwdz.ui.order.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.wwdz.base.BaseActivity;

@Route(path = MineOrderActivity.PATH)
public class MineOrderActivity extends BaseActivity {


    public static final String PATH = "/app/my_order";

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initView() {
    }
}
