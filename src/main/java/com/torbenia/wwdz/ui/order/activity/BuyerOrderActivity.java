/*
 * Shows a buyer's order list as tabs, each backed by a fragment. initView reads the route params
 * (title, buyer id, scene) and then loadOrderTabs requests the tab list for that scene. A
 * successful response builds the tabs through setupTabs and stores flags that the title-bar menu
 * later reads: canBatchSend, supportAfterSale and afterSaleParamKey. A failed request builds six
 * fixed tabs instead. OrderTabProvider builds a tab's fragment when the adapter asks for one: a
 * web view for a tab whose jump URL is a web URL, otherwise a ShopOrderChildFragment carrying the
 * scene and buyer id.
 */
package com.torbenia.wwdz.ui.order.activity;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.modelcommon.R;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.base.BaseWebViewFragment;
import com.torbenia.wwdz.ui.config.ConfigBean;
import com.torbenia.wwdz.ui.config.ConfigUtil;
import com.torbenia.wwdz.ui.order.adapter.NewOrderTabAdapter;
import com.torbenia.wwdz.ui.order.dialog.ChoicePopupWindow;
import com.torbenia.wwdz.ui.order.fragment.ShopOrderChildFragment;
import com.torbenia.wwdz.ui.order.model.SellerOrderListTabVO;
import com.torbenia.wwdz.ui.order.service.OrderCallback;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.ui.order.service.OrderServiceImpl;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.NoScrollViewPager;
import com.torbenia.wwdz.view.tab.TabData;
import com.torbenia.wwdz.view.tab.TabView;
import com.torbenia.wwdz.view.tab.WTablayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import com.torbenia.wwdz.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * desc: 买家订单列表
 */
@Route(path = "/app/buyer_order")
public class BuyerOrderActivity extends BaseActivity {

    /**
     * The tab strip. Its tab count tells loadOrderTabs whether a response should build the tabs or
     * only rename the ones already shown.
     */
    @BindView(2131303696)
    WTablayout wTabLayout;

    @BindView(2131303217)
    View vShopOrderTitle;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(2131298681)
    ImageView ivTitleRightImage;

    @BindView(2131298682)
    ImageView ivTitleRightImage2;

    @BindView(2131303682)
    NoScrollViewPager vpShopOrder;

    /**
     * Batch-send hint banner. loadOrderTabs shows it at most once per user, and tapping it hides
     * it.
     */
    @BindView(2131300740)
    LinearLayout tipLl;

    private NewOrderTabAdapter tabAdapter;
    /**
     * Index of the tab opened first. selectTabIndex sets it and setupTabs then caps it at the last
     * tab.
     */
    private int selectedTabIndex;
    /**
     * Stays 0 unless a scene param is given. It is sent with the tab request and passed to every
     * ShopOrderChildFragment.
     */
    private int scene;
    /**
     * Null unless a buyer_id param is given. It is forwarded to the child fragments and to the
     * batch-send list.
     */
    private String buyerId;
    private String title = "订单";
    /**
     * Starts true and is overwritten by each successful tab response. The popup menu and the
     * search screen receive its current value.
     */
    private boolean canBatchSend = true;
    private boolean supportAfterSale = true;
    /**
     * Key sent when fetching the after-sale URLs. It stays empty until a successful tab response
     * sets it.
     */
    private String afterSaleParamKey = "";

    /**
     * Ids 2131298681 and 2131302494 open the same menu. A bound id with no case falls to default
     * and does nothing.
     */
    @OnClick({R.id.iv_back, 2131302494, 2131298681, 2131298682, 2131300740, 2131298789})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case 2131298681:
            case 2131302494:
                showMoreMenu();
                break;
            case 2131298682:
                // Passes canBatchSend as it is known at the time of the tap, so before any
                // response arrives it is the default true.
                WWDZRouterJump.toOrderSearch(this, 0, "", this.canBatchSend);
                break;
            case 2131300740:
                this.tipLl.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buyer_order;
    }

    @Override
    public void initToolBar() {
        this.ivTitleRightImage2.setImageResource(R.mipmap.icon_search_new);
        this.ivTitleRightImage.setImageResource(R.drawable.icon_latest_circle_kefu);
        // Both icons get 10dp of padding, converted to pixels. The customer-service icon gets 20dp
        // on its right side instead.
        int dp2px = ScreenUtils2.dp2px(10.0f);
        this.ivTitleRightImage2.setPadding(dp2px, dp2px, dp2px, dp2px);
        this.ivTitleRightImage.setPadding(dp2px, dp2px, ScreenUtils2.dp2px(20.0f), dp2px);
        // Shows the current title, which defaults to 订单; initView replaces it when a title_name
        // param is present.
        this.tvTitle.setText(this.title);
    }

    @Override
    public void initView() {
        // mParams holds the route params. When it is null, every param keeps its default.
        SimpleArrayMap<String, String> simpleArrayMap = this.mParams;
        if (simpleArrayMap != null) {
            if (!TextUtils.isEmpty(simpleArrayMap.get("tab_position"))) {
                ValueUtils.parseIntSafe(this.mParams.get("tab_position"));
            }
            if (!TextUtils.isEmpty(this.mParams.get("title_name"))) {
                // The ellipsized name gets 订单 appended, so the title reads as that buyer's orders.
                this.title = CommonUtil.ellipsize(String.valueOf(this.mParams.get("title_name"))) + "订单";
            }
            if (!TextUtils.isEmpty(this.mParams.get("buyer_id"))) {
                this.buyerId = String.valueOf(this.mParams.get("buyer_id"));
            }
            if (!TextUtils.isEmpty(this.mParams.get("scene"))) {
                // Uses Integer.parseInt, so a non-numeric scene throws NumberFormatException here
                // instead of falling back to 0.
                this.scene = Integer.parseInt(this.mParams.get("scene"));
            }
        }
        ConfigBean configBean = ConfigUtil.getInstance().getConfigBean(this);
        if (configBean != null) {
            configBean.enableOrderTab();
        }
        // Runs after the params are read because the request body carries scene.
        loadOrderTabs();
    }

    /**
     * Picks the first tab to open. A tab_position param wins; otherwise the first tab whose state
     * equals the tab param; otherwise the last tab. With the six fallback tabs, tab=waitSend gives
     * 1 and a missing or unknown tab gives 5. A null list or null params leave the index
     * unchanged.
     */
    private void selectTabIndex(List<SellerOrderListTabVO.OrderListTabVO> orderListTab) {
        if (orderListTab == null) {
            return;
        }
        SimpleArrayMap<String, String> params = this.mParams;
        if (params == null) {
            return;
        }
        String position = params.get("tab_position");
        if (TextUtils.isEmpty(position)) {
            String tabName = this.mParams.get("tab");
            // Default when no state matches: the last tab, which is "all" in the fallback list.
            this.selectedTabIndex = orderListTab.size() - 1;
            Iterator<SellerOrderListTabVO.OrderListTabVO> it = orderListTab.iterator();
            while (true) {
                if (it.hasNext()) {
                    SellerOrderListTabVO.OrderListTabVO orderListTabVO = it.next();
                    if (TextUtils.equals(orderListTabVO.getTabState(), tabName)) {
                        this.selectedTabIndex = orderListTab.indexOf(orderListTabVO);
                        return;
                    }
                } else {
                    return;
                }
            }
        } else {
            // The parsed value is not range-checked here; setupTabs caps it at size - 1.
            this.selectedTabIndex = ValueUtils.parseIntSafe(position);
        }
    }

    /**
     * Builds the pager adapter and the tab strip from one list, so tab i and page i describe the
     * same entry. Example of the cap: tab_position=9 with six tabs selects index 5.
     */
    private void setupTabs(List<SellerOrderListTabVO.OrderListTabVO> orderListTab) {
        selectTabIndex(orderListTab);
        this.selectedTabIndex = Math.min(this.selectedTabIndex, orderListTab.size() - 1);
        // The adapter gets its titles, count and fragments from OrderTabProvider, which reads this
        // same list.
        this.tabAdapter = new NewOrderTabAdapter(getSupportFragmentManager(), new OrderTabProvider(orderListTab));
        this.vpShopOrder.setNoScroll(false);
        this.vpShopOrder.setAdapter(this.tabAdapter);
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < orderListTab.size(); i++) {
            TabData tabData = new TabData();
            tabData.setText(orderListTab.get(i).getTabName());
            // The tag holds the tab state, which updateTabNames later uses to match server tabs to
            // the views shown.
            tabData.setTag(orderListTab.get(i).getTabState());
            arrayList.add(tabData);
        }
        this.wTabLayout.addTabList(arrayList);
        this.wTabLayout.setCurrentTab(this.selectedTabIndex);
        this.wTabLayout.setupWithViewPager(this.vpShopOrder);
        // Each tab is restyled from a copy of its own config with 12dp side padding and 16sp text
        // whether selected or not, so only the color marks the selected tab.
        for (int i = 0; i < arrayList.size(); i++) {
            WTablayout.TabConfig copy = this.wTabLayout.getTabView(i).getConfig().copy();
            copy.paddingLeft = ScreenUtils2.dp2px(12.0f);
            copy.paddingRight = ScreenUtils2.dp2px(12.0f);
            copy.selectedColor = Color.parseColor("#CF142B");
            copy.unselectedColor = Color.parseColor("#2E333B");
            copy.selectedTextSize = 16.0f;
            copy.textSize = 16.0f;
            this.wTabLayout.getTabView(i).setConfig(copy);
        }
    }

    /**
     * Keeps the list as a raw List, so each accessor casts its element to OrderListTabVO.
     */
    class OrderTabProvider implements NewOrderTabAdapter.TabProvider {
        final List orderListTab;

        OrderTabProvider(List orderListTab) {
            this.orderListTab = orderListTab;
        }

        @Override
        public String getTitle(int i) {
            return ((SellerOrderListTabVO.OrderListTabVO) this.orderListTab.get(i)).getTabName();
        }

        @Override
        public Fragment createFragment(int i) {
            // A tab whose jump URL is a web URL becomes a web page. Any other tab gets the native
            // list with its name and state plus the activity's scene and buyerId.
            if (StringUtil.isWebUrl(((SellerOrderListTabVO.OrderListTabVO) this.orderListTab.get(i)).getJumpUrl())) {
                return BaseWebViewFragment.newInstance(((SellerOrderListTabVO.OrderListTabVO) this.orderListTab.get(i)).getJumpUrl());
            }
            return ShopOrderChildFragment.newInstance(((SellerOrderListTabVO.OrderListTabVO) this.orderListTab.get(i)).getTabName(), ((SellerOrderListTabVO.OrderListTabVO) this.orderListTab.get(i)).getTabState(), "", "", false, BuyerOrderActivity.this.scene, BuyerOrderActivity.this.buyerId);
        }

        @Override
        public int getTabCount() {
            return this.orderListTab.size();
        }
    }

    /**
     * Opens the title-bar popup, configured with the current canBatchSend and supportAfterSale
     * flags. Option A fetches the after-sale URLs using afterSaleParamKey and opens each one;
     * option B opens the batch-send list with type 1 and the buyer id.
     */
    private void showMoreMenu() {
        ChoicePopupWindow choicePopupWindow = new ChoicePopupWindow(this, this.canBatchSend, this.supportAfterSale);
        choicePopupWindow.showAsDropDown(this.vShopOrderTitle, 0, -40, 5);
        choicePopupWindow.setListener(new ChoicePopupWindow.ChoiceListener() {
            @Override
            public void onOptionA() {
                OrderServiceImpl.fetchAfterSaleListUrl(BuyerOrderActivity.this, BuyerOrderActivity.this.afterSaleParamKey, new OrderCallback() {
                    @Override
                    public void onError(Object error) {
                        if (error != null) {
                            ToastUtils.showToastText(App.getInstance(), (String) error);
                        }
                    }

                    @Override
                    public void onSuccess(Object... urls) {
                        // Opens every returned URL, in the order given.
                        for (Object url : urls) {
                            SchemeUtil.openUrl(BuyerOrderActivity.this, (String) url);
                        }
                    }
                });
            }

            @Override
            public void onOptionB() {
                WWDZRouterJump.toBatchSendGoodsList(BuyerOrderActivity.this, 1, BuyerOrderActivity.this.buyerId);
            }
        });
    }

    /**
     * Renames existing tabs without rebuilding them. Server tabs are indexed by state, and each
     * view is matched through its tag. A view whose state is missing from the response keeps its
     * text; if two server tabs share a state, the later one wins in the map.
     */
    private void updateTabNames(@NonNull WwdzNetResponse<SellerOrderListTabVO> wwdzNetResponse) {
        List<SellerOrderListTabVO.OrderListTabVO> orderListTabVOList = wwdzNetResponse.getData().getOrderListTabVOList();
        HashMap tabsByState = new HashMap(orderListTabVOList.size());
        for (SellerOrderListTabVO.OrderListTabVO orderListTabVO : orderListTabVOList) {
            tabsByState.put(orderListTabVO.getTabState(), orderListTabVO);
        }
        int tabCount = this.wTabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabView tabView = this.wTabLayout.getTabView(i);
            if (tabView != null && tabView.getTextView() != null && tabView.getTabData() != null && tabView.getTabData().getTag() != null) {
                SellerOrderListTabVO.OrderListTabVO matchingTab = (SellerOrderListTabVO.OrderListTabVO) tabsByState.get(String.valueOf(tabView.getTabData().getTag()));
                if (matchingTab != null && tabView.getTextView() != null) {
                    tabView.getTabData().setText(matchingTab.getTabName());
                }
            }
        }
    }

    /**
     * Requests the tab list for the current scene. If tabs already exist, a success only renames
     * them; otherwise it builds them and applies the search, after-sale and batch-send settings. A
     * failure builds fixed tabs.
     */
    private void loadOrderTabs() {
        HashMap params = new HashMap();
        params.put("scene", Integer.valueOf(this.scene));
        WwdzNet.getInstance().createService(OrderService.class).sellerOrderTabList(params).subscribe(new WwdzObserver<WwdzNetResponse<SellerOrderListTabVO>>(this) {
            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, @Nullable WwdzNetResponse<SellerOrderListTabVO> wwdzNetResponse) {
                // Fallback tabs, keyed by the same state names the server uses. The flags keep
                // their defaults in this case.
                ArrayList arrayList = new ArrayList();
                arrayList.add(SellerOrderListTabVO.OrderListTabVO.getInstance(BuyerOrderActivity.this.getString(R.string.wait_pay), "waitPay"));
                arrayList.add(SellerOrderListTabVO.OrderListTabVO.getInstance(BuyerOrderActivity.this.getString(R.string.wait_send), "waitSend"));
                arrayList.add(SellerOrderListTabVO.OrderListTabVO.getInstance(BuyerOrderActivity.this.getString(R.string.wait_receive), "waitReceive"));
                arrayList.add(SellerOrderListTabVO.OrderListTabVO.getInstance(BuyerOrderActivity.this.getString(R.string.receive), "receive"));
                arrayList.add(SellerOrderListTabVO.OrderListTabVO.getInstance(BuyerOrderActivity.this.getString(R.string.error_status), "exception"));
                arrayList.add(SellerOrderListTabVO.OrderListTabVO.getInstance(BuyerOrderActivity.this.getString(R.string.shop_order_all), "all"));
                BuyerOrderActivity.this.setupTabs(arrayList);
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<SellerOrderListTabVO> wwdzNetResponse) {
                BuyerOrderActivity.this.canBatchSend = wwdzNetResponse.getData().isCanBatchSend();
                // Only canBatchSend is updated on this path. Search visibility, the after-sale
                // settings and the hint stay as first set.
                if (BuyerOrderActivity.this.wTabLayout.getTabCount() > 0) {
                    BuyerOrderActivity.this.updateTabNames(wwdzNetResponse);
                    return;
                }
                BuyerOrderActivity.this.setupTabs(wwdzNetResponse.getData().getOrderListTabVOList());
                ViewUtils.setVisible(BuyerOrderActivity.this.ivTitleRightImage2, wwdzNetResponse.getData().isSupportSearch());
                BuyerOrderActivity.this.supportAfterSale = wwdzNetResponse.getData().isSupportAfterSale();
                BuyerOrderActivity.this.afterSaleParamKey = wwdzNetResponse.getData().getAfterSaleParamKey();
                // 批量发货提示每个用户只显示一次
                if (BuyerOrderActivity.this.canBatchSend && PreferenceUtil.getInstance().getBooleanOrDefault(AccountUtil.getInstance().getUserId2() + "deliver", true)) {
                    BuyerOrderActivity.this.tipLl.setVisibility(View.VISIBLE);
                    PreferenceUtil.getInstance().putBoolean(AccountUtil.getInstance().getUserId2() + "deliver", Boolean.FALSE);
                }
                // The menu icon shows if at least one of its two options applies.
                ViewUtils.setVisible(BuyerOrderActivity.this.ivTitleRightImage, BuyerOrderActivity.this.canBatchSend || BuyerOrderActivity.this.supportAfterSale);
            }
        });
    }
}
