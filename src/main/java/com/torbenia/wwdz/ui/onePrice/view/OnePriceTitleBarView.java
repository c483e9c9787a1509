/*
 * Extends the VIP auction title bar with a two-tab strip labelled 商品 and 详情. The overridden init
 * runs the base setup first, then builds one TabData per title in array order, makes the tab
 * layout visible and adds the list.
 */
package com.torbenia.wwdz.ui.onePrice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.torbenia.wwdz.ui.item.auction.view.title.AuctionTitleBarVIP;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.tab.TabData;
import com.torbenia.wwdz.view.tab.WTablayout;

import java.util.ArrayList;
import java.util.List;
import com.example.modelcommon.R;

/**
 * @description: 合作款商品标题栏，带“商品/详情”标签
 */
public class OnePriceTitleBarView extends AuctionTitleBarVIP {

    /**
     * Filled by ButterKnife; layout_tab must be bound before init reaches addTabList.
     */
    @BindView(R.id.layout_tab)
    public WTablayout layout_tab;
    @BindView(2131297706)
    public FrameLayout item_container_vip;

    /**
     * Tabs appear in this array order.
     */
    private static final String[] TAB_TITLES = {"商品", "详情"};

    public OnePriceTitleBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OnePriceTitleBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Base setup runs first; the tab list is then presized to TAB_TITLES.
     */
    @Override
    public void init() {
        super.init();
        List<TabData> tabDataList = new ArrayList<>(TAB_TITLES.length);
        for (String title : TAB_TITLES) {
            TabData tabData = new TabData();
            tabData.setText(title);
            tabDataList.add(tabData);
        }
        ViewUtils.setVisible(layout_tab, true);
        layout_tab.addTabList(tabDataList);
    }

}
