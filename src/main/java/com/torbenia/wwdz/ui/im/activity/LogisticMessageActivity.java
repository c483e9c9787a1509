package com.torbenia.wwdz.ui.im.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.im.MsgCenterType;
import com.torbenia.wwdz.ui.im.adapter.MessagePagerAdapter;
import com.torbenia.wwdz.ui.im.fragment.BaseLogisticMessageFragment;
import com.torbenia.wwdz.ui.im.fragment.LogisticMessageBuyerFragment;
import com.torbenia.wwdz.ui.im.fragment.LogisticMessageSellerFragment;
import com.torbenia.wwdz.ui.im.helper.ComMsgDataHelper;
import com.torbenia.wwdz.ui.im.helper.IMConfigHelper;
import com.torbenia.wwdz.ui.im.model.LogisticMsgUnReadBean;
import com.torbenia.wwdz.uikit.base.DataCallback;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.tab.TabData;
import com.torbenia.wwdz.view.tab.WTablayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易物流
 */

@Route(path = "/app/logistic_message")
public class LogisticMessageActivity extends BaseActivity {
    /**
     * Seller is index 0 and buyer is index 1. The fragment list, the unread id pair and
     * getTabPosition all rely on this order.
     */
    private static final String[] TAB_TITLES = new String[]{"我是卖家", "我是买家"};
    private final List<Fragment> fragments = new ArrayList<>();
    private MsgCenterType msgCenterType = MsgCenterType.NORMAL;
    @BindView(2131302493)
    TextView tvRightTitle;
    @BindView(2131303696)
    WTablayout wTabLayout;
    @BindView(2131299587)
    ViewPager msgListPager;

    @Override
    public int getLayoutId() {
        return 2131493013;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        super.receiveEvent(eventMessage);
        // Event 8041 carries a tab index and an unread count for that tab's badge.
        if (eventMessage.getCode() == 8041) {
            LogisticMsgUnReadBean logisticUnReadBean = (LogisticMsgUnReadBean) eventMessage.getData();
            if (ViewUtils.isViewValid(wTabLayout)) {
                wTabLayout.getTabView(logisticUnReadBean.getTabPos()).setNum(logisticUnReadBean.getUnReadNum());
            }
        }
    }

    @Override
    public String getPageTitle() {
        // Reads logisticType from the intent extras, where initView reads it from mParams. "1"
        // selects the C2C title.
        if (getIntent() != null && "1".equals(getIntent().getStringExtra("logisticType"))) {
            return "闲置交易物流";
        }
        return "交易物流";
    }

    @Override
    public void initToolBar() {
        // msgCenterType stays NORMAL until initView sets it from logisticType.
        if (msgCenterType == MsgCenterType.C2C) {
            setTitleBarWithSubtitle("闲置交易物流", "历史消息");
        } else {
            setWhiteTitleBar("交易物流");
        }
    }

    @Override
    public void initView() {
        final String logisticType = mParams.get("logisticType");
        msgCenterType = "1".equals(logisticType) ? MsgCenterType.C2C : MsgCenterType.NORMAL;
        tvRightTitle.setTextColor(ViewUtil.getColorById(2131099962));
        // Two tabs only when the config allows a seller account. Otherwise a single buyer page is
        // shown with the tab bar hidden.
        if (IMConfigHelper.getInstance().isShowTradeSellerAccount("1".equals(logisticType))) {
            wTabLayout.setVisibility(View.VISIBLE);
            List<TabData> tabs = new ArrayList<>();
            for (int i = 0; i < TAB_TITLES.length; i++) {
                TabData tabData = new TabData();
                tabData.setText(TAB_TITLES[i]);
                tabs.add(tabData);
            }
            wTabLayout.addTabList(tabs);
            fragments.add(LogisticMessageSellerFragment.newInstance(msgCenterType));
            fragments.add(LogisticMessageBuyerFragment.newInstance(msgCenterType));
            final MessagePagerAdapter pagerAdapter = new MessagePagerAdapter(getSupportFragmentManager(), new MessagePagerAdapter.PagerDataSource() {
                @Override
                public int getCount() {
                    return TAB_TITLES.length;
                }

                @Override
                public CharSequence getTitle(int position) {
                    return TAB_TITLES[position];
                }

                @Override
                public Fragment getFragment(int position) {
                    return fragments.get(position);
                }
            });
            msgListPager.setAdapter(pagerAdapter);
            wTabLayout.setupWithViewPager(msgListPager);
            msgListPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    ((BaseLogisticMessageFragment) fragments.get(position)).postUnreadEvent();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // One id per tab, in tab order, with a separate pair for C2C. The callback reads the
            // counts back by the same indexes.
            ComMsgDataHelper.getUnReadNumAsync(new String[]{msgCenterType == MsgCenterType.C2C ? "30873986" : "23631201", msgCenterType == MsgCenterType.C2C ? "30874007" : "23631198"}, new DataCallback() {
                @Override
                public void onSuccess(Object data) {
                    // The result may arrive after the page has closed.
                    if (!isActivityEnable()) {
                        return;
                    }
                    final int[] unReadNums = (int[]) data;
                    // Opens the buyer tab only when the seller tab has nothing unread and the
                    // buyer tab does. E.g. {0, 3} gives 1, {2, 5} gives 0, and {0, 0} gives 0.
                    final int currentIndex = unReadNums[0] <= 0 && unReadNums[1] > 0 ? 1 : 0;
                    // The opened tab's badge is cleared, since its page is now on screen.
                    wTabLayout.getTabView(currentIndex).setNum(0);
                    // When staying on the seller tab, the buyer tab still shows its own unread
                    // count.
                    if (currentIndex == 0 && unReadNums[1] > 0) {
                        wTabLayout.getTabView(1).setNum(unReadNums[1]);
                    }
                    // false switches the page without animation.
                    msgListPager.setCurrentItem(currentIndex, false);
                    ((BaseLogisticMessageFragment) fragments.get(currentIndex)).postUnreadEvent();
                }

                @Override
                public void onError(String errorMsg, int errorCode, String detail) {
                }
            });
        } else {
            wTabLayout.setVisibility(View.GONE);
            fragments.add(LogisticMessageBuyerFragment.newInstance(msgCenterType));
            final MessagePagerAdapter pagerAdapter = new MessagePagerAdapter(getSupportFragmentManager(), new MessagePagerAdapter.PagerDataSource() {
                @Override
                public int getCount() {
                    return 1;
                }

                @Override
                public CharSequence getTitle(int position) {
                    return "";
                }

                @Override
                public Fragment getFragment(int position) {
                    return fragments.get(position);
                }
            });
            msgListPager.setAdapter(pagerAdapter);
            ((BaseLogisticMessageFragment) fragments.get(0)).postUnreadEvent();
        }
    }

    public int getTabPosition() {
        if (ViewUtils.isViewValid(wTabLayout)) {
            return wTabLayout.getSelectPosition();
        }
        // Without a tab bar only the buyer page exists, and buyer is index 1.
        return 1;
    }

    @OnClick(2131302493)
    public void onViewClicked() {
        // Repeated quick taps are ignored.
        if (ClickFilter.isQuickClick()) return;
        WWDZRouterJump.toLogisticMessage(mContext);
    }


}
