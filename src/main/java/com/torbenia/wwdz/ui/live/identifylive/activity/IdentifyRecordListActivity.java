/*
 * Hosts the identification record screen, a tab bar over a ViewPager that shows one image-text
 * record list fragment. initView reads the type and index parameters from mParams, builds one tab
 * per title and creates the fragment with the index value. It then links the tab bar, adapter and
 * pager and selects the tab given by type. Tabs and fragments sit in parallel lists that the
 * adapter reads by position. When a new intent arrives, the existing fragment is refreshed rather
 * than a new screen being built.
 */
package com.torbenia.wwdz.ui.live.identifylive.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseListActivity;
import com.torbenia.wwdz.ui.live.identifylive.fragment.IdentifyRecordImageTextListFragment;
import com.torbenia.wwdz.ui.order.adapter.NewOrderTabAdapter;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.tab.TabData;
import com.torbenia.wwdz.view.tab.WTablayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/identify_record_list")
public class IdentifyRecordListActivity extends BaseListActivity {

    @BindView(R.id.xtb_coupon)
    WTablayout xtbCoupon;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.iv_back)
    View ivBack;
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * One title per tab; the array length also sets how many pages the pager keeps offscreen.
     */
    private static final String[] tabTitles = new String[]{
            "图文鉴别"
    };

    int tabIndex;

    String indexParam;

    @Override
    public void initToolBar() {
        setWhiteTitleBar("鉴别记录");
    }

    @Override
    public void initView() {
        // Both parameters are read before any view setup; missing values fall back to tab 0 and an
        // empty index.
        tabIndex = getTypeParam();
        indexParam = getIndexParam();

        // Set outside the try block, so the back button works even if tab setup fails.
        ivBack.setOnClickListener(this::onBackClick);

        try {
            // Without the tab bar, no tabs or fragments are created and fragments stays empty.
            if (xtbCoupon == null) {
                return;
            }
            List<TabData> tabList = new ArrayList<>();
            for (String title : tabTitles) {
                TabData tab = new TabData();
                tab.setText(title);
                tabList.add(tab);
            }

            xtbCoupon.addTabList(tabList);
            IdentifyRecordImageTextListFragment imageTextFragment = IdentifyRecordImageTextListFragment.newInstance(indexParam);

            // Added in the same order as tabTitles, because createFragment looks fragments up by
            // tab position.
            fragments.add(imageTextFragment);

            NewOrderTabAdapter tabAdapter = new NewOrderTabAdapter(getSupportFragmentManager(),
                    new NewOrderTabAdapter.TabProvider() {

                        @Override
                        public String getTitle(int position) {
                            return tabList.get(position).getText();
                        }

                        @Override
                        public Fragment createFragment(int position) {
                            // Returns the prebuilt instance rather than creating a new one.
                            return fragments.get(position);
                        }

                        @Override
                        public int getTabCount() {
                            return tabList.size();
                        }
                    });
            xtbCoupon.setMode(2);

            viewPager.setAdapter(tabAdapter);
            xtbCoupon.setupWithViewPager(viewPager);

            // With the limit equal to the tab count, no page is destroyed while the user swipes
            // between tabs.
            viewPager.setOffscreenPageLimit(tabTitles.length);

            xtbCoupon.setCurrentTab(tabIndex);
        } catch (Exception e) {
            // Only a fixed message is logged; the exception detail is dropped and the screen may
            // be left partly set up.
            LogConfig.logInfo("IdentifyRecordListActivity异常拉。。。");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // fragments stays empty if initView stopped early, and then nothing is refreshed.
        if (this.fragments != null && this.fragments.size() > 0) {
            // only the first image-text fragment is refreshed
            for (Fragment fragment : fragments) {
                if (fragment instanceof IdentifyRecordImageTextListFragment) {
                    ((IdentifyRecordImageTextListFragment) fragment).onRefresh();
                    break;
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_identify_record_list;
    }

    @Override
    public String getPageTitle() {
        return "鉴别记录";
    }

    /**
     * Returns the raw index value, or an empty string when mParams is null, the value is empty or
     * the lookup throws.
     */
    private String getIndexParam(){
        try {
            if (mParams != null && ValueUtils.isNotEmptyText(mParams.get("index"))) {
                return mParams.get("index");
            }
        }catch (Exception e){

        }
        return "";
    }

    /**
     * Parses the type value as the initial tab position and returns 0 when it is missing or the
     * lookup throws.
     */
    private int getTypeParam(){
        try {
            if (mParams != null && ValueUtils.isNotEmptyText(mParams.get("type"))) {
                return ValueUtils.parseIntSafe(mParams.get("type"));
            }
        }catch (Exception e){

        }
        return 0;
    }


    private void onBackClick(View view) {
        finish();
    }
}
