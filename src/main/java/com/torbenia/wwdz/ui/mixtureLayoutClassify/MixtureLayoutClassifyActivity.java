package com.torbenia.wwdz.ui.mixtureLayoutClassify;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torbenia.lib.router.business.RouteConstants;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.base.BaseWebViewFragment;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.goods.model.SearchClassifyShareMode;
import com.torbenia.wwdz.ui.im.activity.ChatManagerActivity;
import com.torbenia.wwdz.ui.share.weex.FlutterShareHelper;
import com.torbenia.wwdz.ui.vipSelected.VIPSelectedSearchView;
import com.torbenia.wwdz.util.ClickFilter;
import com.torbenia.wwdz.util.MessageUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.base.TextView_;
import com.torbenia.wwdz.view.floatview.util.FloatViewUtil;
import com.torbenia.wwdz.view.floatview.view.UserAnchorFloatView;
import com.torbenia.wwdz.view.refreshLayout.WwdzRefreshLayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品混排分类结果页: the category page with the mixed layout. The action bar holds one tab per
 * group of search tabs; a group with more than one tab opens MixtureLayoutClassifyPopupWindow
 * when its tab is tapped again. Each page is a MixtureLayoutClassifyFragment (or a web page for
 * tab type "4" with an embedUrl). The child fragments reach back for floatWindowView,
 * ivVIPSelectedTop and setAppBarLayoutExpanded.
 * Views are bound by MixtureLayoutClassifyActivity_ViewBinder2.
 */
@Route(path = RouteConstants.CATEGORY_MIXTURE_RESULT)
public class MixtureLayoutClassifyActivity extends BaseActivity {
    View viewStatus;
    ImageView ivBack;
    ImageView ivShare;
    ImageView ivBgSelectTop;
    View viewSpace;
    View viewCoverTopBg;
    VIPSelectedSearchView searchView;
    ConstraintLayout clClassifySearch;
    MixtureLayoutClassifyActionBar actionBar;
    WwdzRefreshLayout wwdzRefreshLayout;
    ViewPager2 viewPager;
    MixtureLayoutClassifyPopupWindow popupWindow;
    AppBarLayout appBarLayout;
    UserAnchorFloatView floatWindowView;
    ImageView ivVIPSelectedTop;
    TextView_ tvSearchTitle;
    ConstraintLayout topContainerMessage;
    TextView tvBottomMessageUnread;
    ImageView ivBottomMessageUnread;

    private String cid;
    private String categoryName;
    private String shareImg = "";
    private String shareLinkType;
    private MixtureLayoutClassifyActionBarModel actionBarModel;
    private MixtureLayoutClassifyVPAdapter pagerAdapter;
    private List<List<Fragment>> tabFragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mixture_layout_classify;
    }

    @Override
    public String getPageTitle() {
        return "商品混排分类结果页";
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initView() {
        // Missing route params default to "", never null.
        cid = mParams.getOrDefault("cid", "");
        categoryName = mParams.getOrDefault("cName", "");
        shareImg = mParams.getOrDefault("shareImg", "");
        shareLinkType = mParams.getOrDefault("shareLinkType", "");

        adjustForStatusBar(viewStatus);
        actionBar.setCategoryId(cid);
        if (ValueUtils.isNotEmptyText(categoryName)) {
            actionBar.setCategoryName(categoryName);
            tvSearchTitle.setText(categoryName);
            searchView.setFlipperText(Arrays.asList(categoryName));
            searchView.setTintColor(Color.parseColor("#989CA8"));
        }
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickFilter.isQuickClick()) {
                    return;
                }
                WWDZRouterJump.toSearch(MixtureLayoutClassifyActivity.this, "22", categoryName);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        topContainerMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatManagerActivity.goChatManager();
            }
        });
        // Closing the sub-tab popup turns the current tab's arrow back.
        popupWindow.setOnDismissListener(() -> actionBar.setTabArrowVisible(viewPager.getCurrentItem(), false));
        wwdzRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshCurrentPage();
            }
        });
        loadActionBarModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUnreadCount();
    }

    /**
     * Above 99 only the dot shows, 1 to 99 the number, otherwise neither (as on the home header).
     */
    private void updateUnreadCount() {
        int unreadCount = MessageUtil.getBadgeCount();
        if (unreadCount > 99) {
            ViewUtils.setVisible(ivBottomMessageUnread, true);
            ViewUtils.setVisible(tvBottomMessageUnread, false);
        } else if (unreadCount > 0) {
            tvBottomMessageUnread.setText(String.valueOf(unreadCount));
            ViewUtils.setVisible(ivBottomMessageUnread, false);
            ViewUtils.setVisible(tvBottomMessageUnread, true);
        } else {
            ViewUtils.setVisible(ivBottomMessageUnread, false);
            ViewUtils.setVisible(tvBottomMessageUnread, false);
        }
    }

    private void loadActionBarModel() {
        Map<String, Object> map = new HashMap<>();
        map.put("facadeCategoryId", cid);
        map.put("facadeCategoryType", 1);
        WwdzNet.getInstance().createService(MixtureLayoutClassifyService.class)
                .queryfrontCategoryByFrontCidV2(map, null)
                .subscribe(new WwdzObserver<WwdzNetResponse<MixtureLayoutClassifyActionBarModel>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<MixtureLayoutClassifyActionBarModel> response) {
                        actionBarModel = response.getData();
                        setupTabs(actionBarModel);
                    }

                    // On failure the tabs already shown stay unchanged.
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<MixtureLayoutClassifyActionBarModel> response) {
                    }
                });
    }

    private void setupTabs(MixtureLayoutClassifyActionBarModel model) {
        if (ValueUtils.isEmptyObject(model) || ValueUtils.isEmptyCollection(model.getFacadeCategorySearchTabVOS())) {
            return;
        }
        MixtureLayoutClassifyActionBarModel.BlackGroundVOVOBean bg = model.getBlackGroundVO();
        if (bg != null && ValueUtils.isNotEmptyText(bg.getBgImg())) {
            ImageLoader.load(ImageLoader.RequestBuilder.fromContextUrl(this, bg.getBgImg()).build(), ivBgSelectTop);
        }
        pagerAdapter = new MixtureLayoutClassifyVPAdapter(getSupportFragmentManager(), getLifecycle());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setUserInputEnabled(false);
        actionBar.setOnTabReClickListener(position -> showSubTabPopup(model, position));
        actionBar.setOnTabSelectListener(position -> viewPager.setCurrentItem(position, false));
        actionBar.setTabs(model.getFacadeCategorySearchTabVOS(), bg);
        // Keeps the tab indicator in step with the pager.
        actionBar.wTablayout.setupWithViewPager2(viewPager);

        String pageCategoryId = model.getFacadeCategoryId() == null ? cid : String.valueOf(model.getFacadeCategoryId());
        tabFragments = new ArrayList<>();
        for (List<MixtureLayoutClassifyActionBarModel.SearchTab> group : model.getFacadeCategorySearchTabVOS()) {
            List<Fragment> fragments = new ArrayList<>();
            if (group != null) {
                for (MixtureLayoutClassifyActionBarModel.SearchTab tab : group) {
                    if (tab == null) {
                        continue;
                    }
                    if ("4".equals(tab.getTabType()) && ValueUtils.isNotEmptyText(tab.getEmbedUrl())) {
                        fragments.add(BaseWebViewFragment.newInstance(tab.getEmbedUrl()));
                    } else {
                        // Tabs without sub-categories take the page's category id.
                        if (ValueUtils.isEmptyCollection(tab.getSubCategories()) && model.getFacadeCategoryId() != null) {
                            tab.setFacadeCategoryId2(model.getFacadeCategoryId());
                        }
                        tab.setSecondCategoryId(pageCategoryId);
                        fragments.add(MixtureLayoutClassifyFragment.newInstance(false, true, pageCategoryId, tab, model));
                    }
                }
            }
            // Empty groups add no tab in the action bar either.
            if (!fragments.isEmpty()) {
                tabFragments.add(fragments);
            }
        }
        pagerAdapter.setFragmentGroups(tabFragments);
        pagerAdapter.notifyDataSetChanged();
        if (model.getInitPosition() >= 0 && model.getInitPosition() < tabFragments.size()) {
            viewPager.setCurrentItem(model.getInitPosition(), false);
        }
    }

    private void showSubTabPopup(MixtureLayoutClassifyActionBarModel model, int position) {
        List<MixtureLayoutClassifyActionBarModel.SearchTab> group = model.getFacadeCategorySearchTabVOS().get(position);
        // A group with a single tab has nothing to choose.
        if (group == null || group.size() <= 1) {
            return;
        }
        popupWindow.setData(group);
        popupWindow.setVisibility(View.VISIBLE);
        popupWindow.setOnSelectedListener(index -> {
            pagerAdapter.setSelectedIndex(position, index);
            actionBar.setTabText(position, group.get(index).getTabName());
            pagerAdapter.notifyDataSetChanged();
        });
        popupWindow.showAt(actionBar);
    }

    /**
     * Web pages have nothing to reload, so the header is closed after 500 ms. Classify pages end
     * the refresh themselves (event 30010).
     */
    private void refreshCurrentPage() {
        int currentItem = viewPager.getCurrentItem();
        Fragment fragment = null;
        if (pagerAdapter != null && tabFragments != null && currentItem < tabFragments.size()) {
            fragment = pagerAdapter.getFragment(currentItem);
        }
        if (fragment instanceof MixtureLayoutClassifyFragment) {
            ((MixtureLayoutClassifyFragment) fragment).refreshSubFragment(false);
        } else {
            wwdzRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    wwdzRefreshLayout.finishRefresh();
                }
            }, 500);
        }
    }

    private void share() {
        if (FlutterShareHelper.launchShare(getSupportFragmentManager(), 5, 1)) {
            return;
        }
        if (actionBarModel == null) {
            return;
        }
        String name = TextUtils.isEmpty(actionBarModel.getTitle()) ? categoryName : actionBarModel.getTitle();
        SearchClassifyShareMode shareMode = new SearchClassifyShareMode(1, cid, name);
        shareMode.compatOldParams(cid, name, "", "");
        shareMode.setShareLinkType(shareLinkType);
        showShareDialog(1003, shareMode, shareImg);
    }

    public void setAppBarLayoutExpanded(boolean expanded) {
        appBarLayout.setExpanded(expanded, true);
    }

    @Override
    protected void receiveEvent(EventMessage message) {
        switch (message.getCode()) {
            case 8045:
                FloatViewUtil.applyFloatChange(message, floatWindowView, 9);
                break;
            case 8044:
                FloatViewUtil.hideFloatView(floatWindowView);
                break;
            case 30010:
                wwdzRefreshLayout.finishRefresh();
                break;
        }
    }
}
