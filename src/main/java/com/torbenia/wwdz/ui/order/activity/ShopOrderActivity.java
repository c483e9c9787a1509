/*
 * Seller order list screen. initView reads the route parameters and calls loadTabs, which asks the
 * server for the tab list. The first successful response builds the pager and tabs; for order type
 * "6" an after-sales URL is fetched first. Later responses only relabel the existing tabs, and a
 * failed request falls back to six fixed tabs. Server flags stored in fields (canBatchSend,
 * supportAfterSale, afterSaleParamKey, afterSaleUrl) are read later by fragment creation, the
 * title-bar menu and the search jump, and event code 1005 reloads the tabs.
 */
package com.torbenia.wwdz.ui.order.activity;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.base.BaseWebViewFragment;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.order.adapter.NewOrderTabAdapter;
import com.torbenia.wwdz.ui.order.dialog.ChoicePopupWindow;
import com.torbenia.wwdz.ui.order.fragment.ShopOrderChildFragment;
import com.torbenia.wwdz.ui.order.model.SellerOrderListTabVO;
import com.torbenia.wwdz.ui.order.service.OrderCallback;
import com.torbenia.wwdz.ui.order.service.OrderService;
import com.torbenia.wwdz.ui.order.service.OrderServiceImpl;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.view.NoScrollViewPager;
import com.torbenia.wwdz.view.PageTipView;
import com.torbenia.wwdz.view.tab.TabData;
import com.torbenia.wwdz.view.tab.TabView;
import com.torbenia.wwdz.view.tab.WTablayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@Route(path = "/order/shopList")
public class ShopOrderActivity extends BaseActivity {
    @BindView(R.id.vTabLayout)
    WTablayout wTabLayout;
    @BindView(R.id.vpShopOrder)
    NoScrollViewPager vpShopOrder;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.iv_title_right_image2)
    ImageView ivTitleRightImage2;
    @BindView(R.id.iv_title_right_image)
    ImageView ivTitleRightImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_status_height)
    View viewStatusHeight;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.tip_ll)
    LinearLayout tipLl;
    @BindView(R.id.vShopOrderTitle)
    View vShopOrderTitle;
    private NewOrderTabAdapter tabAdapter;

    private PageTipView pageTipView;

    /**
     * Taken from the "hiddenCountView" route parameter and passed to every child fragment; stays
     * null when the parameter is absent.
     */
    private String hiddenCountView;
    private String businessType = "";
    /**
     * Index of the tab to open; set by resolveTabIndex and capped to the last tab in setupTabs.
     */
    private int tabIndex;
    /**
     * From the "type" route parameter: "6" turns on the after-sales web tab path, and "2" adds
     * counts to tab labels.
     */
    private String orderType = "";

    /**
     * Parsed from the "scene" route parameter, sent with the tab request and passed to child
     * fragments; 0 also picks the title text.
     */
    private int scene;

    // 真实售后地址
    private String afterSaleUrl;

    /**
     * Starts true and keeps that value on the fallback path; only a successful tab response
     * overwrites it.
     */
    private boolean canBatchSend = true;

    private boolean supportAfterSale = true;

    /**
     * Key sent to fetchAfterSaleListUrl from the title-bar menu; set only by a successful tab
     * response.
     */
    private String afterSaleParamKey = "";

    /**
     * 展示 tab 旁的提示
     * @param showBatchSendTip 展示 批量发货 提示
     * @param showSearchTip 展示  搜索 提示
     */
    private void showTabTip(boolean showBatchSendTip, boolean showSearchTip) {
        // Nothing to show when neither tip applies.
        if (!(showSearchTip || showBatchSendTip)){
            return;
        }
        try {
            // Shown at most once: the preference flag is written before the overlay is built, so a
            // later failure does not make it show again.
            if (!PreferenceUtil.getInstance().getBooleanOrDefault("sp_show_order_tab_tip", false)) {
                PreferenceUtil.getInstance().putBoolean("sp_show_order_tab_tip", Boolean.TRUE);
                pageTipView = new PageTipView(this);
                List<Integer> images = new ArrayList<>();
                // Images are shown in list order: the search tip first, then one of two batch-send
                // images chosen by canBatchSend.
                if (showSearchTip) {
                    images.add(2131494315);
                }
                if (showBatchSendTip) {
                    if (!canBatchSend) {
                        images.add(2131494317);
                    } else {
                        images.add(2131494316);
                    }
                }
                pageTipView.showInActivity(this, images);
            }
        } catch (Throwable ignore) {

        }
    }

    private void loadTabs() {
        Map<String, Object> params = new HashMap<>();
        // sellerOrderType is sent only when a type was passed in; scene is always sent, as 0 by
        // default.
        if (!TextUtils.isEmpty(orderType)) {
            params.put("sellerOrderType", orderType);
        }
        params.put("scene", scene);
        WwdzNet.getInstance()
                .createService(OrderService.class)
                .sellerOrderTabList(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<SellerOrderListTabVO>>(this) {
                    @Override
                    public void onFailure(
                            WwdzNetErrorType type, @Nullable final WwdzNetResponse<SellerOrderListTabVO> response) {
                        // Fallback tab set with fixed states waitPay, waitSend, waitReceive,
                        // receive, exception and all. The labels come from string resources.
                        List<SellerOrderListTabVO.OrderListTabVO> tabs = new ArrayList<>();
                        tabs.add(
                                SellerOrderListTabVO.OrderListTabVO.getInstance(
                                        getString(2131821684), "waitPay"));
                        tabs.add(
                                SellerOrderListTabVO.OrderListTabVO.getInstance(
                                        getString(2131821689), "waitSend"));
                        tabs.add(
                                SellerOrderListTabVO.OrderListTabVO.getInstance(
                                        getString(2131821688), "waitReceive"));
                        tabs.add(
                                SellerOrderListTabVO.OrderListTabVO.getInstance(
                                        getString(2131821425), "receive"));
                        tabs.add(
                                SellerOrderListTabVO.OrderListTabVO.getInstance(
                                        getString(2131821686), "exception"));
                        tabs.add(
                                SellerOrderListTabVO.OrderListTabVO.getInstance(
                                        getString(2131820641), "all"));
                        setupTabs(tabs);
                    }

                    @Override
                    public void onSuccess(@NonNull final WwdzNetResponse<SellerOrderListTabVO> response) {
                        // Updated first, so the relabel path below also refreshes it.
                        canBatchSend = response.getData().isCanBatchSend();

                        // tab已设置
                        if (wTabLayout.getTabCount() > 0) {
                            // Tabs already exist when this is a reload, for example after event
                            // 1005. Only the labels change here, and the search icon, the
                            // after-sales flags and the tips are not re-evaluated.
                            updateTabLabels(response);
                            return;
                        }

                        // Type "6" needs afterSaleUrl before its fragments are created, so the
                        // tabs are built inside the URL callback.
                        if (StringUtils.equals(orderType, "6")) {
                            loadAfterSaleThenTabs(response);
                        } else {
                            setupTabs(response.getData().getOrderListTabVOList());
                        }
                        // 独立于orderType
                        ViewUtils.setVisible(ivTitleRightImage2, response.getData().isSupportSearch());

                        // These two fields are read later by showMoreMenu, not by tab setup.
                        supportAfterSale = response.getData().isSupportAfterSale();
                        afterSaleParamKey = response.getData().getAfterSaleParamKey();

                        boolean showBatchSendTip = false;
                        // The preference key is the user id plus "deliver" and defaults to true,
                        // so the banner appears the first time batch sending is available for that
                        // user; the flag is then cleared.
                        if (canBatchSend
                                && PreferenceUtil.getInstance()
                                .getBooleanOrDefault(AccountUtil.getInstance().getUserId2() + "deliver", true)) {
                            tipLl.setVisibility(View.VISIBLE);
                            showBatchSendTip = true;
                            PreferenceUtil.getInstance()
                                    .putBoolean(AccountUtil.getInstance().getUserId2() + "deliver", Boolean.FALSE);
                        }
                        // Forces the batch-send tip flag whenever either feature is on. For
                        // example, canBatchSend false with supportAfterSale true still passes
                        // true, and showTabTip then picks the image for the no-batch-send case.
                        if (canBatchSend || supportAfterSale) {
                            showBatchSendTip = true;
                            ViewUtils.setVisible(ivTitleRightImage, true);
                        } else {
                            ViewUtils.setVisible(ivTitleRightImage, false);
                        }
                        showTabTip(showBatchSendTip, response.getData().isSupportSearch());
                    }
                });
    }

    /**
     * A numeric "tab_position" parameter wins. Otherwise the "tab" parameter is matched against
     * each tab state, and with no match the last tab is chosen. With the six fallback tabs,
     * tab="waitSend" gives 1, and a missing "tab" gives 5. When the parameters are null, tabIndex
     * keeps its current value.
     */
    private void resolveTabIndex(List<SellerOrderListTabVO.OrderListTabVO> tabs) {
        if (tabs == null) {
            return;
        }
        if (mParams == null) {
            return;
        }
        // 当前tab页(跳转指定页使用)
        String position = mParams.get("tab_position");
        if (TextUtils.isEmpty(position)) {
            String tab = mParams.get("tab");
            tabIndex = tabs.size() - 1;
            for (SellerOrderListTabVO.OrderListTabVO vo : tabs) {
                if (TextUtils.equals(vo.getTabState(), tab)) {
                    tabIndex = tabs.indexOf(vo);
                    break;
                }
            }
        } else {
            // The result is not range-checked here; setupTabs caps only its upper end.
            tabIndex = ValueUtils.parseIntSafe(position);
        }
    }

    /**
     * Tabs are built on both outcomes. On error afterSaleUrl stays null, so createFragment falls
     * back to native child fragments for the after-sales tab.
     */
    private void loadAfterSaleThenTabs(@NonNull WwdzNetResponse<SellerOrderListTabVO> response) {
        OrderServiceImpl.fetchAfterSaleListUrl(this, response.getData().getAfterSaleParamKey(), new OrderCallback() {
            @Override
            public void onSuccess(Object... datas) {
                // When several values come back, the last one is kept; each must be a String.
                for (Object data : datas) {
                    afterSaleUrl = (String) data;
                }
                setupTabs(response.getData().getOrderListTabVOList());
            }

            @Override
            public void onError(Object msg) {
                if (msg != null) {
                    ToastUtils.showToastText(App.getInstance(), (String) msg);
                }
                setupTabs(response.getData().getOrderListTabVOList());
            }
        });
    }

    private void setupTabs(List<SellerOrderListTabVO.OrderListTabVO> tabs) {
        if (tabs == null) {
            return;
        }
        resolveTabIndex(tabs);
        // Caps the index to the list, for example tab_position "9" with 6 tabs gives 5.
        tabIndex = Math.min(tabIndex, tabs.size() - 1);
        // The adapter reads the captured list through this provider, and fragments are created per
        // position when the pager asks for them.
        tabAdapter = new NewOrderTabAdapter(getSupportFragmentManager(), new NewOrderTabAdapter.TabProvider() {
            @Override
            public int getTabCount() {
                return tabs.size();
            }

            @Override
            public String getTitle(int position) {
                return tabs.get(position).getTabName();
            }

            @Override
            public Fragment createFragment(int position) {
                // For type "6", only tabs with one of these three names, and only when
                // afterSaleUrl is non-blank, become web pages; jumpUrl is not consulted for this
                // type.
                if (StringUtils.equals(orderType, "6")) { // 售后H5
                    if ((StringUtils.equals(tabs.get(position).getTabName(), "售后/退款")
                            || StringUtils.equals(tabs.get(position).getTabName(), "售后")
                            || StringUtils.equals(tabs.get(position).getTabName(), "退款"))
                            && StringUtils.isNotBlank(afterSaleUrl)) {
                        return BaseWebViewFragment.newInstance(afterSaleUrl);
                    }
                } else if (StringUtils.isNotBlank(tabs.get(position).getJumpUrl())) {
                    return BaseWebViewFragment.newInstance(tabs.get(position).getJumpUrl());
                }

                // Default native list, given the tab's name and state plus the screen-wide values
                // it filters by.
                return ShopOrderChildFragment.newInstance(
                        tabs.get(position).getTabName(),
                        tabs.get(position).getTabState(),
                        orderType,
                        hiddenCountView,
                        canBatchSend,
                        scene,
                        "");
            }
        });
        vpShopOrder.setNoScroll(false);
        vpShopOrder.setAdapter(tabAdapter);

        List<TabData> tabDataList = new ArrayList<>();
        for (int m = 0; m < tabs.size(); m++) {
            TabData tab = new TabData();
            // Counts are appended only for order type "2"; a tab named "X" with numStr "3" shows
            // "X 3".
            if (!TextUtils.isEmpty(tabs.get(m).getNumStr()) && StringUtils.equals(orderType, "2")) {
                tab.setText(String.format(
                        Locale.getDefault(), "%s %s", tabs.get(m).getTabName(), tabs.get(m).getNumStr()));
            } else {
                tab.setText(tabs.get(m).getTabName());
            }
            // The tab state is stored as the tag so updateTabLabels can find this tab again by
            // state.
            tab.setTag(tabs.get(m).getTabState());
            tabDataList.add(tab);
        }
        // Tabs are added and the current tab is set before the layout is linked to the pager.
        wTabLayout.addTabList(tabDataList);
        wTabLayout.setCurrentTab(tabIndex);
        wTabLayout.setupWithViewPager(vpShopOrder);

        for (int i = 0; i < tabDataList.size(); i++) {
            // Each tab gets a modified copy of its config: 12dp side padding, fixed selected and
            // unselected colors, and the same 16sp size in both states, so selection changes only
            // the color.
            WTablayout.TabConfig tabConfig = wTabLayout.getTabView(i).getConfig().copy();
            tabConfig.paddingLeft = ScreenUtils2.dp2px(12.0F);
            tabConfig.paddingRight = ScreenUtils2.dp2px(12.0F);
            tabConfig.selectedColor = Color.parseColor("#CF142B");
            tabConfig.unselectedColor = Color.parseColor("#2E333B");
            tabConfig.selectedTextSize = 16.0F;
            tabConfig.textSize = 16.0F;
            wTabLayout.getTabView(i).setConfig(tabConfig);
        }
    }

    /**
     * Both right-side title controls open the menu; the second image opens order search with the
     * current businessType and batch-send flag.
     */
    @OnClick({R.id.iv_title_right_image_2, R.id.tv_title_right, R.id.iv_back, R.id.iv_title_right_image, R.id.tips_close_iv})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tips_close_iv:
                tipLl.setVisibility(View.GONE);
                break;
            case R.id.iv_title_right_image:
            case R.id.tv_title_right:
                showMoreMenu();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_title_right_image_2:
                WWDZRouterJump.toOrderSearch(this, 0, businessType, canBatchSend);
                break;
        }
    }

    /**
     * The popup gets the current feature flags and is anchored under the title bar, shifted up
     * 40px and aligned right.
     */
    private void showMoreMenu() {
        ChoicePopupWindow choicePopupWindow = new ChoicePopupWindow(this, canBatchSend, supportAfterSale);
        choicePopupWindow.showAsDropDown(vShopOrderTitle, 0, -40, Gravity.RIGHT);
        choicePopupWindow.setListener(new ChoicePopupWindow.ChoiceListener() {
            @Override
            public void onOptionA() {
                // The after-sales URL is fetched again here using afterSaleParamKey rather than
                // reusing afterSaleUrl, and each returned URL is opened.
                OrderServiceImpl.fetchAfterSaleListUrl(ShopOrderActivity.this, afterSaleParamKey, new OrderCallback() {
                    @Override
                    public void onSuccess(Object... datas) {
                        for (Object data : datas) {
                            SchemeUtil.openUrl(ShopOrderActivity.this, (String) data);
                        }
                    }

                    @Override
                    public void onError(Object msg) {
                        if (msg != null) {
                            ToastUtils.showToastText(App.getInstance(), (String) msg);
                        }
                    }
                });
            }

            @Override
            public void onOptionB() { //批量发货列表
                WWDZRouterJump.toBatchSendGoodsList(ShopOrderActivity.this, 0, "");
            }
        });
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Needed for receiveEvent to get messages.
        return true;
    }

    @Override
    public String getPageTitle() {
        return "卖家订单列表";
    }

    @Override
    public int getLayoutId() {
        return 2131493071;
    }

    @Override
    public void initToolBar() {
        adjustForStatusBar(viewStatusHeight);
        rlTitleLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // Scene 0 shows one title string and any other scene shows the other.
        tvTitle.setText(scene == 0 ? 2131821545 : 2131820796);

        ivTitleRightImage2.setImageResource(2131624699);
        ivTitleRightImage.setImageResource(2131624207);
        int padding = ScreenUtils2.dp2px(10.0F);
        ivTitleRightImage2.setPadding(padding, padding, padding, padding);
        // The outer icon gets 20dp on its right so it sits further from the screen edge.
        ivTitleRightImage.setPadding(padding, padding, ScreenUtils2.dp2px(20.0F), padding);
    }

    @Override
    public void initView() {
        // Parameters must be read before loadTabs, because the request uses orderType and scene. A
        // non-numeric scene makes Integer.parseInt throw NumberFormatException.
        if (mParams != null) {
            if (!TextUtils.isEmpty(mParams.get("businessType"))) {
                businessType = mParams.get("businessType");
            }
            if (!TextUtils.isEmpty(mParams.get("type"))) {
                orderType = mParams.get("type");
            }
            if (!TextUtils.isEmpty(mParams.get("hiddenCountView"))) {
                hiddenCountView = mParams.get("hiddenCountView");
            }

            if (!TextUtils.isEmpty(mParams.get("scene"))) {
                scene = Integer.parseInt(mParams.get("scene"));
            }
        }
        loadTabs();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request 103 refreshes the fifth tab. That tab must be a
        // ShopOrderChildFragment, or the cast throws.
        if (resultCode == RESULT_OK && requestCode == 103) {
            if (tabAdapter != null && tabAdapter.getCount() > 4) {
                ((ShopOrderChildFragment) tabAdapter.getItem(4)).onRefresh();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void receiveEvent(EventMessage msg) {
        super.receiveEvent(msg);
        // Reloads the tab data; since tabs already exist by then, onSuccess only relabels them.
        if (msg.getCode() == 1005) {
            loadTabs();
        }
    }

    /**
     * 只负责修改当前tab displayName
     */
    private void updateTabLabels(@NonNull final WwdzNetResponse<SellerOrderListTabVO> response) {
        // Server tabs are indexed by state; if states repeat, the later tab wins. Displayed tabs
        // whose tag has no match keep their label.
        final List<SellerOrderListTabVO.OrderListTabVO> tabs = response.getData().getOrderListTabVOList();
        final Map<String, SellerOrderListTabVO.OrderListTabVO> miniMap = new HashMap<>(tabs.size());
        for (SellerOrderListTabVO.OrderListTabVO tab : tabs) {
            miniMap.put(tab.getTabState(), tab);
        }
        final int tabCount = wTabLayout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabView v = wTabLayout.getTabView(i);
            if (v == null
                    || v.getTextView() == null
                    || v.getTabData() == null
                    || v.getTabData().getTag() == null) {
                continue;
            }
            String targetState = String.valueOf(v.getTabData().getTag());
            SellerOrderListTabVO.OrderListTabVO tab = miniMap.get(targetState);
            if (tab == null || v.getTextView() == null) {
                continue;
            }
            // Same label rule as setupTabs. The count form is written to the TextView directly,
            // while the plain name is written to the tab's data.
            if (!TextUtils.isEmpty(tab.getNumStr()) && StringUtils.equals(orderType, "2")) {
                v.getTextView()
                        .setText(String.format(
                                Locale.getDefault(), "%s %s", tab.getTabName(), tab.getNumStr()));
            } else {
                v.getTabData().setText(tab.getTabName());
            }
        }
    }
}
