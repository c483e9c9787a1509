/*
 * Shows a bottom panel with two tabs, a property page and a record page for one room, paged by a
 * view pager. onActivityCreated reads the room id, fills the tab titles and then builds the
 * fragments, tabs and adapter. The rule icon opens a bottom rule dialog using text taken from the
 * property fragment. Titles and fragments are kept in two lists matched by index.
 */
package com.torbenia.wwdz.ui.live.cashbag.dialog;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.dialog.WwdzBaseBottomDialog;
import com.torbenia.wwdz.ui.live.cashbag.fragment.LuckyBagPropertyFragment;
import com.torbenia.wwdz.ui.live.cashbag.fragment.LuckyBagRecordFragment;
import com.torbenia.wwdz.ui.order.adapter.NewOrderTabAdapter;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class LuckyBagPanelDialog extends WwdzBaseBottomDialog implements View.OnClickListener {
    private static final String TAG = "LuckyBagPanelDialog";
    private static final String ROOM_ID_KEY = "roomId_key";
    @BindView(2131303755)
    XTabLayout xtbLiveLuckyBagPanel;
    @BindView(2131303679)
    NoScrollViewPager vpLiveLuckyBagPanel;
    @BindView(2131298348)
    ImageView ivLuckyBagPanelRule;
    NewOrderTabAdapter tabAdapter;
    /**
     * Tab titles; setListData fills this list, and the adapter's tab count comes from its size.
     */
    private final List<String> mStringList = new ArrayList<>();
    /**
     * Pages matched by index with mStringList; index 0 must be the property fragment for
     * ruleDialog to find the rule text.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private LuckyBagPropertyFragment luckyBagPropertyFragment;
    private LuckyBagRecordFragment luckyBagRecordFragment;
    private String roomId;

    public static LuckyBagPanelDialog newInstance(String roomId) {
        LuckyBagPanelDialog luckyBagPanelDialog = new LuckyBagPanelDialog();
        Bundle bundle = new Bundle();
        bundle.putString(ROOM_ID_KEY, roomId);
        luckyBagPanelDialog.setArguments(bundle);
        return luckyBagPanelDialog;
    }

    /**
     * Any exception during setup is caught and only logged, leaving the panel without tabs instead
     * of crashing. The method returns early if the tab layout is not bound.
     */
    private void initTabAttribute() {
        try {
            if (xtbLiveLuckyBagPanel == null) return;
            xtbLiveLuckyBagPanel.removeAllTabs();
            luckyBagPropertyFragment = (LuckyBagPropertyFragment) LuckyBagPropertyFragment.newInstance();
            luckyBagRecordFragment = (LuckyBagRecordFragment) LuckyBagRecordFragment.newInstance(roomId);

            fragments.add(luckyBagPropertyFragment);
            fragments.add(luckyBagRecordFragment);


            // One tab per title, so the number of tabs follows mStringList, not the fragment list.
            for (int i = 0; i < mStringList.size(); i++) {
                XTabLayout.Tab tab = xtbLiveLuckyBagPanel.newTab();
                tab.setText(mStringList.get(i));
                xtbLiveLuckyBagPanel.addTab(tab);
            }
            // The provider returns fragments that were already built rather than creating new
            // ones, so the adapter and ruleDialog refer to the same instances.
            tabAdapter = new NewOrderTabAdapter(getChildFragmentManager(), new NewOrderTabAdapter.TabProvider() {
                @Override
                public String getTitle(int position) {
                    return mStringList.get(position);
                }

                @Override
                public Fragment createFragment(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getTabCount() {
                    return mStringList.size();
                }
            });
            vpLiveLuckyBagPanel.setNoScroll(false);
            vpLiveLuckyBagPanel.setAdapter(tabAdapter);
            xtbLiveLuckyBagPanel.setupWithViewPager(vpLiveLuckyBagPanel);
            xtbLiveLuckyBagPanel.setTabMode(1);
            // The limit equals the page count (two), so both pages stay alive when the other tab
            // is selected.
            vpLiveLuckyBagPanel.setOffscreenPageLimit(fragments.size());
        }catch (Exception e){
            LogConfig.logInfo(TAG+"异常拉。。。");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_lucky_bag_panel_rule:
                ruleDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing before the fragments exist; otherwise it reads the rule from the first page and
     * shows it through the activity's platform fragment manager.
     */
    private void ruleDialog() {
        if (fragments == null || fragments.size() <= 0) return;
        Fragment fragment = fragments.get(0);
        if (fragment instanceof LuckyBagPropertyFragment) {
            LuckyBagBottomRuleDialog luckyBagBottomRuleDialog = LuckyBagBottomRuleDialog.newInstance(((LuckyBagPropertyFragment) fragment).getLuckyBagRule());
            FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
            fragmentTransaction.add(luckyBagBottomRuleDialog, "LuckyBagBottomRuleDialog");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
    /**
     * Must run before initTabAttribute, because the tab titles and the adapter's count come from
     * this list; clearing first keeps the two titles from being duplicated.
     */
    private void setListData() {
        if (mStringList == null) return;
        mStringList.clear();
        mStringList.add("现金福袋");
        mStringList.add("福袋记录");
    }
    @Override
    public void dismiss() {
        // Skips dismissal when no fragment manager is attached; dismissAllowingStateLoss avoids an
        // exception after state has been saved.
        if(getFragmentManager() != null){
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public int getLayoutId() {
        return 2131493434;
    }

    @Override
    protected int getDialogHeight() {
        // Same 4:3 sizing as the bottom rule dialog: the real screen width divided by 0.75.
        return (int) (ScreenUtils2.getRealScreenWidth(App.getInstance()) / 0.75f);
    }

    @Override
    public void initView() {
        ivLuckyBagPanelRule.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // roomId is read before initTabAttribute because the record fragment is created with it.
        roomId = getArguments().getString(ROOM_ID_KEY);
        setListData();
        initTabAttribute();
    }
}
