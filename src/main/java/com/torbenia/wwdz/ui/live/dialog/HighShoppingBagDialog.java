/*
 * An undimmed bottom dialog, three quarters of the real screen high, that shows live-room goods as
 * tabs over a ViewPager of HighShoppingBagFragment pages. initView reads room, user, query type
 * and invitation code from the arguments, registers for EventBus and requests the tab list
 * together with one page of results. On success, the server's tabs with their counts are built and
 * the selected tab's page receives the prefetched result. On failure, or when no tab list comes
 * back, two fixed tabs are used. Pages report fresh counts through a callback that rewrites
 * matching tab titles, and the dialog is tracked by LiveDialogManager from activity creation until
 * destroy.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.torbenia.wwdz.App;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.adapter.GoodsManagerPagerAdapter;
import com.torbenia.wwdz.ui.live.fragment.HighShoppingBagFragment;
import com.torbenia.wwdz.ui.live.goodsmanager.model.GoodsManager;
import com.torbenia.wwdz.ui.live.goodsmanager.model.QueryResult;
import com.torbenia.wwdz.ui.live.identifylive.api.LiveAppraisalService;
import com.torbenia.wwdz.ui.live.userroom.manager.LiveDialogManager;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.tab.BitmapIndicator;
import com.torbenia.wwdz.view.tab.TabData;
import com.torbenia.wwdz.view.tab.WTablayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品管理弹框
 */
public class HighShoppingBagDialog extends WwdzBaseBottomDialog implements View.OnClickListener {

    @BindView(2131303750)
    WTablayout xTabLayout;
    @BindView(2131303648)
    ViewPager viewPager;

    private GoodsManagerPagerAdapter managerPagerAdapter;
    /**
     * Tabs, pages and pager titles are all built from this list by position, so its order must
     * match the tab views in xTabLayout.
     */
    private ArrayList<GoodsManager.LiveItemQueryTabs> titleLists;
    private long lastClickTime;

    private String shopId; // 店铺id
    private String invitationCode; // 邀请码
    private String roomId;  //直播间ID

    /**
     * Holds the index of the currently shown page, not a query type.
     */
    private int goodsType;
    private int userType;
    private int queryType;
    public static final String KEY_TYPE = "KEY_TYPE";


    @BindView(2131298694)
    ImageView mIvTopBg;

    /**
     * Returns true to reject a click made within 1000ms of the last accepted one, and only
     * accepted clicks move the timestamp. For clicks at t, t+600 and t+1100, the second is
     * rejected and the third is accepted.
     */
    @Override
    public boolean filter() {
        long curClick = System.currentTimeMillis();
        if ((curClick - lastClickTime) < 1000) { //1秒钟只能点一次
            return true;
        }
        lastClickTime = curClick;
        return false;
    }

    @Override
    protected boolean backgroundDimEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return 2131493265;
    }

    @Override
    protected int getDialogHeight() {
        return (int) (ScreenUtils2.getRealScreenHeight(App.getInstance()) * 0.75);
    }

    @Override
    public void initView() {
        // Arguments must be present, or this throws. Missing ints read as 0 and missing strings as
        // null.
        userType = getArguments().getInt("userType");
        roomId = getArguments().getString("roomId");
        queryType = getArguments().getInt("KEY_QUERY_TYPE");
        invitationCode = getArguments().getString("invitationCode");
        // The page listener is attached before the request so that the first page selection is
        // also recorded.
        setListener();
        EventBusUtils.register(this);
        getBagTabs(getActivity(), roomId);
    }

    /**
     * 高购物袋标签。
     * @param context 上下文。
     * @param roomId  直播房间对应ID。
     */
    private void getBagTabs(Context context, String roomId) {
        // Asks for the first page of up to 100 items. queryType is sent only when non-zero, so 0
        // leaves the choice to the server.
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", 1);
        params.put("pageSize", 100);
        params.put("roomId", roomId);
        if (this.queryType != 0) {
            params.put("queryType", queryType);
        }
        WwdzNet.getInstance().createService(LiveAppraisalService.class).queryItemLive(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<GoodsManager>>(context, null, HighShoppingBagDialog.this) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<GoodsManager> response) {
                        initDefaultTabs();
                        initViewPager(null);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<GoodsManager> response) {
                        // Assumes getData() is non-null on success.
                        ArrayList<GoodsManager.LiveItemQueryTabs> itemQueryTabList = response.getData().getItemQueryTabList();
                        QueryResult itemQueryResult = response.getData().getItemQueryResult();
                        if (itemQueryTabList == null) {
                            initDefaultTabs();
                            initViewPager(null);
                            return;
                        }
                        // setTabs returns the index of the server-selected tab. The strip jumps
                        // there without animation, and that same page receives the prefetched
                        // result.
                        int index = setTabs(itemQueryTabList);
                        xTabLayout.setCurrentTabSmooth(index, false);
                        initViewPager(itemQueryResult, index);
                    }
                });
    }

    /**
     * 初始化直播间商品管理集合默认tab标签。
     */
    private void initDefaultTabs() {
        // Existing tab data is kept, and only an empty or null list is replaced, while the labels
        // shown are always the fixed pair.
        if (ValueUtils.isEmptyCollection(titleLists)) {
            // 秒杀中
            titleLists = new ArrayList<>();
            // The query types -1 and -2 become each page's goodsType argument in initFragment.
            GoodsManager.LiveItemQueryTabs liveItemQueryTabs = new GoodsManager.LiveItemQueryTabs(-1, "秒杀中", 0);
            titleLists.add(liveItemQueryTabs);
            // 竞拍中
            GoodsManager.LiveItemQueryTabs liveItemQueryTabs1 = new GoodsManager.LiveItemQueryTabs(-2, "竞拍中", 0);
            titleLists.add(liveItemQueryTabs1);
        }
        // 直播间商品管理顶部两个Tab标签。
        TabData tabData1 = new TabData();
        tabData1.setText("秒杀中");
        TabData tabData2 = new TabData();
        tabData2.setText("竞拍中");

        BitmapIndicator indicator = new BitmapIndicator(getContext());
        xTabLayout.setWKIndicator(indicator);
        xTabLayout.addTabList(Arrays.asList(tabData1, tabData2));
    }

    /**
     * 设置tab并返回应该处于哪个位置。
     *
     * @param list 用来定位。
     */
    private int setTabs(ArrayList<GoodsManager.LiveItemQueryTabs> list) {
        // With a null list, the current tabs are left untouched and 0 is returned.
        if (list == null) {
            return 0;
        }
        titleLists = list;
        int index = 0;
        xTabLayout.clearTabs();
        List<TabData> tabDatas = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            GoodsManager.LiveItemQueryTabs tab = list.get(i);
            int count = tab.getCount();
            String qtf = "%1s";
            // "%1s" pads to at least one character, so the count is appended as is. A tab "A" with
            // count 3 gives "A 3".
            String title = tab.getTabName() + String.format(" " + qtf, count);
            TabData tabData = new TabData();
            tabData.setText(title);
            tabDatas.add(tabData);
            // If several tabs are marked selected, the last one wins. If none is marked, 0 is
            // used.
            if (tab.isSelected()) {
                index = i;
            }
        }
        BitmapIndicator indicator = new BitmapIndicator(getContext());
        xTabLayout.setWKIndicator(indicator);
        xTabLayout.addTabList(tabDatas);

        // The typeface is set only after addTabList, because the tab views do not exist before
        // that.
        for (int i = 0; i < list.size(); i++) {
            TextView textView = xTabLayout.getTabView(i).getTextView();
            textView.setTypeface(ViewUtil.getBrownBoldTypeface());
        }
        return index;
    }

    private void initViewPager(QueryResult result) {
        initViewPager(result, 0);
    }

    private void initViewPager(QueryResult result, int defaultPage) {
        // Rebuilds the fragments and the adapter from titleLists, so this must run after
        // titleLists is set by setTabs or initDefaultTabs.
        ArrayList<Fragment> mFragments = initFragment(result, defaultPage);
        managerPagerAdapter = new GoodsManagerPagerAdapter(getChildFragmentManager(), getActivity(), mFragments, getTitleStrLists(titleLists));
        viewPager.setAdapter(managerPagerAdapter);
        // Keeps up to two pages on each side alive, so with three tabs none is recreated when
        // swiping.
        viewPager.setOffscreenPageLimit(2);
        xTabLayout.setupWithViewPager(viewPager);
        int i = 0;
        // A non-zero KEY_TYPE argument overrides defaultPage, in which case the prefetched result
        // sits on a page other than the one shown. A value of 0 cannot be told apart from an
        // absent key.
        if (getArguments().getInt(KEY_TYPE) != 0) {
            i = getArguments().getInt(KEY_TYPE);
        } else {
            i = defaultPage;
        }
        viewPager.setCurrentItem(i);
    }

    /**
     * 获取标题栏集合字符串标签。
     *
     * @param setTabLists 直播间商品展示区分类集合对象。
     */
    private ArrayList<String> getTitleStrLists(List<GoodsManager.LiveItemQueryTabs> setTabLists) {
        // Returns an empty list for null, so the adapter always receives a list.
        if (setTabLists == null) {
            return new ArrayList<>();
        }
        ArrayList<String> titleLists = new ArrayList<>();
        for (GoodsManager.LiveItemQueryTabs bean : setTabLists) {
            titleLists.add(bean.getTabName());
        }
        return titleLists;
    }

    private ArrayList<Fragment> initFragment(QueryResult queryResult, int defaultPage) {
        ArrayList<Fragment> mFragments = new ArrayList<>();
        // One fragment per titleLists entry. Only the one at defaultPage gets the prefetched
        // result, which is null on the failure path.
        for (int i = 0; i < titleLists.size(); i++) {
            Bundle bundle = new Bundle();
            HighShoppingBagFragment fragment;
            // 默认页预先传入已获取的数据。
            if (i == defaultPage) {
                bundle.putSerializable("extra_pre_get_data", queryResult);
                fragment = new HighShoppingBagFragment();

            } else {
                fragment = new HighShoppingBagFragment();
            }
            fragment.setTabsCallback(new HighShoppingBagFragment.TabsCallback() {
                @Override
                public void onTabsLoaded(ArrayList<GoodsManager.LiveItemQueryTabs> setQueryItemTabs) {
                    // Each tab whose query type matches a reported entry has its title rewritten
                    // as "name count", the same format setTabs uses, and its typeface reapplied.
                    // Tab view i is assumed to correspond to titleLists index i.
                    for (int i = 0; i < titleLists.size(); i++) {
                        GoodsManager.LiveItemQueryTabs tab = titleLists.get(i);
                        for (GoodsManager.LiveItemQueryTabs liveItemQueryTabs : setQueryItemTabs) {
                            if (tab.getQueryType() == liveItemQueryTabs.getQueryType()) {
                                int count = liveItemQueryTabs.getCount();
                                String qtf = "%1s";
                                String _title = liveItemQueryTabs.getTabName() + String.format(" " + qtf, count);
                                TextView textView = xTabLayout.getTabView(i).getTextView();
                                textView.setTypeface(ViewUtil.getBrownBoldTypeface());
                                textView.setText(_title);
                            }
                        }
                    }
                }
            });
            // Each page's goodsType argument is its tab's query type, not its position.
            bundle.putInt("goodsType", titleLists.get(i).getQueryType());
            bundle.putInt("userType", userType);
            bundle.putString("roomId", roomId);
            bundle.putString("invitationCode", invitationCode);
            bundle.putInt("live_manager_type", 5001);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        return mFragments;
    }

    private void setListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                goodsType = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage<Integer> eventMessage) {
        // Runs on the main thread. Code 10021 dismisses directly, codes -1 to -3 go through
        // close(), and any other code is ignored.
        switch (eventMessage.getCode()) {
            case 10021:
                dismiss();
                break;
            case -3:
            case -2:
            case -1:
                close();
                break;
            default:
                break;
        }
    }

    /**
     * 刷新tabs标签数量，刷新tabs数量而不是直接替换。
     */
    private void setTabCount(int seckill_count, int auction_count, int lucky_count) {
        // Overwrites the text of tabs 0 and 1 instead of rebuilding the tabs. For counts 3 and 5
        // the titles become "秒杀中(3)" and "竞拍中(5)", a different format from setTabs.
        String seckillText = "秒杀中";
        String auctionText = "竞拍中";
        seckillText = seckillText + "(" + seckill_count + ")";
        auctionText = auctionText + "(" + auction_count + ")";
        xTabLayout.setTabText(0, seckillText);
        xTabLayout.setTabText(1, auctionText);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Event 8090 is posted before unregistering, so this dialog never receives its own event.
        EventBusUtils.postEvent(new EventMessage<>(8090));
        EventBusUtils.unregister(this);
        // Pairs with addDialog in onActivityCreated, so the manager drops this dialog once it is
        // destroyed.
        LiveDialogManager.getInstance().removeDialog(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LiveDialogManager.getInstance().addDialog(this);
    }
}
