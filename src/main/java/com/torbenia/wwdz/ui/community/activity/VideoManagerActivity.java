/*
 * Hosts a three-tab video management screen whose tab titles show counts fetched from the server
 * and whose pages are VideoListFragment lists. initView picks the starting tab from the launch
 * extras, then starts two independent requests: the tab-count request builds the tabs, fragments
 * and pager adapter once it returns or fails, and the encourage request shows or hides a link
 * entry. Event-bus messages later do one of four things: refresh only the title counts, rebuild
 * everything with a new starting tab, toggle the publish button, or queue a tab whose list
 * onResume selects and refreshes. tabType, the three counts, fragments and pendingRefreshIndex are
 * shared between these callbacks.
 */
package com.torbenia.wwdz.ui.community.activity;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.torbenia.lib.router.business.BusinessRouter;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.auction.adapter.BaseFragmentPagerAdapter;
import com.torbenia.wwdz.ui.community.dialog.ImageTextOrVideoDialog;
import com.torbenia.wwdz.ui.community.fragment.VideoListFragment;
import com.torbenia.wwdz.ui.community.model.CommunityEncourageModel;
import com.torbenia.wwdz.ui.community.model.TabNumModel;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.view.NoScrollViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class VideoManagerActivity extends BaseActivity {

    /**
     * Static slot used by the Robust patching library to redirect methods; the shown code of this
     * class never reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.video_xl)
    XTabLayout videoXl;
    @BindView(R.id.video_vp)
    NoScrollViewPager videoVp;
    private BaseFragmentPagerAdapter pagerAdapter;
    private String tabType = "0";          // 当前选择的 tab 类型：0-已上架，1-待审核，2-草稿箱

    // 从数据模型获取数据
    private int waitingCount;    // 待审核
    private int onlineCount;     // 已上架
    private int draftCount;      // 草稿箱

    @BindView(R.id.tv_encourage)
    TextView tvEncourage;
    @BindView(R.id.publish_iv)
    ImageView publishIv;

    /**
     * Rebuilt on each setupTabs call, alongside fragments; index i of fragments is the page under
     * tab i, which bindTabClicks and onResume rely on.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * -1 means nothing is queued; event 6107 sets it, and onResume resets it after refreshing that
     * tab.
     */
    private int pendingRefreshIndex = -1; // 待刷新的tab索引

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_manager;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void initView() {
        //获取Intent传递的数据
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The "type" extra is read first, and a recognised "tabType" name overrides it, e.g.
            // "drafts" gives "2"; an unknown or missing name leaves the "type" value.
            tabType = bundle.getString("type");

            String tabName = bundle.getString("tabType"); // tabName可能是 checking(待审核)、onShelves(已上架)、drafts(草稿箱)
            if (TextUtils.equals(tabName, "checking")) {
                tabType = "1";
            } else if (TextUtils.equals(tabName, "onShelves")) {
                tabType = "0";
            } else if (TextUtils.equals(tabName, "drafts")) {
                tabType = "2";
            }
        }

        // Covers both a missing "type" key (null) and an empty string, falling back to the first
        // tab.
        if (TextUtils.isEmpty(tabType)) {
            tabType = "0";
        }

        // The tabs are not built here; setupTabs runs only from the count request's callbacks.
        loadTabNum();
        loadEncourage();
    }


    /**
     * 加载鼓励入口，有链接时显示并设置点击跳转
     */
    private void loadEncourage() {
        HttpClient.getInstance().get(ApiUrls.ENCOURAGE_ALERT_URL, new ResponseCallback<ResponseData<CommunityEncourageModel>>() {
            @Override
            public void onSuccess(Response<ResponseData<CommunityEncourageModel>> response) {
                try {
                    ResponseData<CommunityEncourageModel> data = response.body();

                    // The entry is shown only with code 1001, a model, an alert object and a
                    // non-empty link; every other outcome falls through to the hide below.
                    if (data.getCode() == 1001) {
                        CommunityEncourageModel encourageModel = data.getData();

                        if (encourageModel != null) {
                            CommunityEncourageModel.VideoListAlertVOBean temp = encourageModel.getVideoListAlertVO();

                            if (temp != null && !TextUtils.isEmpty(temp.getLinkURL())) {
                                String url = temp.getLinkURL();

                                tvEncourage.setVisibility(View.VISIBLE);
                                tvEncourage.setOnClickListener(v -> openLink(url, v));
                                // Returning skips the hide below, so the entry stays visible.
                                return;
                            }

                        }

                    }

                    tvEncourage.setVisibility(View.GONE);

                } catch (Exception e) {
                    // Any exception while reading the response, such as a null body, also hides
                    // the entry.
                    e.printStackTrace();
                    tvEncourage.setVisibility(View.GONE);
                }
            }

            private void openLink(String url, View v) {
                // The view argument is not used; the link opens through the router with this
                // activity as context.
                BusinessRouter.openUrl(VideoManagerActivity.this, url, true);
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Re-runs the whole setup, so both requests are sent again and the tabs are rebuilt when
        // the counts return.
        initView();
        super.onNewIntent(intent);
    }

    @Override
    public void initToolBar() {
        // 不设置工具栏
    }

    /**
     * 初始化 Tab 标题
     */
    private void setupTabs() {
        // Clearing first keeps repeated calls, from event 7000 or onNewIntent, from stacking up
        // titles.
        tabTitles.clear();

        // 已上架
        if (onlineCount > 0) {
            // Zero and negative counts both show "(0)", e.g. onlineCount 5 gives "已上架(5)" and -1
            // gives "已上架(0)".
            tabTitles.add("已上架(" + onlineCount + ")");
        } else {
            tabTitles.add("已上架(0)");
        }

        // 待审核
        if (waitingCount > 0) {
            tabTitles.add("待审核(" + waitingCount + ")");
        } else {
            tabTitles.add("待审核(0)");
        }

        // 草稿箱
        if (draftCount > 0) {
            tabTitles.add("草稿箱(" + draftCount + ")");
        } else {
            tabTitles.add("草稿箱(0)");
        }

        // 添加Tab：已上架、待审核、草稿箱
        videoXl.removeAllTabs(); // 清除现有Tab
        videoXl.addTab(videoXl.newTab().setText(tabTitles.get(0))); // 已上架
        videoXl.addTab(videoXl.newTab().setText(tabTitles.get(1))); // 待审核
        videoXl.addTab(videoXl.newTab().setText(tabTitles.get(2))); // 草稿箱

        // 创建 Fragment 列表
        fragments.clear();
        // The page order is fixed: tab 0 gets newInstance(1), tab 1 gets newInstance(0) and tab 2
        // gets newInstance(2), so the argument does not equal the tab index.
        fragments.add(VideoListFragment.newInstance(1));
        fragments.add(VideoListFragment.newInstance(0));
        fragments.add(VideoListFragment.newInstance(2));

        // 设置适配器
        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        // Each call creates a new adapter over the freshly created fragments.
        videoVp.setAdapter(pagerAdapter);

        // 关联 TabLayout 和 ViewPager
        videoXl.setupWithViewPager(videoVp);

        // 设置当前选中的 tab - 根据tabType调整索引
        int currentIndex = ValueUtils.toInt(tabType);
        // tabType is used directly as the page index, e.g. "1" selects the second page (待审核).
        // bindTabClicks then runs last, so it binds the tabs present after setupWithViewPager.
        videoVp.setCurrentItem(currentIndex);

        // 为每个tab绑定点击事件
        bindTabClicks();
    }

    /**
     * 加载 Tab 数量
     */
    private void loadTabNum() {
        HttpClient.getInstance().get(ApiUrls.TAB_NUM_URL, new ResponseCallback<ResponseData<TabNumModel>>() {
            @Override
            public void onSuccess(Response<ResponseData<TabNumModel>> response) {
                // Assumes the body and its data are non-null. The counts stay in fields so that
                // updateTabTitles can reuse them later.
                waitingCount = response.body().getData().getWaiting();
                onlineCount = response.body().getData().getOnLine();
                draftCount = response.body().getData().getDraft();

                setupTabs();
            }

            // On failure the tabs are still built from the counts already held, which are 0 on a
            // first load because int fields start at 0.
            @Override
            public void onError(Response response) {
                super.onError(response);

                // 请求失败时仍然初始化 Tab
                setupTabs();
            }
        });
    }

    @OnClick({R.id.back_iv, R.id.publish_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.publish_iv: // 点击悬浮加号，弹出publish弹窗
                showPublishDialog();
                break;
        }
    }

    /**
     * 展示发表图文或视频弹窗
     */
    private void showPublishDialog() {
        // Skipped while finishing, so no transaction is started on a closing activity.
        if (!isFinishing()) {
            ImageTextOrVideoDialog dialog = ImageTextOrVideoDialog.newInstance(222);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.add(dialog, "ImageTextOrVideoDialog");
            // commitAllowingStateLoss avoids the exception commit throws once state is saved. The
            // commit runs later, so the listener set just below is in place before the dialog
            // shows.
            ft.commitAllowingStateLoss();
            dialog.setListener(new ImageTextOrVideoDialog.OnTypeSelectListener() {
                @Override
                public void onImageTextSelected() {
                    Bundle bundle = new Bundle();
                    // Both choices pass key_from_page 2 to the publish page they open.
                    bundle.putInt("key_from_page", 2);
                    BusinessRouter.openImageTextPublish(VideoManagerActivity.this, bundle);
                }

                @Override
                public void onVideoSelected() {
                    Bundle bundle = new Bundle();
                    bundle.putInt("key_from_page", 2);
                    BusinessRouter.openVideoPublish(VideoManagerActivity.this, bundle);
                }
            });
        }
    }

    @Override
    public void receiveEvent(EventMessage event) {
        switch (event.getCode()) {
            // 6106 updates only the title counts and keeps the current pages.
            case 6106:
                refreshTabNum();
                break;
            case 6107:
                // The event data must be an Integer tab index, and it is acted on at the next
                // onResume.
                pendingRefreshIndex = (Integer) event.getData();
                break;
            // 7000 carries a String tab type; the tabs and pages are rebuilt after a fresh count
            // request, with that tab selected.
            case 7000:
                // 修改 tabType 的值
                tabType = (String) event.getData();
                loadTabNum();
                break;
            // 7001 and 7002 show and hide the floating publish button.
            case 7001:
                publishIv.setVisibility(View.VISIBLE);
                break;
            case 7002:
                publishIv.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs 100 ms after resume, selecting the queued tab, refreshing its list and then
        // clearing the index. With no pending index (-1), or before the fragments exist, a lookup
        // throws and the catch only logs it, so nothing changes.
        videoXl.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (videoXl != null) {
                        videoXl.getTabAt(pendingRefreshIndex).select();
                        VideoListFragment fragment = (VideoListFragment) fragments.get(pendingRefreshIndex);
                        fragment.onRefresh();
                        pendingRefreshIndex = -1;
                    }
                } catch (Exception e) {
                    LogUtil.error("" + e.getMessage());
                }
            }
        }, 100);
    }

    /**
     * 刷新 Tab 数量
     */
    private void refreshTabNum() {
        // Sends the same request as loadTabNum but only rewrites the titles, so the adapter,
        // fragments and selected page stay as they are.
        HttpClient.getInstance().get(ApiUrls.TAB_NUM_URL, new ResponseCallback<ResponseData<TabNumModel>>() {
            @Override
            public void onSuccess(Response<ResponseData<TabNumModel>> response) {
                waitingCount = response.body().getData().getWaiting();
                onlineCount = response.body().getData().getOnLine();
                draftCount = response.body().getData().getDraft();
                updateTabTitles();
            }

            @Override
            public void onError(Response response) {
                super.onError(response);

                // On failure the titles are rewritten from the counts already held.
                updateTabTitles();
            }
        });
    }

    /**
     * 更新 Tab 标题
     */
    private void updateTabTitles() {
        // Exactly three tabs exist only after setupTabs has run; before that the call does
        // nothing.
        if (videoXl.getTabCount() == 3) {
            XTabLayout.Tab alreadyTab = videoXl.getTabAt(0);
            XTabLayout.Tab waitingTab = videoXl.getTabAt(1);
            XTabLayout.Tab draftTab = videoXl.getTabAt(2);

            // 待审核
            String checkingTitle;
            if (waitingCount > 0) {
                checkingTitle = "待审核(" + waitingCount + ")";
            } else {
                checkingTitle = "待审核(0)";
            }

            // 已上架
            String onshelveTitle;
            if (onlineCount > 0) {
                onshelveTitle = "已上架(" + onlineCount + ")";
            } else {
                onshelveTitle = "已上架(0)";
            }

            // 草稿箱
            String draftTitle;
            if (draftCount > 0) {
                draftTitle = "草稿箱(" + draftCount + ")";
            } else {
                draftTitle = "草稿箱(0)";
            }

            alreadyTab.setText(onshelveTitle);
            waitingTab.setText(checkingTitle);
            draftTab.setText(draftTitle);
        }
    }

    /**
     * 为每个tab绑定点击事件
     */
    private void bindTabClicks() {
        // 为每个tab绑定点击事件，点击时刷新对应列表
        for (int i = 0; i < videoXl.getTabCount(); i++) {
            final int index = i;
            XTabLayout.Tab tab = videoXl.getTabAt(i);
            // A null tab ends the loop, so later tabs get no listener; the same holds for a null
            // view below.
            if (tab == null) {
                return;
            }
            // The tab's view is read from its private mView field by reflection. If the field is
            // missing, getDeclaredField throws, the stack trace is printed and the loop moves on
            // to the next tab.
            final Class<? extends XTabLayout.Tab> tabClass = tab.getClass();
            try {
                Field field = tabClass.getDeclaredField("mView");
                field.setAccessible(true);
                final View tabView = (View) field.get(tab);
                if (tabView == null) {
                    return;
                }
                tabView.setTag(index);
                tabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int tabIndex = (int) tabView.getTag();

                        // The captured index, not the tag, picks the fragment, so clicking a tab
                        // refreshes the page at the same position.
                        VideoListFragment fragment = (VideoListFragment) fragments.get(index);
                        fragment.onRefresh();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
