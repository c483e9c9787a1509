/*
 * Delivery-management screen that shows order tabs in a pager, with a batch-send button in the
 * title bar. initView reads "type" and "scene" from mParams, then loadSellerOrderTabs requests the
 * tabs from OrderService. The first successful response builds the adapter and tab strip through
 * setupTabs. Later responses, triggered by EventBus code 1005, only rewrite existing tab titles
 * through refreshTabTitles, matching tabs by their state tag. If the request fails while no tabs
 * exist yet, a fixed set of five tabs is built instead. Each success also shows or hides the
 * batch-send button.
 */
package com.torbenia.wwdz.ui.delivery.activity;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.modelcommon.R;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.base.BaseWebViewFragment;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.delivery.fragment.DeliveryListFragment;
import com.torbenia.wwdz.ui.order.adapter.NewOrderTabAdapter;
import com.torbenia.wwdz.ui.order.model.SellerOrderListTabVO;
import com.torbenia.wwdz.ui.order.service.OrderService;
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
import java.util.List;
import java.util.Locale;
import java.util.Map;

@Route(path = "/order/deliveryManager")
public class DeliveryManagerActivity extends BaseActivity {

    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    @BindView(R.id.wTabLayout)
    WTablayout wTabLayout;
    @BindView(R.id.vShopOrderTitle)
    View vShopOrderTitle;
    @BindView(R.id.vpShopOrder)
    NoScrollViewPager vpShopOrder;
    @BindView(R.id.view_status_height)
    View viewStatusHeight;

    private NewOrderTabAdapter tabAdapter;
    /**
     * Position shown first; set by selectInitialTab from the "tab" parameter and clamped in
     * setupTabs.
     */
    private int selectedTabIndex;
    /**
     * This and afterSaleParamKey are stored only when the tabs are first built, not on later
     * refreshes.
     */
    private boolean supportAfterSale;
    private String afterSaleParamKey;
    /**
     * Left empty, it is omitted from the tab request; the value "2" makes tab titles include their
     * counts.
     */
    private String sellerOrderType = "";
    private String orderSource;
    /**
     * Default scene sent with the tab request and passed to each list fragment, unless mParams
     * supplies "scene".
     */
    private int scene = 2;
    /**
     * Starts true and is overwritten by every successful response; fragments receive the value
     * current when they are created.
     */
    private boolean canBatchSend = true;

    @Override
    public int getLayoutId() {
        return 2131492953;
    }

    @Override
    public String getPageTitle() {
        return "发货管理";
    }

    @Override
    public void initToolBar() {
        adjustForStatusBar(viewStatusHeight);
        rlTitleLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        tvTitle.setText("发货管理");
        tvTitleRight.setText("批量发货");
    }

    /**
     * serviceEntrance is bound to this handler but has no branch, so tapping it does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_title_right, R.id.serviceEntrance})
    public void click(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_title_right) {
            WWDZRouterJump.toBatchSendGoodsList(this, 0, "", "3");
        }
    }

    @Override
    public void initView() {
        if (mParams != null) {
            if (!TextUtils.isEmpty(mParams.get("type")))
                sellerOrderType = mParams.get("type");
            // "scene" goes straight into Integer.parseInt, so it must be numeric text.
            if (!TextUtils.isEmpty(mParams.get("scene")))
                scene = Integer.parseInt(mParams.get("scene"));
        }
        loadSellerOrderTabs();
    }

    /**
     * 初始化分栏数据
     */
    private void loadSellerOrderTabs() {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(sellerOrderType))
            params.put("sellerOrderType", sellerOrderType);
        params.put("scene", scene);
        WwdzNet.getInstance().createService(OrderService.class).sellerOrderTabList(params).subscribe(new WwdzObserver<WwdzNetResponse<SellerOrderListTabVO>>(this) {
            @Override
            public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<SellerOrderListTabVO> errorResponse) {
                // The fallback applies only before any tab exists, so a failed refresh keeps the
                // current tabs.
                if (wTabLayout.getTabCount() > 0) return;
                List<SellerOrderListTabVO.OrderListTabVO> orderListTabList = new ArrayList<>();
                // The tab states here ("waitSend", "unfinished", "finished", "Refund", "all") are
                // the tags refreshTabTitles later matches against.
                orderListTabList.add(SellerOrderListTabVO.OrderListTabVO.getInstance(getString(2131821689), "waitSend"));
                orderListTabList.add(SellerOrderListTabVO.OrderListTabVO.getInstance(getString(2131820790), "unfinished"));
                orderListTabList.add(SellerOrderListTabVO.OrderListTabVO.getInstance(getString(2131820787), "finished"));
                orderListTabList.add(SellerOrderListTabVO.OrderListTabVO.getInstance(getString(2131820788), "Refund"));
                orderListTabList.add(SellerOrderListTabVO.OrderListTabVO.getInstance(getString(2131820786), "all"));
                setupTabs(orderListTabList);
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<SellerOrderListTabVO> response) {
                // Reads getData() without a null check, so a success response must carry data.
                canBatchSend = response.getData().isCanBatchSend();
                ViewUtils.setViewVisible(tvTitleRight, canBatchSend);
                // A tab count above zero means this is a refresh; the pager and adapter are not
                // rebuilt.
                if (wTabLayout.getTabCount() > 0) {
                    refreshTabTitles(response);
                } else {
                    setupTabs(response.getData().getOrderListTabVOList());
                    supportAfterSale = response.getData().isSupportAfterSale();
                    afterSaleParamKey = response.getData().getAfterSaleParamKey();
                }
            }
        });
    }

    /**
     * Leaves selectedTabIndex unchanged when tabs or mParams is null; otherwise it resets it to 0
     * and picks the first tab whose state equals "tab". For example, with states waitSend,
     * unfinished, finished and tab=finished, the index becomes 2. TextUtils.equals treats two
     * nulls as equal, so a missing "tab" selects the first tab with a null state.
     */
    private void selectInitialTab(List<SellerOrderListTabVO.OrderListTabVO> tabs) {
        if (tabs == null) return;
        if (mParams == null) return;
        String state = mParams.get("tab");
        selectedTabIndex = 0;
        for (SellerOrderListTabVO.OrderListTabVO tab : tabs) {
            if (TextUtils.equals(tab.getTabState(), state)) {
                selectedTabIndex = tabs.indexOf(tab);
                break;
            }
        }
    }

    private void setupTabs(final List<SellerOrderListTabVO.OrderListTabVO> tabList) {
        selectInitialTab(tabList);
        // Keeps the index inside the list: an index of 4 with 3 tabs becomes 2, while an empty
        // list yields -1.
        selectedTabIndex = Math.min(selectedTabIndex, tabList.size() - 1);
        // A tab with a non-empty jumpUrl becomes a web page; otherwise it becomes a
        // DeliveryListFragment built from its name and state plus this screen's type, orderSource,
        // canBatchSend and scene.
        tabAdapter = new NewOrderTabAdapter(getSupportFragmentManager(), new NewOrderTabAdapter.TabProvider() {

            @Override
            public String getTitle(int position) {
                return tabList.get(position).getTabName();
            }

            @Override
            public Fragment createFragment(int position) {
                return StringUtil.isNotEmpty(tabList.get(position).getJumpUrl()) ?
                        BaseWebViewFragment.newInstance(tabList.get(position).getJumpUrl()) : DeliveryListFragment.newInstance(tabList.get(position).getTabName(),
                        tabList.get(position).getTabState(), sellerOrderType, orderSource, canBatchSend, scene, "");
            }

            @Override
            public int getTabCount() {
                return tabList.size();
            }
        });
        vpShopOrder.setNoScroll(false);
        vpShopOrder.setAdapter(tabAdapter);
        List<TabData> list = new ArrayList<>();
        for (int i = 0; i < tabList.size(); i++) {
            TabData tabData = new TabData();
            // The count is appended only when numStr is non-empty and sellerOrderType is "2": the
            // name "Pending" with numStr "5" becomes "Pending 5".
            if (!TextUtils.isEmpty(tabList.get(i).getNumStr()) && StringUtil.isEqual(sellerOrderType, "2")) {
                tabData.setText(String.format(Locale.getDefault(), "%s %s", tabList.get(i).getTabName(), tabList.get(i).getNumStr()));
            } else {
                tabData.setText(tabList.get(i).getTabName());
            }
            // The state stored as the tag is the key refreshTabTitles uses to find this tab again.
            tabData.setTag(tabList.get(i).getTabState());
            list.add(tabData);
        }
        // Tabs are added and the start tab is selected before the strip is linked to the pager.
        wTabLayout.addTabList(list);
        wTabLayout.setCurrentTab(selectedTabIndex);
        wTabLayout.setupWithViewPager(vpShopOrder);
        for (int j = 0; j < list.size(); j++) {
            // Each tab gets its own copy of the config, so the overrides (12dp side padding, the
            // two colours, size 16 in both states) do not change a shared instance.
            WTablayout.TabConfig config = wTabLayout.getTabView(j).getConfig().copy();
            config.paddingLeft = ScreenUtils2.dp2px(12.0F);
            config.paddingRight = ScreenUtils2.dp2px(12.0F);
            config.selectedColor = Color.parseColor("#CF142B");
            config.unselectedColor = Color.parseColor("#2E333B");
            config.selectedTextSize = 16;
            config.textSize = 16;
            wTabLayout.getTabView(j).setConfig(config);
        }
    }

    /**
     * 刷新Tab分栏 标题
     */
    private void refreshTabTitles(@NonNull WwdzNetResponse<SellerOrderListTabVO> response) {
        // Builds a state-to-tab map; if two tabs share a state, the later one wins. Tabs whose
        // state is missing from the response keep their old text, and tabs the server adds are not
        // shown, because no tab is created here.
        List<SellerOrderListTabVO.OrderListTabVO> orderListTabVOS = response.getData().getOrderListTabVOList();
        Map<String, SellerOrderListTabVO.OrderListTabVO> orderListTabVOMap = new HashMap<>(orderListTabVOS.size());
        for (SellerOrderListTabVO.OrderListTabVO orderListTabVO : orderListTabVOS) {
            orderListTabVOMap.put(orderListTabVO.getTabState(), orderListTabVO);
        }
        int totalCount = wTabLayout.getTabCount();
        for (int i = 0; i < totalCount; i++) {
            TabView tabView = wTabLayout.getTabView(i);
            if (tabView == null || tabView.getTextView() == null || tabView.getTabData() == null || tabView.getTabData().getTag() == null)
                continue;
            SellerOrderListTabVO.OrderListTabVO orderListTabVO = orderListTabVOMap.get(String.valueOf(tabView.getTabData().getTag()));
            if (orderListTabVO == null || tabView.getTextView() == null)
                continue;
            if (!TextUtils.isEmpty(orderListTabVO.getNumStr()) && StringUtil.isEqual(sellerOrderType, "2")) {
                tabView.getTextView().setText(String.format(Locale.getDefault(), "%s %s", orderListTabVO.getTabName(), orderListTabVO.getNumStr()));
            } else {
                tabView.getTextView().setText(orderListTabVO.getTabName());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On an OK result for request 104, refreshes the page at position 4, and only when the
        // adapter has at least five pages.
        if (resultCode == Activity.RESULT_OK && requestCode == 104) {
            if (null != tabAdapter && tabAdapter.getCount() > 4) {
                DeliveryListFragment sellerUnFinishOrderListFragment = (DeliveryListFragment) tabAdapter.getItem(4);
                sellerUnFinishOrderListFragment.onRefresh();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage message) {
        super.receiveEvent(message);
        // Because tabs already exist, the reload updates only the titles and the batch-send
        // button.
        if (message.getCode() == 1005) {
            // 发货管理，刷新
            loadSellerOrderTabs();
        }
    }
}
