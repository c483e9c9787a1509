/*
 * A bottom sheet, sixty percent of the screen high, with two coupon tabs, exclusive and shop-wide,
 * each backed by a fragment in a ViewPager. Setup builds the fragments in the same order as the
 * tab titles, links the tab bar to the pager, then requests a coupon pre-check for the chat
 * partner. A successful result is passed to the exclusive fragment and can switch the sheet to the
 * second tab. A failed request is ignored, which leaves the first tab showing without pre-check
 * data.
 */
package com.torbenia.wwdz.ui.im.dialog;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.modelcommon.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.ui.im.adapter.IMTabPagerAdapter;
import com.torbenia.wwdz.ui.im.fragment.CouponCommonFragment;
import com.torbenia.wwdz.ui.im.fragment.CouponExclusiveFragment;
import com.torbenia.wwdz.ui.im.model.CouponPreCheckModel;
import com.torbenia.wwdz.ui.im.model.service.IMApiService;
import com.torbenia.wwdz.uikit.modules.chat.base.ChatManagerKit;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.tab.TabData;
import com.torbenia.wwdz.view.tab.WTablayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateCouponDialog extends WwdzBaseBottomDialog {
    @BindView(R.id.w_tab_layout)
    WTablayout wTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Tab order must match fragmentList: index 0 is exclusive and index 1 is shop-wide, and the
     * pager's count comes from this array's length.
     */
    private static final String[] TABS_TITLE = {"专享券", "店铺通用券"};
    /**
     * Filled in initView in title order; the pre-check callback casts index 0 to
     * CouponExclusiveFragment.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.dialog_im_create_coupon;
    }

    @Override
    protected int getDialogHeight() {
        return (int) (ViewUtil.getScreenHeight() * 0.6);
    }

    public static CreateCouponDialog newInstance() {
        CreateCouponDialog createCouponDialog = new CreateCouponDialog();
        return createCouponDialog;
    }

    @Override
    public void initView() {
        fragmentList.add(CouponExclusiveFragment.newInstance());
        fragmentList.add(CouponCommonFragment.newInstance());
        List<TabData> tabs = new ArrayList<>();
        for (String title : TABS_TITLE) {
            TabData tabData = new TabData();
            tabData.setText(title);
            tabs.add(tabData);
        }
        wTabLayout.addTabList(tabs);
        IMTabPagerAdapter fragmentPagerAdapter = new IMTabPagerAdapter(getChildFragmentManager(), new IMTabPagerAdapter.PagerItemProvider() {
            @Override
            public Fragment getFragment(int position) {
                return fragmentList.get(position);
            }

            @Override
            public CharSequence getTabTitle(int position) {
                return TABS_TITLE[position];
            }

            @Override
            public int getCount() {
                return TABS_TITLE.length;
            }
        });
        viewPager.setAdapter(fragmentPagerAdapter);
        // Linked only after the adapter is set, so the tab bar can follow the pager's pages.
        wTabLayout.setupWithViewPager(viewPager);
        // 获取默认展示数据
        Map<String, Object> params = new HashMap<>();
        params.put("toUserId", ChatManagerKit.getInstance().getChatId());
        WwdzNet.getInstance().createService(IMApiService.class).couponPreCheck(params).subscribe(new WwdzObserver<WwdzNetResponse<CouponPreCheckModel>>(getContext()) {
            @Override
            public void onSuccess(@NonNull WwdzNetResponse<CouponPreCheckModel> response) {
                // Stops when isFragmentEnable reports false, so a late response leaves the tabs
                // and fragment alone.
                if (!isFragmentEnable()) return;
                if (response.getData() != null) {
                    CouponExclusiveFragment exclusiveFragment = (CouponExclusiveFragment) fragmentList.get(0);
                    exclusiveFragment.applyPreCheck(response.getData());

                    // 默认展示店铺通用券
                    if (response.getData().getCouponTab() == 2) {
                        wTabLayout.setCurrentTab(1);
                    }
                }

            }

            // Failure is left silent: the first tab stays current and the exclusive fragment gets
            // no pre-check data.
            @Override
            public void onFailure(WwdzNetErrorType wwdzNetErrorType, WwdzNetResponse<CouponPreCheckModel> wwdzNetResponse) {

            }
        });
    }
}
