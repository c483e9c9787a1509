/*
 * Bottom sheet that fetches a list of item categories and shows one goods-list page per category,
 * with a matching tab for each. initView starts the request. On success, handleDialogTitle fills
 * two parallel lists, one of titles and one of fragments, builds the tab data, and installs a
 * pager adapter that reads from those lists. On a failed request, or a response without data, a
 * toast is shown and the sheet closes. setOther must be called before the response arrives,
 * because its flag is copied into every fragment when the fragments are created.
 */
package com.torbenia.wwdz.ui.im.dialog;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.ui.im.adapter.IMTabPagerAdapter;
import com.torbenia.wwdz.ui.im.fragment.GoodsListFragment;
import com.torbenia.wwdz.ui.im.model.ItemButtonModel;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.tab.TabData;
import com.torbenia.wwdz.view.tab.WTablayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.List;
import com.example.modelcommon.R;

public class SelectGoodsDialog extends WwdzBaseBottomDialog {
    /**
     * Kept in parallel with fragmentList: index i of both lists comes from the same
     * ItemButtonModel, so a tab title and its page always share a position.
     */
    private final List<String> tabList = new ArrayList<>();
    private final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Copied into each GoodsListFragment at creation; changing it after handleDialogTitle has run
     * does not affect pages that already exist.
     */
    private boolean isOther = false;

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.w_tab_layout)
    WTablayout wTabLayout;

    @BindView(R.id.goods_list_pager)
    ViewPager goodsListPager;

    @Override
    public int getLayoutId() {
        return 2131493273;
    }

    /**
     * Both lists are appended to and never cleared, so this runs once per response. An empty data
     * list leaves zero tabs, and the adapter reports a count of 0.
     */
    private void handleDialogTitle(List<ItemButtonModel> data) {
        for (int i = 0; i < data.size(); i++) {
            tabList.add(data.get(i).getTitle());
            fragmentList.add(GoodsListFragment.newInstance(data.get(i).getItemType(), isOther));
        }
        List<TabData> tabDataList = new ArrayList<>();
        for (String title : tabList) {
            TabData tabData = new TabData();
            tabData.setText(title);
            tabDataList.add(tabData);
        }
        wTabLayout.addTabList(tabDataList);
        // The adapter holds no copy; it reads the lists on each call, and getCount uses tabList,
        // which has the same size as fragmentList.
        goodsListPager.setAdapter(new IMTabPagerAdapter(getChildFragmentManager(), new IMTabPagerAdapter.PagerItemProvider() {
            @Override
            public Fragment getFragment(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return tabList.size();
            }

            @Override
            public CharSequence getTabTitle(int position) {
                return tabList.get(position);
            }
        }));
        wTabLayout.setupWithViewPager(goodsListPager);
    }

    public static SelectGoodsDialog newInstance() {
        return new SelectGoodsDialog();
    }

    @Override
    protected int getDialogHeight() {
        // Height is derived from the screen width, not the height: on a 1080 px wide screen, 1080
        // × 0.6 = 648 px. The int cast drops any fraction.
        return (int) (ViewUtil.getScreenWidth() * 0.6);
    }

    @Override
    public void initView() {
        WwdzNet.getInstance().createService(IMApiService.class)
                .getImItemButtonList().subscribe(new WwdzObserver<WwdzNetResponse<List<ItemButtonModel>>>(mContext) {
            @Override
            public void onFailure(WwdzNetErrorType errorType, WwdzNetResponse<List<ItemButtonModel>> errorResponse) {
                ToastUtil.showErrorToast(errorType, errorResponse);
                // The sheet closes on any failed request, so no empty dialog is left on screen.
                close();
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<List<ItemButtonModel>> response) {
                // A response whose data is null is treated like an error: the server's message is
                // shown as a toast and the sheet closes.
                if (response.getData() != null) {
                    handleDialogTitle(response.getData());
                } else {
                    ToastUtil.showToastMessage(response.getMessage());
                    close();
                }
            }
        });
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        close();
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public SelectGoodsDialog setOther(boolean other) {
        isOther = other;
        return this;
    }
}
