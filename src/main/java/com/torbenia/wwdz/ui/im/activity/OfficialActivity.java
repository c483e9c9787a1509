package com.torbenia.wwdz.ui.im.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.im.adapter.MessagePagerAdapter;
import com.torbenia.wwdz.ui.im.fragment.SystemMessageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts a single page. The pager count comes from titles, so fragments must hold one entry per
 * title.
 */
@Route(path = "/app/official")
public class OfficialActivity extends BaseActivity {
    private static final String[] titles = {"官方消息"};
    /**
     * Assigned by OfficialActivityUnbinder using this same id.
     */
    @BindView(2131299587)
    ViewPager msgListPager;
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    public void initToolBar() {
        setWhiteTitleBar("官方消息");
    }

    @Override
    public void initView() {
        // 仅创建一个 SystemMessageFragment
        SystemMessageFragment systemMessageFragment = new SystemMessageFragment();
        fragments.add(systemMessageFragment);

        MessagePagerAdapter adapter = new MessagePagerAdapter(getSupportFragmentManager(), new MessagePagerAdapter.PagerDataSource() {
            @Override
            public Fragment getFragment(int index) {
                // Indexes fragments by the pager position. A title without a matching fragment
                // throws IndexOutOfBoundsException here.
                return fragments.get(index);
            }

            @Override
            public CharSequence getTitle(int index) {
                return titles[index];
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
        msgListPager.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return 2131492985;
    }

    @Override
    public String getPageTitle() {
        return "官方消息";
    }
}
