package com.torbenia.wwdz.ui.order.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.RouteConstants;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.order.adapter.NewOrderTabAdapter;
import com.torbenia.wwdz.ui.order.fragment.OrderSearchFragment;
import com.torbenia.wwdz.view.NoScrollViewPager;
import com.torbenia.wwdz.view.tab.TabData;
import com.torbenia.wwdz.view.tab.WTablayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 买家订单列表 (RouteConstants.MINE_ORDER, links zdwh://wwdz/order/list and order_me_list): one tab per order state,
 * each listing the signed-in buyer's orders in that state (OrderSearchFragment's buyer list, type "1"). The "tab"
 * param (a TAB_MINE_* value) picks the first tab shown; the "orderType" param goes on to each list as its order type
 * filter. The lists are not a search, so they leave out the search's match count line.
 */
@Route(path = MineOrderActivity.PATH)
public class MineOrderActivity extends BaseActivity {


    public static final String PATH = "/app/my_order";

    /**
     * The states the buyer list sends as "orderStatus". TAB_MINE_REFUND is "refund" while the list's state is
     * "Refund", so the "tab" param is matched ignoring case.
     */
    private static final String[] STATES = {RouteConstants.TAB_MINE_ALL, RouteConstants.TAB_MINE_WAIT_PAY,
            RouteConstants.TAB_MINE_WAIT_SEND, RouteConstants.TAB_MINE_WAIT_RECEIVE, RouteConstants.TAB_MINE_NO_RATE, "Refund"};
    private static final int[] NAMES = {R.string.order_all, R.string.wait_pay, R.string.waiter_send_order,
            R.string.waiter_receive_order, R.string.player_order_score, R.string.refund_order};

    @Override
    public int getLayoutId() {
        return R.layout.activity_buyer_order;
    }

    @Override
    public void initToolBar() {
        setWhiteTitleBar("我的订单");
    }

    @Override
    public void initView() {
        List<TabData> tabs = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < STATES.length; i++) {
            TabData tabData = new TabData();
            tabData.setText(getString(NAMES[i]));
            tabData.setTag(STATES[i]);
            tabs.add(tabData);
            if (STATES[i].equalsIgnoreCase(mParams.get(RouteConstants.TAB_ORDER_TYPE))) {
                selected = i;
            }
        }
        NoScrollViewPager pager = findViewById(R.id.vp_shop_order);
        pager.setAdapter(new NewOrderTabAdapter(getSupportFragmentManager(), new NewOrderTabAdapter.TabProvider() {
            @Override
            public int getTabCount() {
                return STATES.length;
            }

            @Override
            public Fragment createFragment(int pos) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                bundle.putString("orderStatus", STATES[pos]);
                bundle.putString("orderType", mParams.get("orderType"));
                bundle.putBoolean("notSearch", true);
                return OrderSearchFragment.newInstance(bundle);
            }

            @Override
            public String getTitle(int pos) {
                return getString(NAMES[pos]);
            }
        }));
        WTablayout tabLayout = findViewById(R.id.w_tab_layout);
        tabLayout.addTabList(tabs);
        tabLayout.setCurrentTab(selected);
        tabLayout.setupWithViewPager(pager);
    }
}
