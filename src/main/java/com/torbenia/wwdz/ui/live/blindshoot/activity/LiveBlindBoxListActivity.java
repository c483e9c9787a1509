/*
 * Shows the blind box goods library by hosting BlindBoxGoodsListView. On start the view is given
 * this activity, put in non-live mode and refreshed. Any activity result with request code 99
 * refreshes the list again, whatever its result code.
 */
package com.torbenia.wwdz.ui.live.blindshoot.activity;

import android.content.Intent;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.live.blindshoot.view.BlindBoxGoodsListView;

@Route(path = "/live/liveBlindBoxList")
public class LiveBlindBoxListActivity extends BaseActivity {
    @BindView(2131303302)
    BlindBoxGoodsListView viewBlindBoxGoodsList;

    @Override
    public int getLayoutId() {
        return 2131492991;
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("盲盒商品库");
    }

    @Override
    public void initView() {
        viewBlindBoxGoodsList.setActivity(this);
        viewBlindBoxGoodsList.setIsALive(false);
        viewBlindBoxGoodsList.onRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 99:
                // 刷新
                viewBlindBoxGoodsList.onRefresh();
                break;
            default:
                break;
        }
    }
}
