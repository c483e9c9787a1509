/*
 * Hosts a two-tab pager of goods-management fragments, one per display type 1 and 2, built in
 * initView after the titles so that the fragment count follows the title count. Each fragment gets
 * a CountListener that rewrites both tab titles in place and refreshes the pager adapter, and can
 * also set a subtitle on the title bar. The create button opens the goods editor with a goods type
 * picked from the current fragment's tab type. Event-bus codes 10003 and 10018 close the screen or
 * switch the create and consignment buttons.
 */
package com.torbenia.wwdz.ui.live.goodsmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.androidkun.xtablayout.XTabLayout;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.activity.GoodsEditActivity;
import com.torbenia.wwdz.ui.live.adapter.GoodsManagerPagerAdapter;
import com.torbenia.wwdz.ui.live.goodsmanager.GoodsManagerNewFragment;
import com.torbenia.wwdz.ui.live.goodsmanager.model.GoodsManager;
import com.torbenia.wwdz.util.ValueUtils;

import java.util.ArrayList;

/**
 * @description 直播商品管理（新版本Tab）
 */
@Route(path = "/WwLive//goods_manager_v2")
public class GoodsManageNewActivity extends BaseActivity {

    @BindView(2131303750)
    XTabLayout xTabLayout;
    @BindView(2131303648)
    ViewPager viewPager;
    @BindView(2131296647)
    Button btnNewGoods;
    @BindView(2131296611)
    Button btnConsignMentGoods;

    /**
     * Shared with the pager adapter. updateTabTitles rewrites this same list in place rather than
     * replacing it, so the adapter has to be notified afterwards.
     */
    private ArrayList<String> tabTitles;
    private GoodsManagerPagerAdapter pagerAdapter;
    /**
     * Rebuilt by initFragments in the same index order as tabTitles and the pager positions, which
     * click relies on when it casts the current item.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String roomId;
    /**
     * Read from the launch intent; when true, event 10003 finishes this screen.
     */
    private boolean isCloseCurAct;

    /**
     * Tab types that, together with type 1, make the create button ask for goods type 7 instead of
     * 6.
     */
    public static final int TAB_TYPE_LIVE_AUCTION = 2;

    public static final int TAB_TYPE_AUCTION  = 4;

    @Override
    public int getLayoutId() {
        return R.layout.wwdz_live_goods_manager_new_activity;
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("直播商品管理");
    }

    /**
     * Accepts scenes passed either as an int or as a numeric string. getIntExtra falls back to 0
     * when the extra is missing or String-typed, and the string is then parsed, so "3" yields 3. A
     * non-numeric string, or a real int 0, ends as 0 because any exception is swallowed.
     */
    private int getScenes() {
        int scenes = 0;
        try {
            scenes = getIntent().getIntExtra("scenes",0);
            if(scenes == 0){
                String p = getIntent().getStringExtra("scenes");
                if(!ValueUtils.isEmptyText(p)){
                    scenes = Integer.valueOf(p);
                }
            }
        }catch (Exception e){}

        return scenes;
    }

    @Override
    public String getPageTitle() {
        return "主播端_直播商品管理";
    }

    @Override
    public void initView() {
        roomId = getIntent().getStringExtra("roomId");
        isCloseCurAct = getIntent().getBooleanExtra("isCloseCurAct",false);

        btnNewGoods.setText("创建商品");

        // Titles must exist before initFragments, whose loop creates one fragment per title.
        initTabTitles();
        // Fragment的加载
        initFragments();

        // The adapter receives the very lists held in fragments and tabTitles.
        pagerAdapter = new GoodsManagerPagerAdapter(getSupportFragmentManager(), this, fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // With two pages, a limit of 2 keeps both fragments alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        xTabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Moving to any page other than index 1 hides the consignment button and restores
                // the default create label. Landing on index 1 keeps whatever event 10018 last
                // set.
                if (position != 1){

                    btnConsignMentGoods.setVisibility(View.GONE);
                    btnNewGoods.setText("创建商品");

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    // 初始化Fragment
    private void initFragments() {
        fragments = new ArrayList<>();
        for (int i = 0; i < tabTitles.size(); i++) {

            // After the activity is recreated, the fragment manager may already hold these
            // fragments. Reusing the one whose displayType matches i + 1 avoids adding a
            // duplicate.
            GoodsManagerNewFragment restored = findRestoredFragment(i + 1);
            GoodsManagerNewFragment goodsManagerFragment = restored != null ? restored : new GoodsManagerNewFragment();
            // The listener is set on restored fragments too, so each reports to this activity
            // instance; a report from either tab replaces both titles.
            goodsManagerFragment.setCountListener(new GoodsManagerNewFragment.CountListener() {
                @Override
                public void onCountChanged(int shown, int unshown) {
                    updateTabTitles(shown, unshown);
                }

                @Override
                public void onMysteryBoxEntranceChanged(GoodsManager.MysteryBoxStorageEntrance entrance) {
                    // A null entrance leaves the title bar unchanged.
                    if (entrance != null) {
                        setTitleBarWithSubtitle("直播商品管理", entrance.getEntranceTitle());
                    }
                }
            });
            Bundle bundle = new Bundle();
            // displayType为1是展示中的商品，displayType为2是未展示中的商品
            bundle.putInt("displayType", i + 1);
            bundle.putString("roomId", roomId);
            bundle.putInt("live_manager_type", 5000);
            bundle.putInt("scenes", 1);

            // A restored fragment keeps the arguments it was saved with; only new fragments get
            // this bundle.
            if (restored == null) {
                goodsManagerFragment.setArguments(bundle);
            }
            fragments.add(goodsManagerFragment);

        }
    }

    /**
     * Returns the first GoodsManagerNewFragment whose arguments carry the given displayType, or
     * null; fragments without arguments are skipped.
     */
    private GoodsManagerNewFragment findRestoredFragment(int displayType) {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof GoodsManagerNewFragment && f.getArguments() != null
                    && f.getArguments().getInt("displayType") == displayType) {
                return (GoodsManagerNewFragment) f;
            }
        }
        return null;
    }

    private void initTabTitles() {
        // Builds the default titles only when none exist yet, so an existing list is kept.
        if (ValueUtils.isEmptyCollection(tabTitles)) {
            tabTitles = new ArrayList<>();
            tabTitles.add("展示中");
            tabTitles.add("未展示");
        }
    }

    /**
     * Example: shown 3 and unshown 5 give the titles "展示中 3" and "未展示 5". This relies on
     * pagerAdapter having been created in initView.
     */
    private void updateTabTitles(int shown, int unshown) {
        tabTitles.clear();
        tabTitles.add("展示中 " + shown);
        tabTitles.add("未展示 " + unshown);
        // 通知 ViewPager 数据已更新
        pagerAdapter.notifyDataSetChanged();
    }

    @OnClick({2131296647, 2131296611, 2131302493})
    public void click(View view){
        // The ids the binder wires: the create button and the title bar's right text (the blind box entrance).
        if (view.getId() == R.id.btn_new_goods_goods_edit_activity){

            // Defaults to goods type 6. A current tab type of 1, TAB_TYPE_LIVE_AUCTION or
            // TAB_TYPE_AUCTION switches it to 7, and any failure reading the fragment keeps 6.
            int goodsType = 6;
            try {
                GoodsManagerNewFragment goodsManagerFragment = (GoodsManagerNewFragment)fragments.get(viewPager.getCurrentItem());

                int tabType = goodsManagerFragment.getTabType();
                if (tabType == TAB_TYPE_LIVE_AUCTION || tabType == TAB_TYPE_AUCTION || tabType == 1){
                    goodsType = 7;
                }


            }catch (Exception e){}

            // Scenes comes from the launch intent, not from the fragment bundles, which always
            // carry 1.
            GoodsEditActivity.toGoodsEdit(roomId, goodsType, false,"",false,getScenes());
        }else if(view.getId() == R.id.btn_consign_ment_goods){

            RouteUtils.navigation("/live/consignment");
        }else if(view.getId() == R.id.tv_refresh_record){
            RouteUtils.navigation("/live/liveBlindBoxList");

        }
    }

    /**
     * Opens the screen without having it close on event 10003.
     */
    public static void toGoodsManage(String roomId, int scenes){
        toGoodsManage(roomId, false,scenes);
    }

    public static void toGoodsManage(String roomId, boolean isCloseCurAct, int scenes){
        Bundle bundle = new Bundle();
        bundle.putString("roomId",roomId);
        bundle.putBoolean("isCloseCurAct",isCloseCurAct);
        bundle.putInt("scenes", scenes);
        RouteUtils.navigation("/WwLive//goods_manager_v2", bundle);
    }

    /**
     * Turns on delivery of event-bus messages to receiveEvent.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        switch (eventMessage.getCode()) {

            case 10003:
                if (isCloseCurAct){
                    finish();
                }
                break;
            case 10018:

                // The event data must be a non-null Boolean, because the cast unboxes it. True
                // shows the consignment button and switches the create label; false restores the
                // defaults.
                boolean submitFlag = (boolean) eventMessage.getData();
                if (submitFlag){
                    btnConsignMentGoods.setVisibility(View.VISIBLE);
                    btnNewGoods.setText("创建普通拍品");
                }else{

                    btnConsignMentGoods.setVisibility(View.GONE);
                    btnNewGoods.setText("创建商品");
                }
                break;
        }

    }
}
