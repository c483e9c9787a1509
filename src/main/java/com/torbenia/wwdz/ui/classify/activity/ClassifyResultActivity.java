/*
 * Shows results for one category as a row of tabs over a pager, together with a share view, a side
 * filter drawer and a floating view. Launch extras supply the category id and name, a share image,
 * the starting tab and an optional JSON tab list. initView reads these, builds the tabs, and
 * starts two requests: one for a share image when none was passed, and one for the share-action
 * view. share() reads sharePicPath and keyWord at tap time, so either may still hold an earlier
 * value. The drawer is locked against gestures; it is opened in code by openFilter and closed by
 * closeFilter or Back.
 */
package com.torbenia.wwdz.ui.classify.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.base.BaseWebViewFragment;
import com.torbenia.wwdz.ui.classify.fragment.ClassifyResultFragment;
import com.torbenia.wwdz.ui.classify.model.ClassifyTabModel;
import com.torbenia.wwdz.ui.classify.service.ForSearchService;
import com.torbenia.wwdz.ui.community.model.ShareActionModel;
import com.torbenia.wwdz.ui.community.service.CommunityService;
import com.torbenia.wwdz.ui.community.service.ShareActionRequest;
import com.torbenia.wwdz.ui.community.view.ShareAndResView;
import com.torbenia.wwdz.ui.config.ConfigBean;
import com.torbenia.wwdz.ui.config.ConfigUtil;
import com.torbenia.wwdz.ui.goods.model.SearchClassifyShareMode;
import com.torbenia.wwdz.ui.order.adapter.NewOrderTabAdapter;
import com.torbenia.wwdz.ui.search.activity.SearchFilterListener;
import com.torbenia.wwdz.ui.share.weex.FlutterShareHelper;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.LogConfig;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.view.NoScrollViewPager;
import com.torbenia.wwdz.view.filterview.SlideFilterLayout;
import com.torbenia.wwdz.view.floatview.util.FloatViewUtil;
import com.torbenia.wwdz.view.floatview.view.UserAnchorFloatView;
import com.torbenia.wwdz.view.tab.TabData;
import com.torbenia.wwdz.view.tab.WTablayout;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.message.EventMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

@Route(path = "/mall/categoryResult")
public class ClassifyResultActivity extends BaseActivity implements SearchFilterListener {
    @BindView(2131303669)
    NoScrollViewPager vpClassify;
    @BindView(2131303752)
    WTablayout xtbClassify;
    @BindView(2131297132)
    DrawerLayout drawerLayout;
    @BindView(2131303570)
    ShareAndResView viewShareRes;
    @BindView(2131297449)
    UserAnchorFloatView floatWindowView;

    /**
     * The starting page, taken from the position extra. setupTabs ignores it when it is not below
     * the tab count.
     */
    private int tabIndex = 0;
    private String categoryId;
    private String categoryName;
    /**
     * Public and mutable. It is set from the shareImg extra, then may be overwritten by the
     * loadSharePicPath response. share() uses whatever is here at tap time.
     */
    public String sharePicPath = "";
    private String facadeCategoryName;
    /**
     * Written only through updateKeyWord and null until then. It is passed as-is into the share
     * model's old parameters.
     */
    private String keyWord;
    /**
     * Parsed from tabDes or filled with two fallback tabs. The pager adapter reads this list on
     * every call, so it must not be replaced after setupTabs.
     */
    private List<ClassifyTabModel> tabModels;

    @Override
    public String getPageTitle() {
        // The title is "分类_" plus the name extra. A missing extra gives "分类_null" through string
        // concatenation.
        if (getIntent() != null) {
            return "分类_" + getIntent().getStringExtra("name");
        }
        return super.getPageTitle();
    }

    /**
     * Left empty because initView sets the title bar through setTitleBarWithIconRes.
     */
    @Override
    public void initToolBar() {
    }

    @Override
    public int getLayoutId() {
        return 2131492940;
    }

    @Override
    public void initView() {
        // position arrives as a string, since goClassifyResult stores it with String.valueOf, and
        // is parsed back to an int here.
        tabIndex = ValueUtils.parseIntSafe(getIntent().getStringExtra("position"));
        categoryId = getIntent().getStringExtra("cid");
        categoryName = getIntent().getStringExtra("name");
        sharePicPath = getIntent().getStringExtra("shareImg");
        facadeCategoryName = getIntent().getStringExtra("facadeCategoryName");
        // goClassifyResult puts neither tabDes nor facadeCategoryName, so launches through it get
        // null for both and end up with the fallback tabs.
        String tabDes = getIntent().getStringExtra("tabDes");

        if(ValueUtils.isNotEmptyText(tabDes)){
            try {
                // The string is first parsed as a JSON array and re-serialised. Input that is not
                // an array fails with JSONException, which leaves tabModels null so setupTabs uses
                // the fallback.
                JSONArray jsonArray = new JSONArray(tabDes);
                final String tabInfoList = jsonArray.toString();
                tabModels = (List<ClassifyTabModel>) new Gson().fromJson(tabInfoList,
                        new TypeToken<List<ClassifyTabModel>>() {
                        }.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        mParams.put("cid", categoryId);
        mParams.put("name", categoryName);
        // A null or empty name shows an empty title rather than the text null.
        setTitleBarWithIconRes(TextUtils.isEmpty(categoryName) ? "" : categoryName,
                2131624504);
        // Must run after the extras and tabModels are read, because the fragment factory captures
        // categoryId, facadeCategoryName and tabModels.
        setupTabs();
        // The server is asked for a share image only when the extra gave none. Until the reply
        // arrives, sharePicPath keeps the extra's value, which is null if the extra was absent.
        if (TextUtils.isEmpty(sharePicPath)) {
            loadSharePicPath(categoryId);
        }
        // The share view's callback and the click handler both end in share().
        viewShareRes.setOnShareInterface(this::share);
        loadShareAction();
        // Locking closed blocks the edge swipe, while openDrawer and closeDrawer called from code
        // still work.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        SlideFilterLayout slideFilterLayout = findViewById(2131298779);
        // The filter panel is looked up by id rather than bound, and is handed the drawer it lives
        // in.
        slideFilterLayout.setDrawerLayout(drawerLayout);
    }

    private void share() {
        // When the Flutter share path accepts the request, the native dialog below is skipped.
        if (FlutterShareHelper.launchShare(getSupportFragmentManager(), 5, 1)) {
            return;
        }
        // Both flags come from the visible tab: 0 gives 1, else 0; for the old params 1
        // gives "0", else "3".
        SearchClassifyShareMode model = new SearchClassifyShareMode(vpClassify.getCurrentItem() == 0 ? 1 : 0, categoryId, categoryName);
        //兼容老版本
        model.compatOldParams(categoryId, categoryName, (vpClassify.getCurrentItem() == 1 ? "0" : "3"), keyWord);
        // The path may be "" when the image request failed, or still the extra's value if it has
        // not returned.
        showShareDialog(1003, model, sharePicPath);
    }

    private void loadSharePicPath(String categoryId) {
        // Without a category id there is nothing to ask for, and sharePicPath stays as it was.
        if (TextUtils.isEmpty(categoryId)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("cid", categoryId);
        WwdzNet.getInstance().createService(ForSearchService.class)
                .getL2CategoryImgUrl(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<String>>(this) {
                    // Failure and empty data both reset sharePicPath to "" and show a toast. Only
                    // non-empty data replaces it.
                    @Override
                    public void onFailure(WwdzNetErrorType type, WwdzNetResponse<String> response) {
                        sharePicPath = "";
                        ToastUtil.showErrorToast(type, response);
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<String> response) {
                        String data = response.getData();
                        if (!TextUtils.isEmpty(data)) {
                            sharePicPath = data;
                        } else {
                            sharePicPath = "";
                            ToastUtil.showToastMessage(response.getMessage());
                        }
                    }
                });
    }

    private void loadShareAction() {
        ShareActionRequest request = new ShareActionRequest();
        // Concatenation turns a null categoryId into the string "null" instead of passing null.
        request.setSceneId(categoryId + "");
        request.setSource("200");
        WwdzNet.getInstance().createService(CommunityService.class)
                .getShareAction(request)
                .subscribe(new WwdzObserver<WwdzNetResponse<ShareActionModel>>(this) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<ShareActionModel> response) {
                        // Failure clears the view's data, then lets config and login state decide
                        // visibility.
                        viewShareRes.setData(null);
                        updateShareVisibility();
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<ShareActionModel> response) {
                        // An actionFlag of 1 forces the share view visible regardless of config or
                        // login. Any other flag, an unsuccessful response or missing data falls
                        // back to updateShareVisibility.
                        if (response.isSuccess() && null != response.getData()) {
                            viewShareRes.setData(response.getData());
                            if (response.getData().getActionFlag() == 1) {
                                viewShareRes.setVisibility(View.VISIBLE);
                            } else {
                                updateShareVisibility();
                            }
                        } else {
                            viewShareRes.setData(null);
                            updateShareVisibility();
                        }
                    }
                });
    }

    private void setupTabs() {
        try {
            // If the tab view is not bound, setup stops here and tabModels is left as parsed.
            if (xtbClassify == null) {
                return;
            }
            // The fallback is a type 1 tab followed by a type 2 tab, so with it position 0 is type
            // 1 and position 1 is type 2.
            if(tabModels == null || tabModels.isEmpty()){
                //没有数据下发降级
                tabModels = new ArrayList<>();
                tabModels.add(new ClassifyTabModel("竞拍", 1));
                tabModels.add(new ClassifyTabModel("一口价", 2));
            }
            // One TabData per model, carrying only the title. Its order matches tabModels and
            // therefore the pager's pages.
            final List<TabData> tabTitles = new ArrayList<>(tabModels.size());
            for (final ClassifyTabModel model : tabModels) {
                final TabData tabItem = new TabData();
                tabItem.setText(model.getTabTitle());
                tabTitles.add(tabItem);
            }
            xtbClassify.addTabList(tabTitles);

            vpClassify.setNoScroll(true);
            vpClassify.setAdapter(new NewOrderTabAdapter(getSupportFragmentManager(), new NewOrderTabAdapter.TabProvider() {
                @Override
                public String getTitle(int position) {
                    return tabModels.get(position).getTabTitle();
                }

                @Override
                public Fragment createFragment(int position) {
                    // Type 1 maps to result mode 0 and type 2 to mode 1. Type 3 with a non-empty
                    // embedUrl becomes a web fragment with setShowRefresh(false). Type 3 without a
                    // URL, and any other type, fall through to mode 1. For example, tabs [3 with a
                    // URL, 1] give a web page and then mode 0.
                    ClassifyTabModel model = tabModels.get(position);
                    if (model.getTabType() == 1) {
                        return ClassifyResultFragment.newInstance(0,
                                categoryId, facadeCategoryName);//竞拍
                    } else if (model.getTabType() == 2) {
                        return ClassifyResultFragment.newInstance(1,
                                categoryId, facadeCategoryName);//一口价
                    } else if (model.getTabType() == 3  && ValueUtils.isNotEmptyText(model.getEmbedUrl())) {
                        //web
                        BaseWebViewFragment fragment = BaseWebViewFragment.newInstance(model.getEmbedUrl());
                        fragment.setShowRefresh(false);
                        return fragment;
                    }
                    return ClassifyResultFragment.newInstance(1, categoryId, facadeCategoryName);
                }

                @Override
                public int getTabCount() {
                    // The count is read live from tabModels and must agree with the list that
                    // getTitle and createFragment index.
                    return tabModels.size();
                }
            }));
            xtbClassify.setupWithViewPager(vpClassify);
            xtbClassify.setMode(2);
            // A position past the last tab is ignored and the pager stays on its first page. For
            // example, position 2 with the two fallback tabs keeps page 0.
            if (tabIndex < tabModels.size()) {
                vpClassify.setCurrentItem(tabIndex, false);
            }
        } catch (Exception e) {
            // Any exception stops the remaining setup steps and writes a fixed log line.
            LogConfig.logInfo("ClassifyResultActivity异常拉。。。");
        }
    }

    private void updateShareVisibility() {
        ConfigBean configBean = ConfigUtil.getInstance().getConfigBean(this);
        // Without a config bean or its androidAb part, the share view's visibility is left
        // unchanged.
        if (configBean != null && configBean.getAndroidAb() != null) {
            // Hidden when categoryTabShowAb is "1" or no user is logged in. Shown for a logged-in
            // user with any other value, null included.
            viewShareRes.setVisibility("1".equals(configBean.getAndroidAb().getCategoryTabShowAb()) || !AccountUtil.isLogin() ?
                    View.GONE : View.VISIBLE);
        }
    }

    /**
     * position is stored as a string because initView reads every extra with getStringExtra.
     * tabDes and facadeCategoryName are not set here.
     */
    public static void goClassifyResult(int position, String categoryId, String categoryName, String sharePicPath) {
        Bundle bundle = new Bundle();
        bundle.putString("position", String.valueOf(position));
        bundle.putString("cid", categoryId);
        bundle.putString("name", categoryName);
        bundle.putString("shareImg", sharePicPath);
        RouteUtils.navigation("/mall/categoryResult", bundle);
    }

    /**
     * Handler for the view that ClassifyResultActivityBinding keeps as jumpView. It goes through
     * the same share() as the share view's callback.
     */
    @OnClick({2131298681})
    public void onClick(View v) {
        share();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the floating view's anchor on every resume. The 2 here matches the 2 that
        // receiveEvent passes.
        FloatViewUtil.fetchFloatViewAnchor(mContext, 2);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage message) {
        // Only code 8045 is handled, and every other event is ignored.
        if (message.getCode() == 8045) {
            FloatViewUtil.applyFloatChange(message, floatWindowView, 2);
        }
    }

    private void hideKeyBord() {
        // Skips keyboard work once the activity is destroyed.
        if(isDestroyed()){
            return;
        }
        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * Hides the keyboard before sliding the filter in from the end edge.
     */
    @Override
    public void openFilter() {
        hideKeyBord();
        drawerLayout.openDrawer(GravityCompat.END);
    }

    public void closeFilter() {
        drawerLayout.closeDrawer(GravityCompat.END);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter drawer first, so leaving the page takes a second press.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            // 如果展开了就关闭
            closeFilter();
            return;
        }
        super.onBackPressed();
    }

    /**
     * The only writer of keyWord; share() picks up the new value on its next call.
     */
    public void updateKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
