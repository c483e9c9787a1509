/*
 * Bottom sheet for a live room's shopping bag. It reads room, user and query settings from its
 * arguments and asks the server for the tab list plus the first page of items. It then builds one
 * ShoppingBagFragment per tab inside a ViewPager linked to a WTablayout. If the request fails or
 * returns no tabs, two fixed tabs are shown instead. The tabs field is shared by the tab builder,
 * the fragment factory, the page listener and the count-refresh callback, so it must hold the
 * final list before initViewPager runs. While alive, the dialog is registered with EventBus and
 * LiveDialogManager, and it closes itself on certain event codes.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.DismissListener;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.adapter.GoodsManagerPagerAdapter;
import com.torbenia.wwdz.ui.live.fragment.ShoppingBagFragment;
import com.torbenia.wwdz.ui.live.goodsmanager.model.GoodsManager;
import com.torbenia.wwdz.ui.live.goodsmanager.model.QueryResult;
import com.torbenia.wwdz.ui.live.identifylive.api.LiveAppraisalService;
import com.torbenia.wwdz.ui.live.userroom.manager.LiveDialogManager;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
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

public class ShoppingBagDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Sheet height is three quarters of the real screen height, e.g. 2400 px gives 1800 px. It is
     * computed once when the class loads and reused by configureWindow.
     */
    public static final int maxHeight = ScreenUtils2.getRealScreenHeight(App.getInstance()) * 3 / 4;
    private DismissListener dismissListener;
    private WTablayout tabLayout;
    private ViewPager viewPager;
    private GoodsManagerPagerAdapter pagerAdapter;
    //直播间id
    private String roomId;
    //用户类型
    private int userType;
    //默认打开的商品类型
    private int queryType;
    //直播购物金
    private String goldAmount;
    /**
     * Tabs currently shown, in page order. Index i here matches pager page i and tab view i, which
     * the count-refresh callback relies on.
     */
    private ArrayList<GoodsManager.LiveItemQueryTabs> tabs;
    //直播间邀请码
    private String invitationCode;
    /**
     * Visible only for user type 9002 with a non-empty gold amount; see onActivityCreated.
     */
    private TextView goldTipView;
    //当前选择的tab type
    private int selectedTabType;

    /**
     * Turns the dialog into a full-width sheet anchored to the bottom, maxHeight tall, with no
     * title and no decor padding. It is called from onCreateView and uses getDialog() directly.
     */
    private void configureWindow() {
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().setCanceledOnTouchOutside(true);
        Window window = this.getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = maxHeight;
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(2131886881);
        // The attributes are written back last so that the width and height set above take effect.
        window.setAttributes(attr);
    }

    /**
     * Fallback pager with no prefetched result and the first page selected.
     */
    private void initDefaultPager(){
        initViewPager(null,0);
    }

    /**
     * 初始化控件
     */
    private void findview(View view) {
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.goods_viewPager);
        goldTipView = view.findViewById(R.id.tv_gold_tip);
    }

    /**
     * Requests the first 100 items of the room together with the tab list. queryType is sent only
     * when non-zero, so a value of 0 leaves the default tab to the server. Both the failure and
     * the success path end by building the pager.
     */
    private void getBagTabs(Context context, String roomId) {
        Map<String, Object> queryCondition = new HashMap<>();
        queryCondition.put("pageIndex", 1);
        queryCondition.put("pageSize", 100);
        queryCondition.put("roomId", roomId);
        if (queryType != 0){
            queryCondition.put("queryType", queryType);
        }

        WwdzNet.getInstance()
                .createService(LiveAppraisalService.class)
                .queryItemLive(queryCondition)
                .subscribe(new WwdzObserver<WwdzNetResponse<GoodsManager>>(context, null, ShoppingBagDialog.this) {
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<GoodsManager> response) {
                        // On failure the two fixed tabs are used and no item data is handed to the
                        // pages.
                        initDefaultTabs();
                        initDefaultPager();
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<GoodsManager> response) {
                        ArrayList<GoodsManager.LiveItemQueryTabs> tabs = response.getData().getItemQueryTabList();
                        QueryResult itemQueryResult = response.getData().getItemQueryResult();
                        // A missing tab list falls back the same way as a failed request.
                        if (tabs == null){
                            initDefaultTabs();
                            initDefaultPager();
                            return;
                        }
                        //默认是第一个tab
                        int currentIndex = setTabs(tabs);
                        tabLayout.setCurrentTabSmooth(currentIndex,false);
                        initViewPager(itemQueryResult,currentIndex);
                    }
                });
    }

    //获取所有的title
    private ArrayList<String> getTitleStrLists(List<GoodsManager.LiveItemQueryTabs> tabs){
        // Null gives an empty list rather than null, so the adapter always receives a title list.
        if (tabs == null) {
            return new ArrayList<>();
        }
        ArrayList<String> datas = new ArrayList<>();
        for (GoodsManager.LiveItemQueryTabs tab : tabs) {
            datas.add(tab.getTabName());
        }
        return datas;
    }

    /**
     * Keeps any tabs already loaded and adds the two fixed entries (queryType -1 and -2, count 0)
     * only when ValueUtils reports the list empty. The tab bar always gets the two fixed titles.
     */
    private void initDefaultTabs(){
        if (ValueUtils.isEmptyCollection(this.tabs)) {
            tabs = new ArrayList<>();
            tabs.add(new GoodsManager.LiveItemQueryTabs(-1,"秒杀中",0));
            tabs.add(new GoodsManager.LiveItemQueryTabs(-2,"竞拍",0));
        }
        TabData tab1 = new TabData();
        tab1.setText("秒杀中");
        TabData tab2 = new TabData();
        tab2.setText("竞拍");
        List<TabData> tabDataList = Arrays.asList(tab1, tab2);
        tabLayout.addTabList(tabDataList);
    }

    /**
     * Builds one page per entry in tabs, in the same order. Only the bundle at currIndex carries
     * the prefetched result, under extra_pre_get_data. Every page gets the tab's queryType, the
     * user type, room id, invitation code and manager type 5001.
     */
    private ArrayList<Fragment> initFragment(QueryResult itemQueryResult, int currIndex) {
        ArrayList<Fragment> datas = new ArrayList<>();
        GoodsManager.LiveItemQueryTabs tab;
        for (int i = 0 ; i < tabs.size() ; i ++ ) {
            Bundle bundle = new Bundle();
            tab = tabs.get(i);
            ShoppingBagFragment fragment;
            if (i == currIndex){
                bundle.putSerializable("extra_pre_get_data",itemQueryResult);
                fragment = ShoppingBagFragment.newInstance();
            }else {
                fragment = ShoppingBagFragment.newInstance();
            }
            // When a page reports fresh counts, each shown tab whose queryType matches a reported
            // tab is retitled as its name plus the count. Tabs with no match keep their current
            // titles.
            fragment.setTabsListener(new ShoppingBagFragment.OnTabsLoadedListener() {
                @Override
                public void onTabsLoaded(ArrayList<GoodsManager.LiveItemQueryTabs> tabs) {
                    for (int i = 0 ; i < ShoppingBagDialog.this.tabs.size() ; i ++ ) {
                        GoodsManager.LiveItemQueryTabs oldTab = ShoppingBagDialog.this.tabs.get(i);
                        for (GoodsManager.LiveItemQueryTabs newTab : tabs) {
                            if (oldTab.getQueryType() == newTab.getQueryType()){
                                String title = newTab.getTabName() + String.format(" %1s", newTab.getCount());
                                tabLayout.getTabView(i).getTextView().setText(title);
                            }
                        }
                    }
                }
            });
            bundle.putInt("goodsType", tab.getQueryType());
            bundle.putInt("userType", userType);
            bundle.putString("roomId", roomId);
            bundle.putString("invitationCode", invitationCode);
            bundle.putInt("live_manager_type", 5001);
            fragment.setArguments(bundle);
            datas.add(fragment);
        }
        return datas;
    }

    /**
     * Puts the fragments into a new adapter, links the tab bar and picks the start page. A
     * non-zero KEY_TYPE argument overrides currIndex, so KEY_TYPE 1 opens the second page even if
     * the server selected another.
     */
    private void initViewPager(QueryResult itemQueryResult,int currIndex){
        ArrayList<Fragment> datas = initFragment(itemQueryResult,currIndex);
        pagerAdapter = new GoodsManagerPagerAdapter(getChildFragmentManager(), getActivity(), datas, getTitleStrLists(tabs));
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
        int currentIndex;
        if (getArguments().getInt("KEY_TYPE", 0) != 0) {
            //如果型不是0，就定住的的固定的位置
            currentIndex = getArguments().getInt("KEY_TYPE");
        }else {
            currentIndex = currIndex;
        }
        viewPager.setCurrentItem(currentIndex);
    }

    /**
     * Tracks the queryType of the selected tab as pages change.
     */
    private void setListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Falls back to the raw page position when tabs is null or does not reach that
                // index.
                selectedTabType = position;
                if (tabs != null && tabs.size() > position) {
                    GoodsManager.LiveItemQueryTabs liveItemQueryTabs = tabs.get(position);
                    selectedTabType = liveItemQueryTabs.getQueryType();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //设置tab内容，并且获取当前选中的tab下标
    private int setTabs(ArrayList<GoodsManager.LiveItemQueryTabs> tabs){
        // Null leaves the current tabs and tab bar untouched and selects index 0.
        if (tabs == null) {
            return 0;
        }
        this.tabs = tabs;
        // Existing tab views are cleared first so that rebuilding does not append duplicate
        // titles.
        tabLayout.clearTabs();
        List<TabData> tabDataList = new ArrayList<>();
        int currentIndex = 0;
        for (int i = 0 ; i < tabs.size() ; i ++ ) {
            GoodsManager.LiveItemQueryTabs tab = tabs.get(i);
            // The title is the tab name, a space and the count. %1s only pads to a width of one,
            // so a count of 12 appears as " 12".
            String title = tab.getTabName() + String.format(" %1s", tab.getCount());
            TabData tabData = new TabData();
            tabData.setText(title);
            tabDataList.add(tabData);
            // If several tabs are flagged, the last one wins; if none is flagged, the first tab is
            // chosen.
            if (tab.isSelected()){
                currentIndex = i;
            }
        }
        tabLayout.addTabList(tabDataList);
        return currentIndex;
    }

    @Override
    public void dismiss() {
        if (getFragmentManager() == null) {
            return;
        }
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with removeDialog in onDestroy.
        LiveDialogManager.getInstance().addDialog(this);
        if (userType == 9002 && !TextUtils.isEmpty(goldAmount)) {
            goldTipView.setVisibility(View.VISIBLE);
            goldTipView.setText("直播购物金:" + goldAmount + "元（本直播间购物可直接使用）");
        } else {
            goldTipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before DialogFragment creates the dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, 2131886325);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = View.inflate(getActivity(), 2131493341,null);
        findview(v);
        setListener();
        userType = getArguments().getInt("userType");
        queryType = getArguments().getInt("KEY_QUERY_TYPE");
        roomId = getArguments().getString("roomId");
        invitationCode = getArguments().getString("invitationCode");
        goldAmount = getArguments().getString("is_hide_red_package_layout_key");
        configureWindow();
        // Paired with unregister in onDestroy, so events can arrive while the tabs are still
        // loading.
        EventBusUtils.register(this);
        getBagTabs(getActivity(),roomId);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted before unregistering, but this dialog's own handler sends code 8090 to its
        // default branch and ignores it.
        EventBusUtils.postEvent(new EventMessage<>(8090));
        EventBusUtils.unregister(this);
        LiveDialogManager.getInstance().removeDialog(this);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Runs on the main thread because it touches the view pager. Codes -3 to -1 pass the code
     * itself to setCurrentItem and then close the dialog. Code 10021 only closes it, and any other
     * code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage emsg) {
        switch (emsg.getCode()) {
            case -3:
            case -2:
            case -1:
                viewPager.setCurrentItem(emsg.getCode());
                dismiss();
                break;
            case 10021:
                dismiss();
                break;
            default:
                break;
        }

    }

    public void setDialogDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
