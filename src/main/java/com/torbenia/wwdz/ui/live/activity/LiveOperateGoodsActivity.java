/*
 * Hosts two tabs of OperateGoodsListFragment in a pager, one per upload type, with buttons to
 * create a goods item or pick existing ones. initView builds the tabs before wiring listeners,
 * because the listeners and updateButtons work on the tab layout and buttons. selectedTab tracks
 * the current tab: it is passed to the goods editor and picks which fragment is refreshed when a
 * launched screen returns. The choose button is visible only on the first tab.
 */
package com.torbenia.wwdz.ui.live.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.androidkun.xtablayout.XTabLayout;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.live.fragment.OperateGoodsListFragment;
import com.torbenia.wwdz.ui.order.adapter.NewOrderTabAdapter;
import com.torbenia.wwdz.view.NoScrollViewPager;

import java.util.ArrayList;

@Route(path = "/live/addPreCommodity")
public class LiveOperateGoodsActivity extends BaseActivity {

    /**
     * Used for both launches; onActivityResult checks only this code and not resultCode, so any
     * return from either screen refreshes the current tab.
     */
    public static final int REQUEST_CODE = 666;

    @BindView(2131303756)
    XTabLayout xtbOperateGoods;
    @BindView(2131303680)
    NoScrollViewPager vpOperateGoods;
    @BindView(2131303056)
    TextView createGoodsTxt;
    @BindView(2131303052)
    TextView chooseGoodsTxt;

    /**
     * Filled once in initTabs and handed to the adapter by position, so its indexes line up with
     * titles.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private NewOrderTabAdapter tabAdapter;
    /**
     * The order fixes the tab positions: index 0 gets upload type "fixed" and index 1 "auction",
     * and updateButtons uses the same positions.
     */
    private final String[] titles = new String[]{"秒杀", "竞拍"};
    /**
     * Stays 0 until a tab-selected callback reports another position.
     */
    private int selectedTab = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_operate_live_goods;
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("添加宝贝");
    }

    @Override
    public void initView() {
        initTabs();
        initListeners();
    }

    private void initListeners() {
        createGoodsTxt.setOnClickListener(this::toCreateGoods);
        chooseGoodsTxt.setOnClickListener(this::toChooseGoods);

        xtbOperateGoods.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                selectedTab = tab.getPosition();
                updateButtons(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }
        });

        // Sets the button state for the first tab directly rather than waiting for a selection
        // callback.
        updateButtons(0);
    }

    private void initTabs() {
        try {
            if (xtbOperateGoods == null) {
                return;
            }
            // Clears existing tabs first so that repeated calls do not duplicate the titles.
            xtbOperateGoods.removeAllTabs();
            for (String childTitle : titles) {
                XTabLayout.Tab tab = xtbOperateGoods.newTab();
                tab.setText(childTitle);
                xtbOperateGoods.addTab(tab);
            }

            // Index 0 maps to "fixed" and every other index to "auction".
            for (int index = 0; index < titles.length; index++) {
                String uploadType = "";
                if (index == 0) {
                    uploadType = "fixed";
                } else {
                    uploadType = "auction";
                }
                fragments.add(OperateGoodsListFragment.newInstance(uploadType));
            }
            // The provider reads titles and fragments by the same position; the count comes from
            // titles.length, so fragments must hold at least that many entries.
            tabAdapter = new NewOrderTabAdapter(getSupportFragmentManager(), new NewOrderTabAdapter.TabProvider() {
                @Override
                public int getTabCount() {
                    return titles.length;
                }

                @Override
                public String getTitle(int position) {
                    return titles[position];
                }

                @Override
                public Fragment createFragment(int position) {
                    return fragments.get(position);
                }
            });

            vpOperateGoods.setNoScroll(false);
            vpOperateGoods.setAdapter(tabAdapter);
            xtbOperateGoods.setupWithViewPager(vpOperateGoods);
            xtbOperateGoods.setTabMode(1);
        } catch (Exception e) {

        }
    }

    private void toCreateGoods(View v) {
        // Passes the current tab position and the shared request code to the goods editor.
        GoodsEditActivity.toGoodsEdit(this, REQUEST_CODE, "", selectedTab, false, "", true, 2);
    }

    private void toChooseGoods(View v) {
        // Opens LiveGoodsSelectActivity, which saves "fixed" items, matching tab 0, the only tab
        // where this button is visible.
        RouteUtils.navigation(this, REQUEST_CODE, "/WwLive/LiveGoodsSelectActivity");
    }

    /**
     * Positions other than 0 and 1 leave both buttons as they are.
     */
    private void updateButtons(int position) {
        if (0 == position) {
            createGoodsTxt.setVisibility(View.VISIBLE);
            chooseGoodsTxt.setVisibility(View.VISIBLE);
        } else if (1 == position) {
            createGoodsTxt.setVisibility(View.VISIBLE);
            chooseGoodsTxt.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // Asks the adapter for the instance it holds, which after recreation is the restored one.
            tabAdapter.startUpdate(vpOperateGoods);
            Object current = tabAdapter.instantiateItem(vpOperateGoods, selectedTab);
            // finishUpdate closes the batch opened by startUpdate; PagerAdapter expects
            // instantiateItem calls to sit between the two.
            tabAdapter.finishUpdate(vpOperateGoods);
            // The instanceof check also skips a null result, so nothing is refreshed if the
            // adapter returns no fragment.
            if (current instanceof OperateGoodsListFragment) {
                ((OperateGoodsListFragment) current).refresh();
            }
        }
    }
}
