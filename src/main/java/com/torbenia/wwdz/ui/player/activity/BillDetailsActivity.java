/*
 * Shows a bill-details screen at route /app/player/bill_details, with a tab layout linked to a
 * pager that holds one BillListFragment per tab. initView first fills the parallel tabTitles and
 * tabTypes lists, then setupTabs builds the tabs and fragments from them, so those two calls must
 * stay in that order. Each method begins by asking PatchProxy whether an installed hot patch
 * handles the call, and returns at once if it does.
 */
package com.torbenia.wwdz.ui.player.activity;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.androidkun.xtablayout.XTabLayout;
import com.lib_utils.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.player.adapter.BillListTabAdapter;
import com.torbenia.wwdz.ui.player.fragment.BillListFragment;
import com.torbenia.wwdz.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单明细
 */
@Route(path = "/app/player/bill_details")
public class BillDetailsActivity extends BaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.xtb_bill_detail)
    XTabLayout xtbBillDetail;
    @BindView(R.id.vp_bill_detail)
    NoScrollViewPager vpBillDetail;

    /**
     * Parallel to tabTypes: entry i is the title of the tab whose fragment gets tabTypes.get(i),
     * so both lists must have the same length.
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<Integer> tabTypes = new ArrayList<>();

    public static void goBillDetails() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10106, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ARouter.getInstance().build("/app/player/bill_details").navigation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    public void initToolBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10107, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setWhiteTitleBar(getString(R.string.player_bill_detail));
    }

    /**
     * 初始化
     */
    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10108, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The data must be filled before setupTabs reads it; if the order were reversed, the loop
        // would see empty lists and build no tabs.
        initTabData();
        setupTabs();
    }

    /**
     * 设置viewpager
     */
    private void setupTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10109, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // If the tab layout is not bound there is nothing to attach, so setup is skipped.
            if (null == xtbBillDetail) {
                return;
            }
            // Clearing first keeps a repeated call from stacking a second set of tabs.
            xtbBillDetail.removeAllTabs();
            List<Fragment> fragmentList = new ArrayList<>();
            // With the two entries, i = 0 adds tab 收入 with BillListFragment.newInstance(1), and i
            // = 1 adds tab 支出 with newInstance(2).
            for (int i = 0; i < tabTitles.size(); i++) {
                xtbBillDetail.addTab(xtbBillDetail.newTab().setText(tabTitles.get(i)));
                fragmentList.add(BillListFragment.newInstance(tabTypes.get(i)));
            }
            // The adapter receives the same fragment and title lists, so page i lines up with tab
            // i.
            BillListTabAdapter billListTabAdapter = new BillListTabAdapter(getSupportFragmentManager(), fragmentList, tabTitles);
            vpBillDetail.setAdapter(billListTabAdapter);
            xtbBillDetail.setupWithViewPager(vpBillDetail);
            xtbBillDetail.setTabMode(1);
        } catch (Exception e) {
            // Any exception here, such as a length mismatch between the two lists, is logged
            // without its message and swallowed, which leaves whatever tabs were already added.
            LogUtil.error("BillDetailsActivity异常拉。。。");
        }
    }

    private void initTabData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10110, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both lists are cleared before refilling, so calling this again still yields exactly two
        // entries in each.
        if (null != tabTitles) {
            tabTitles.clear();
            tabTitles.add("收入");
            tabTitles.add("支出");
        }
        if (null != tabTypes) {
            tabTypes.clear();
            tabTypes.add(1);
            tabTypes.add(2);
        }
    }
}
