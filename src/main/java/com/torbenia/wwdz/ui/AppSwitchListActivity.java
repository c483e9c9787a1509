/*
 * Hosts two swipeable switch-list pages in a ViewPager2 and keeps a TabLayout in step with it. The
 * pager adapter picks each page's fragment by position. TabLayoutMediator asks the strategy below
 * for each tab's title by the same position. Because all three are keyed by position, the page
 * count, the fragment order and the tab titles must be changed together.
 */
package com.torbenia.wwdz.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;

public class AppSwitchListActivity extends BaseActivity {

    @Override
    public void initToolBar() {

    }

    @Override
    public void initView() {
        ViewPager2 viewPager2 = findViewById(R.id.view_pager);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        viewPager2.setAdapter(new AppSwitchPagerAdapter(this));
        new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Titles follow createFragment's order: position 0 is the AppSwitchOneFragment
                // page and 1 is the AppSwitchTwoFragment page. Any other position would get a tab
                // with no text.
                if (position == 0) {
                    tab.setText("林涛开关");
                } else if (position == 1) {
                    tab.setText("周明开关");
                }
            }
        }).attach();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_switch_list;
    }


    static class AppSwitchPagerAdapter extends FragmentStateAdapter {
        public AppSwitchPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // The default label shares case 0, so any position other than 1 builds an
            // AppSwitchOneFragment. getItemCount keeps positions to 0 and 1.
            switch (position) {
                default:
                case 0:
                    return new AppSwitchOneFragment();
                case 1:
                    return new AppSwitchTwoFragment();
            }
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }
}
