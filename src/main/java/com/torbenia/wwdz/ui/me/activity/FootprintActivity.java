/*
 * Shows a two-tab footprint screen (goods and live), each tab backed by its own fragment in a view
 * pager, with a title-bar button that toggles an edit mode shared by both fragments. initView
 * fills the tab names. It then either opens the live tab directly, when the launch params ask for
 * it, or asks the server which tab to open; only after that does setupTabs build the tabs and
 * fragments. The fragments report back through FootprintListener: dataChanged records whether each
 * list is empty, which decides whether the edit button toggles or shows a toast, and
 * deleteFinished flips edit mode. Each method except dataChanged and getLayoutId first calls
 * PatchProxy and skips its body when that call reports the method as supported.
 */
package com.torbenia.wwdz.ui.me.activity;

import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.me.fragment.FootprintGoodsFragment;
import com.torbenia.wwdz.ui.me.fragment.FootprintLiveFragment;
import com.torbenia.wwdz.ui.me.listener.FootprintListener;
import com.torbenia.wwdz.ui.player.adapter.IncomeTabAdapter;
import com.torbenia.wwdz.uikit.utils.ToastUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class FootprintActivity extends BaseActivity implements FootprintListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.x_tab_layout)
    XTabLayout xTabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tv_right_text)
    TextView tvRightTitle;
    private IncomeTabAdapter tabAdapter;
    private Fragment goodsFragment;
    private Fragment liveFragment;
    private List<String> tabNames = new ArrayList();
    ArrayList<Fragment> fragments = new ArrayList();
    /**
     * Index of the selected tab, matching the order in tabNames: 0 is the goods tab and 1 is the
     * live tab.
     */
    private int currentTab = 0;
    /**
     * True while both fragments are in edit mode; the title-bar text follows this flag.
     */
    private boolean editing = false;
    /**
     * Set by dataChanged; while the current tab's flag is true, the edit button only shows a
     * toast.
     */
    private boolean goodsEmpty = false;
    private boolean liveEmpty = false;

    @Override
    public void initToolBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8797, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setTitleBarWithSubtitle("足迹", "编辑");
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8798, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initTabNames();
        // Launch params naming the live tab skip the server request and open tab 1 at once; null
        // params or any other value fall through to loadFootprintState.
        if (this.mParams == null || !"直播".equals(this.mParams.get("tabName"))) {
            loadFootprintState();
            return;
        }
        this.currentTab = 1;
        setupTabs();
    }

    private void setupTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8799, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing first keeps the fragment list in step with tabNames, one fragment per name in
        // the same order.
        if (this.fragments != null) {
            this.fragments.clear();
        }
        for (int i = 0; i < this.tabNames.size(); i++) {
            this.xTabLayout.addTab(this.xTabLayout.newTab().setText(this.tabNames.get(i)));
            // Only the goods label gets a goods fragment; any other name gets a live fragment, and
            // both report to this activity.
            if ("商品".equals(this.tabNames.get(i))) {
                this.goodsFragment = FootprintGoodsFragment.newInstance();
                this.fragments.add(this.goodsFragment);
                ((FootprintGoodsFragment) this.goodsFragment).setDataListener(this);
            } else {
                this.liveFragment = FootprintLiveFragment.newInstance();
                this.fragments.add(this.liveFragment);
                ((FootprintLiveFragment) this.liveFragment).setFootprintListener(this);
            }
        }
        this.xTabLayout.setTabMode(1);
        this.tabAdapter = new IncomeTabAdapter(getSupportFragmentManager(), this.fragments, this.tabNames);
        this.viewPager.setAdapter(this.tabAdapter);
        this.xTabLayout.setupWithViewPager(this.viewPager);
        // currentTab must already be chosen here, which is why setupTabs runs only after the
        // launch params or the server reply have set it.
        this.xTabLayout.getTabAt(this.currentTab).select();
        this.xTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTabSelected(XTabLayout.Tab tabVar) {
                if (PatchProxy.proxy(new Object[]{tabVar}, this, changeQuickRedirect, false, 8805, new Class[]{XTabLayout.Tab.class}, Void.TYPE).isSupported) {
                    return;
                }
                FootprintActivity.this.currentTab = tabVar.getPosition();
                FootprintActivity.this.viewPager.setCurrentItem(tabVar.getPosition());
                // Switching tabs while editing flips edit mode back off for both fragments, so the
                // new tab opens in normal mode.
                if (FootprintActivity.this.editing) {
                    FootprintActivity.this.toggleEditMode();
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tabVar) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tabVar) {
            }
        });
    }

    @OnClick({R.id.tv_right_text})
    public void click(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8800, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view.getId() == R.id.tv_right_text) {
            // Example: on tab 0 with goodsEmpty true, the toast appears and edit mode stays off;
            // on tab 1, only liveEmpty is checked.
            if (this.currentTab == 0 && this.goodsEmpty) {
                ToastUtil.show("足迹为空，赶紧去逛逛吧！");
            } else if (this.currentTab == 1 && this.liveEmpty) {
                ToastUtil.show("足迹为空，赶紧去逛逛吧！");
            } else {
                toggleEditMode();
            }
        }
    }

    private void toggleEditMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8801, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both fragments get the same flag, not just the visible one, so they never disagree; for
        // example, editing true puts both into edit mode and sets the button to the done label.
        this.editing = !this.editing;
        if (this.goodsFragment != null && (this.goodsFragment instanceof FootprintGoodsFragment)) {
            ((FootprintGoodsFragment) this.goodsFragment).setEditMode(this.editing);
        }
        if (this.liveFragment != null && (this.liveFragment instanceof FootprintLiveFragment)) {
            ((FootprintLiveFragment) this.liveFragment).setEditMode(this.editing);
        }
        if (this.editing) {
            this.tvRightTitle.setText("完成");
        } else {
            this.tvRightTitle.setText("编辑");
        }
    }

    private void initTabNames() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8802, new Class[0], Void.TYPE).isSupported || this.tabNames == null) {
            return;
        }
        this.tabNames.clear();
        // Order matters: index 0 is goods and index 1 is live, which currentTab, dataChanged and
        // the server mapping all assume.
        this.tabNames.add("商品");
        this.tabNames.add("直播");
    }

    private void loadFootprintState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8803, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The server answers which tab to open first; 3 also hides the edit button
        HttpClient.getInstance().request(ApiUrls.FOOTPRINT_DEFAULT_TAB, new ResponseCallback<ResponseData<Integer>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Response<ResponseData<Integer>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 8806, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Any code other than 1001, or a null payload, falls back to the goods tab.
                if (response.body().getCode() != 1001 || response.body().getData() == null) {
                    FootprintActivity.this.currentTab = 0;
                } else {
                    int intValue = response.body().getData().intValue();
                    if (intValue == 1) {
                        FootprintActivity.this.currentTab = 0;
                    } else if (intValue == 2) {
                        FootprintActivity.this.currentTab = 1;
                    } else if (intValue == 3) {
                        FootprintActivity.this.currentTab = 0;
                        ViewUtils.setVisible(FootprintActivity.this.tvRightTitle, false);
                    }
                }
                FootprintActivity.this.setupTabs();
            }

            @Override
            public void onError(Response<ResponseData<Integer>> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 8807, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onError(response);
                // On failure the goods tab opens, so the screen is still built.
                FootprintActivity.this.currentTab = 0;
                FootprintActivity.this.setupTabs();
            }
        });
    }

    @Override
    public void deleteFinished(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 8804, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The index is ignored; edit mode is flipped, which ends editing when a delete finishes
        // while editing is on.
        toggleEditMode();
    }

    @Override
    public void dataChanged(int index, boolean isEmpty) {
        // Index 0 is the goods list; any other index, not only 1, updates the live flag.
        if (index == 0) {
            this.goodsEmpty = isEmpty;
        } else {
            this.liveEmpty = isEmpty;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_footprint;
    }
}
