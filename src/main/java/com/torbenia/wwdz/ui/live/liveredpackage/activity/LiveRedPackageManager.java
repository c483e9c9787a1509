/*
 * Hosts two tabs, sending red packets and red packet records, in a pager, plus an explanation
 * panel laid over them. initView fills the titles, builds one fragment per title and links the tab
 * bar to the pager. The panel appears on every visit until the user confirms it through onKnow,
 * which stores a preference flag; the icon click toggles it at any time. explainVisible has to
 * track the panel's real visibility, because each toggle is computed from it.
 */
package com.torbenia.wwdz.ui.live.liveredpackage.activity;

import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.androidkun.xtablayout.XTabLayout;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.live.liveredpackage.fragment.LiveRedPackageRecordFragment;
import com.torbenia.wwdz.ui.live.liveredpackage.fragment.LiveRedPackageSendFragment;
import com.torbenia.wwdz.ui.live.liveredpackage.view.LiveRedPackageExplainView;
import com.torbenia.wwdz.ui.order.adapter.OrderTabAdapter;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/live_red_package_manager")
public class LiveRedPackageManager extends BaseActivity implements LiveRedPackageExplainView.OnKnowListener {

    @BindView(R.id.live_red_package_explain_view)
    LiveRedPackageExplainView liveRedPackageExplainView;

    @BindView(R.id.xtb_red_package_manager)
    XTabLayout xtbRedPackageManager;
    @BindView(R.id.vp_red_package_manager)
    NoScrollViewPager vpRedPackageManager;

    /**
     * Kept equal to the panel's visibility by every caller of setExplainVisible, since click flips
     * the panel based on this value.
     */
    private boolean explainVisible = false;
    /**
     * Title order fixes the fragments: index 0 gets the send fragment and every later index gets
     * the records fragment.
     */
    private final List<String> tabTitles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return 2131493001;
    }

    @Override
    public void initToolBar() {
        initStatusBar();
        this.setTitleBarWithIconRes("直播红包管理", 2131624226);
    }

    @Override
    public void initView() {
        this.initTabTitles();
        this.initTabs();

        this.liveRedPackageExplainView.setOnKnowInterface(this);

        // Defaults to false, so the panel shows on first entry and on every entry until onKnow
        // stores true.
        if (!PreferenceUtil.getInstance().getBooleanOrDefault("live_red_package_explain_sp", false)) {
            //玩法说明尚未确认过时展示
            this.explainVisible = true;
            setExplainVisible(true);
        } else {
            this.explainVisible = false;
        }
    }

    private void initTabTitles() {
        if (this.tabTitles != null) {
            this.tabTitles.clear();
            this.tabTitles.add("发送红包");
            this.tabTitles.add("红包记录");
        }
    }

    private void initTabs() {
        // Any exception during tab setup is only logged, which leaves the screen without working
        // tabs instead of crashing it.
        try {
            if (this.xtbRedPackageManager == null) {
                return;
            }
            // Clearing first keeps a repeated call from adding a second set of tabs.
            this.xtbRedPackageManager.removeAllTabs();
            List<Fragment> fragmentList = new ArrayList<>();
            for (int i = 0; i < this.tabTitles.size(); i++) {
                XTabLayout.Tab tab = this.xtbRedPackageManager.newTab();
                tab.setText(this.tabTitles.get(i));
                this.xtbRedPackageManager.addTab(tab);
                // With the two titles set above, i=0 adds the send fragment and i=1 adds the
                // records fragment, in the same order the pager pages will have.
                if (i == 0) {
                    fragmentList.add(LiveRedPackageSendFragment.newInstance());
                } else {
                    fragmentList.add(LiveRedPackageRecordFragment.newInstance());
                }
            }
            OrderTabAdapter adapter = new OrderTabAdapter(getSupportFragmentManager(), fragmentList, this.tabTitles);
            this.vpRedPackageManager.setNoScroll(false);
            this.vpRedPackageManager.setAdapter(adapter);
            this.xtbRedPackageManager.setupWithViewPager(this.vpRedPackageManager);
            this.xtbRedPackageManager.setTabMode(1);
        } catch (Exception e) {
            LogConfig.logInfo("LiveRedPackageManager异常拉。。。");
        }

    }

    @OnClick(R.id.iv_red_package_explain)
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.iv_red_package_explain) {
            // The panel is set from the old value negated and the field flipped afterwards, so
            // both end up in agreement.
            setExplainVisible(!this.explainVisible);
            //反转
            this.explainVisible = !this.explainVisible;
        }
    }

    private void setExplainVisible(boolean visible) {
        if (this.liveRedPackageExplainView != null) {
            if (visible) {
                this.liveRedPackageExplainView.setVisibility(View.VISIBLE);
            } else {
                this.liveRedPackageExplainView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public String getPageTitle() {
        return "主播端_直播红包管理";
    }

    @Override
    public void onKnow() {
        // Persisting true makes initView skip the panel on later visits; hiding it and clearing
        // the field keeps the next icon click working as an open.
        PreferenceUtil.getInstance().putBoolean("live_red_package_explain_sp", Boolean.TRUE);
        setExplainVisible(false);
        this.explainVisible = false;
    }
}
