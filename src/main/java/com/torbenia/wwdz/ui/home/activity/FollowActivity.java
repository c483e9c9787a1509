/*
 * Shows two tabs, followed goods and followed shops, each backed by its own fragment in a
 * swipeable pager. initView first picks the starting tab, then fills tabTitles and builds the tabs
 * and pages from it. The starting tab comes from a type parameter in mParams when that map has
 * entries, and otherwise from the position_key intent extra. The titles must be filled before the
 * tabs are set up.
 */
package com.torbenia.wwdz.ui.home.activity;

import androidx.fragment.app.Fragment;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.androidkun.xtablayout.XTabLayout;
import com.lib_utils.LogUtil;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.home.fragment.FollowGoodsFragment;
import com.torbenia.wwdz.ui.order.adapter.OrderTabAdapter;
import com.torbenia.wwdz.ui.shop.fragment.FollowShopFragment;
import com.torbenia.wwdz.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:我的关注
 **/
@Route(path = "/app/home/follow")
public class FollowActivity extends BaseActivity {

    @BindView(R.id.xtb_follow)
    XTabLayout xtbFollow;

    @BindView(R.id.vp_follow)
    NoScrollViewPager vpFollow;

    private List<String> tabTitles = new ArrayList<>();
    /**
     * Tab index: 0 is goods and 1 is shops, matching the order in initTabTitles. With the default
     * of 1, goFollow() with no argument opens the shops tab.
     */
    private int selectedTab = 1;

    public static void goFollow(){
        ARouter.getInstance().build("/app/home/follow").navigation();
    }

    public static void goFollow(int position){
        ARouter.getInstance().build("/app/home/follow").withInt("position_key", position).navigation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow;
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar(getString(R.string.follow_collection));
    }

    @Override
    public void initView() {
        if (mParams != null && mParams.size() > 0){
            // Any type other than "shop", including a missing one, selects the goods tab.
            selectedTab = TextUtils.equals(mParams.get("type"), "shop")?1:0;
        } else {
            selectedTab = getIntent().getIntExtra("position_key",1 );
        }


        initTabTitles();
        setupTabs();
    }

    /**
     * 设置tab数据
     */
    private void setupTabs(){
        try {
            if (xtbFollow == null){
                return;
            }
            xtbFollow.removeAllTabs();
            List<Fragment> fragmentJumpList = new ArrayList<>();
            // Tabs and fragments are filled in the same loop, so page i matches tab i; every title
            // other than the goods string gets a shop fragment.
            for (int i = 0; i < tabTitles.size(); i++) {
                xtbFollow.addTab(xtbFollow.newTab().setText(tabTitles.get(i)));
                if (TextUtils.equals(tabTitles.get(i), getString(R.string.follow_goods))){
                    fragmentJumpList.add(FollowGoodsFragment.newInstance());
                } else {
                    fragmentJumpList.add(FollowShopFragment.newInstance());
                }

            }

            OrderTabAdapter adapter = new OrderTabAdapter(this.getSupportFragmentManager(), fragmentJumpList, tabTitles);
            //设置ViewPager是否可以拖动滑动
            vpFollow.setNoScroll(false);
            vpFollow.setAdapter(adapter);
            xtbFollow.setupWithViewPager(vpFollow);
            xtbFollow.setTabMode(XTabLayout.MODE_FIXED);
            // Selection runs last, after the tabs are linked to the pager; with the default index
            // 1 this opens the shop tab.
            xtbFollow.getTabAt(selectedTab).select();
        } catch (Exception e) {
            // Any exception during setup is caught and only logged, leaving the tabs as far as
            // they were built.
            LogUtil.log("FollowActivity异常拉。。。");
        }
    }

    /**
     * 初始化tab名称
     */
    private void initTabTitles(){
        // Clearing first keeps repeated calls from doubling the titles.
        if (tabTitles != null){
            tabTitles.clear();
            tabTitles.add(getString(R.string.follow_goods));
            tabTitles.add(getString(R.string.follow_shop));
        }
    }
}
