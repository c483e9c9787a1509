/*
 * Shows the user's sold-order list as tabs, each backed by a fragment. The orderType intent extra
 * picks the mode. Codes 80 and 81 build six fixed tabs, where the first page is a sale fragment
 * and the rest are order-list fragments. Any other value loads tabs with counts from the server; a
 * tab whose text names refunds or after-sale opens a web page at the URL stored by
 * loadSourceKeyConfig. Event 11001 reloads the server tabs so one tab's count can refresh;
 * exchange mode ignores it.
 */
package com.torbenia.wwdz.ui.order.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.modelcommon.R;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.base.BaseWebViewFragment;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.config.ConfigUtil;
import com.torbenia.wwdz.ui.order.adapter.NewOrderTabAdapter;
import com.torbenia.wwdz.ui.order.model.SourceKey;
import com.torbenia.wwdz.ui.order.model.rep.C2cSellOrderTab;
import com.torbenia.wwdz.ui.order.model.rep.ExchangeOrderTab;
import com.torbenia.wwdz.ui.order.service.OrderCallback;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.ui.order.service.OrderServiceImpl;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.view.NoScrollViewPager;
import com.torbenia.wwdz.view.tab.TabData;
import com.torbenia.wwdz.view.tab.WTablayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我卖出的订单列表
 *
 */
@Route(path = "/order/c2cOrderList")
public class C2CSellOrderListActivity extends BaseActivity {

    @BindView(2131296702)
    WTablayout orderTab;

    @BindView(2131296701)
    NoScrollViewPager orderClassify;

    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.view_status_height)
    View viewStatusHeight;

    /**
     * Right-hand title text. It is shown only for coin orders, where it opens batch sending.
     */
    @BindView(2131302493)
    TextView mTvRightTitle;
    /**
     * 交易类型
     */
    public static final String EXTRA_ORDER_TYPE = "orderType";

    /**
     * Latest server tab list, null until the first load. The tab provider reads this field, and
     * loadC2cTabs compares its size with a new response.
     */
    List<C2cSellOrderTab> c2cTabs = null;

    /**
     * Stays 0 unless a tab matches the requested state.
     */
    private int selectedTabIndex = 0;

    /**
     * Parallel to statusCodes and filled only in exchange mode. setupExchangeTabs reads
     * statusCodes by the same index as the items.
     */
    List<String> statusNames = null;

    List<String> statusCodes = null;

    // 老酒
    public static final String ORDER_TYPE_OLD_WINE = "80";
    // 适用金币
    public static final String ORDER_TYPE_COIN = "81";
    private final List<ExchangeOrderTab.Item> exchangeItems = new ArrayList<>();

    private String orderType;
    private String initialTab;
    private String title = "我卖出的";

    /**
     * Fetches the after-sale URLs for the C2C source key and stores each one with WebUrls.setReferrer.
     * Errors only show a toast.
     */
    private void loadSourceKeyConfig(){
        OrderServiceImpl.fetchAfterSaleListUrl(this, SourceKey.C2C.getSourceKey(), new OrderCallback() {
            @Override
            public void onError(Object errorMessage) {
                if (errorMessage != null) {
                    ToastUtils.showToastText(App.getInstance(), (String) errorMessage);
                }
            }

            @Override
            public void onSuccess(Object... obj) {
                for (Object o : obj) {
                    // setupC2cTabs reads this value back through WebUrls.getReferrer when it
                    // creates an after-sale tab's fragment.
                    WebUrls.setReferrer((String) o);
                }
            }
        });
    }

    private NewOrderTabAdapter tabAdapter;

    @Override
    public String getPageTitle() {
        String orderType = null;
        if (getIntent() != null) {
            orderType = getIntent().getStringExtra(EXTRA_ORDER_TYPE);
        }
        return ORDER_TYPE_OLD_WINE.equals(orderType) || ORDER_TYPE_COIN.equals(orderType) ? "我的出售" : "我卖出的";
    }

    @Override
    public void initToolBar() {
        adjustForStatusBar(viewStatusHeight);
        rlTitleLayout.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        tvTitle.setText(R.string.string_order_manage);
        // Uses the orderType field, which initView fills from the intent. While that field is
        // null, the default title stays.
        if(ORDER_TYPE_OLD_WINE.equals(orderType)||ORDER_TYPE_COIN.equals(orderType)) title = "我的出售";
        setupTitleBar(R.color.white, title, "", 0, new OnTitleBarClickListener() {
            @Override
            public void onBackClick(View view) {
                C2CSellOrderListActivity.this.finish();
            }

            @Override
            public void onRightIconClick(View view) {
            }

            @Override
            public void onRightTextClick(View view) {

            }
        });
        if (ORDER_TYPE_COIN.equals(orderType)) {
            mTvRightTitle.setText("批量发货");
            mTvRightTitle.setVisibility(View.VISIBLE);
            // Reports the click for tracking, then opens the batch-send list with the arguments 0,
            // "" and "2".
            mTvRightTitle.setOnClickListener(v -> {
                TrackViewData data = new TrackViewData();
                data.setButtonName("批量发货");
                TrackUtil.get().report().uploadElementClick(mTvRightTitle, data);
                WWDZRouterJump.toBatchSendGoodsList(this, 0, "", "2");
            });
        } else {
            mTvRightTitle.setVisibility(View.GONE);
        }

    }

    @Override
    public void initView() {
        loadSourceKeyConfig();
        orderType = getIntent().getStringExtra(EXTRA_ORDER_TYPE);
        initialTab = getIntent().getStringExtra("tab");
        // Exchange mode: both lists have six entries, so item i pairs statusNames[i] with
        // statusCodes[i].
        if(ORDER_TYPE_OLD_WINE.equals(orderType)||ORDER_TYPE_COIN.equals(orderType)){
            // 金币/老酒订单
            statusNames = Arrays.asList("出售中", "待付款", "待发货", "待收货", "已签收", "交易历史");
            statusCodes = Arrays.asList("onSale", "waitPay", "waitSend", "waitReceive", "receive", "all");
            exchangeItems.clear();
            for (int i = 0; i < statusNames.size(); i++) {
                ExchangeOrderTab.Item item = new ExchangeOrderTab.Item();
                item.setTabName(statusNames.get(i));
                item.setTabState(statusCodes.get(i));
                exchangeItems.add(item);
            }
            setupExchangeTabs(exchangeItems, initialTab);
        }else{
            // Passing an empty tab makes loadC2cTabs build the full tab set.
            loadC2cTabs("");
        }

    }

    /**
     * Rebuilds the strip from items and selects the item whose code equals tab. For example, tab
     * "waitSend" selects index 2; a null or unmatched tab keeps the current index. Null items
     * leave the strip empty.
     */
    private void setupExchangeTabs(List<ExchangeOrderTab.Item> items, String tab){
        orderTab.clearTabs();
        if(items == null) return;
        // 插入金币老酒订单的tab
        for (int i = 0; i < items.size(); i++) {
            TabData tabData = new TabData();
            tabData.setText(items.get(i).getTabName());
            if(tab != null && tab.equals(statusCodes.get(i))){
                selectedTabIndex = i;
            }
            orderTab.addTabs(tabData);
        }
        tabAdapter = new NewOrderTabAdapter(getSupportFragmentManager(), new NewOrderTabAdapter.TabProvider() {

            @Override
            public String getTitle(int position) {
                return items.get(position).getTabName();
            }

            @Override
            public Fragment createFragment(int position) {
                Fragment fragment;
                // Position 0 (onSale) uses the sale-order fragment with order_type_key. Every
                // other position uses the order-list fragment with c2c_order_type_key, and both
                // pass exchange_type.
                if (position == 0){
                    String tabName = items.get(position).getTabName();
                    fragment = (Fragment) RouteUtils.navigation("/order/SaleOrder");
                    Bundle b = new Bundle();
                    b.putString("order_type_key", items.get(position).getTabState());
                    b.putString("exchange_type", orderType);
                    fragment.setArguments(b);
                } else{
                    String tabName = items.get(position).getTabName();
                    fragment = (Fragment) RouteUtils.navigation("/order/c2cOrderListFragment");
                    Bundle b = new Bundle();
                    b.putString("c2c_order_type_key", items.get(position).getTabState());
                    b.putString("exchange_type", orderType);
                    fragment.setArguments(b);
                }
                return fragment;
            }

            @Override
            public int getTabCount() {
                return items.size();
            }
        });
        orderClassify.setNoScroll(false);
        orderClassify.setAdapter(tabAdapter);
        orderTab.setupWithViewPager(orderClassify);
        // Jumps straight to the selected page without the scroll animation.
        orderClassify.setCurrentItem(selectedTabIndex, false);
    }

    /**
     * Stores the server tabs and shows each one's count. It selects the tab whose status equals
     * the tab route param read from mParams, not from the intent.
     */
    private void setupC2cTabs(List<C2cSellOrderTab> c2cOrderTabs){
        orderTab.clearTabs();
        c2cTabs = c2cOrderTabs;
        if(c2cTabs == null) return;
        // 普通订单tab选项
        String tab = mParams.get("tab");
        for (int i = 0; i < c2cTabs.size(); i++) {
            TabData tabData = new TabData();
            tabData.setText(c2cTabs.get(i).getText());
            tabData.setNum(c2cTabs.get(i).getNum());
            if(tab != null && tab.equals(c2cTabs.get(i).getStatus())){
                selectedTabIndex = i;
            }
            orderTab.addTabs(tabData);
        }

        tabAdapter = new NewOrderTabAdapter(getSupportFragmentManager(), new NewOrderTabAdapter.TabProvider() {

            @Override
            public String getTitle(int position) {
                return c2cTabs.get(position).getText();
            }

            @Override
            public Fragment createFragment(int position) {
                Fragment fragment;
                String title = c2cTabs.get(position).getText();
                // When order refund is enabled, a tab whose text contains 售后 or 退款 becomes a web
                // page instead of a native list.
                if(ConfigUtil.isOpenOrderRefund() && (title.contains("售后") || title.contains("退款") || title.contains("售后/退款"))){
                    fragment = BaseWebViewFragment.newInstance( WebUrls.getReferrer());
                } else {
                    fragment = (Fragment) RouteUtils.navigation("/order/c2cOrderListFragment");
                    Bundle b = new Bundle();
                    b.putString("c2c_order_type_key", c2cTabs.get(position).getStatus());
                    b.putString("exchange_type", orderType);
                    fragment.setArguments(b);
                }
                return fragment;
            }

            @Override
            public int getTabCount() {
                return c2cTabs.size();
            }
        });
        orderClassify.setNoScroll(false);
        orderClassify.setAdapter(tabAdapter);
        orderTab.setupWithViewPager(orderClassify);
        // Here the selection goes through the tab strip, unlike setupExchangeTabs, which sets the
        // pager item directly.
        orderTab.setCurrentTab(selectedTabIndex);
    }
    /**
     * On success it rebuilds everything when tab is empty, no tabs exist yet, or the tab count
     * changed. Otherwise it keeps the views and updates only the count on the tab whose status
     * equals tab. For example, an event for waitSend with the same six tabs refreshes only that
     * badge. A failure changes nothing.
     */
    private void loadC2cTabs(String tab){
        WwdzNet.getInstance().createService(OrderService.class).getUserSellOrderTabList().subscribe(new WwdzObserver<WwdzNetResponse<List<C2cSellOrderTab>>>(this) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<List<C2cSellOrderTab>> response) {
                if(TextUtils.isEmpty(tab) || c2cTabs == null || c2cTabs.size() != response.getData().size()){
                    setupC2cTabs(response.getData());
                } else {
                    // Replacing the field is enough for later pages, because the provider reads
                    // c2cTabs through the activity.
                    c2cTabs = response.getData();
                    for (int i = 0; i < response.getData().size(); i++) {
                        if(tab.equals(response.getData().get(i).getStatus())){
                            orderTab.getTabView(i).setNum(response.getData().get(i).getNum());
                        }
                    }
                }
            }

            @Override
            public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<List<C2cSellOrderTab>> wwdzNetResponse) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.c2c_sell_order_list_activity;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage msg) {
        // Event 11001 carries the status string of the tab whose count should refresh.
        if (msg.getCode() == 11001) {
            // 金币/老酒订单 不需要刷新tab
            if (TextUtils.equals(orderType, ORDER_TYPE_OLD_WINE) || TextUtils.equals(orderType, ORDER_TYPE_COIN)) {
                return;
            }
            String tab = (String) msg.getData();
            loadC2cTabs(tab);
        }
    }

}
