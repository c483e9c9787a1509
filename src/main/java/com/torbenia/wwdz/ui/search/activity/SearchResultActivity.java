/*
 * Shows search results for either a keyword or a category inside a non-swipeable pager that holds
 * a single SearchResultFragment. The toolbar title is the keyword when there is one, and the
 * category name otherwise. Sort choices from SearchListView reach the fragment through
 * getSelectedState. A share picture for the category is fetched in the background, and the share
 * buttons open a dialog with that picture when it has arrived, or with "" before then.
 */
package com.torbenia.wwdz.ui.search.activity;

import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.toast.ToastUtils;
import com.lib_utils.LogUtil;
import com.lzy.okgo.model.Response;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.common.ApiUrls;
import com.torbenia.wwdz.common.http.HttpClient;
import com.torbenia.wwdz.net.ResponseCallback;
import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.ui.goods.model.SearchClassifyShareMode;
import com.torbenia.wwdz.ui.search.adapter.SearchTabAdapter;
import com.torbenia.wwdz.ui.search.fragment.SearchResultFragment;
import com.torbenia.wwdz.ui.search.view.SearchListView;
import com.torbenia.wwdz.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

@Deprecated
@Route(path = "/app/search/result")
public class SearchResultActivity extends BaseActivity implements SearchListView.SortSelectedListener {

    /**
     * Extra keys: the keyword-only launcher writes the first; the category launcher writes the
     * second and third.
     */
    public static final String SEARCH_RESULT_SEARCH_KEY = "searchKey";
    public static final String SEARCH_RESULT_CID_KEY = "cid_key";
    public static final String SEARCH_RESULT_NAME_KEY = "name_key";

    @BindView(R.id.nsvp_search)
    NoScrollViewPager nsvpSearch;
    @BindView(R.id.srv_search)
    SearchListView srvSearch;
    private String categoryId = "";
    private String keyword = "";
    private String toolbarTitle = "";
    /**
     * Null until requestSharePic succeeds; onClick falls back to "" while it is empty.
     */
    public String sharePicPath;

    /**
     * Keyword launch: no category id is sent, so categoryId stays null and no share picture is
     * requested.
     */
    public static void goSearchResult(String keyword) {
        ARouter.getInstance().build("/app/search/result")
                .withString(SearchResultActivity.SEARCH_RESULT_SEARCH_KEY, keyword)
                .navigation();
    }

    /**
     * Category launch: no keyword is sent, so the title comes from the category name.
     */
    public static void goSearchResult(String categoryId, String categoryName) {
        ARouter.getInstance().build("/app/search/result")
                .withString(SearchResultActivity.SEARCH_RESULT_CID_KEY, categoryId)
                .withString(SearchResultActivity.SEARCH_RESULT_NAME_KEY, categoryName)
                .navigation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initView() {

        categoryId = getIntent().getStringExtra(SEARCH_RESULT_CID_KEY);
        keyword = getIntent().getStringExtra(SEARCH_RESULT_SEARCH_KEY);

        // An empty or missing keyword makes the category name the title; otherwise the keyword
        // extra is read again for the title.
        if (TextUtils.isEmpty(keyword)) {
            toolbarTitle = getIntent().getStringExtra(SEARCH_RESULT_NAME_KEY);
        } else {
            toolbarTitle = getIntent().getStringExtra(SEARCH_RESULT_SEARCH_KEY);
        }

        setToolbarTitle(toolbarTitle);
        // Registers this activity to receive sort changes through getSelectedState.
        srvSearch.setmOnSelectedState(this);

        // The pager is set up before the share request starts, so the result page exists whether
        // the request succeeds, fails or is skipped.
        setupPager();
        requestSharePic(categoryId);
    }


    private void setToolbarTitle(String toolbarTitle) {
        setWhiteTitleBar(toolbarTitle);
    }

    /**
     * 监听排序选择状态
     *
     * @param selectedState 当前所选状态
     */
    @Override
    public void getSelectedState(int selectedState) {
        LogUtil.log("当前状态：" + keyword + selectedState);
        // Always sends the keyword from launch, never an edited one, together with the new sort
        // state.
        refreshResultFragment(keyword, selectedState);
    }

    @OnClick({R.id.iv_common_share, R.id.iv_title_right_image})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_common_share:
            case R.id.iv_title_right_image:
                // Both share icons open the same dialog; only the picture argument changes,
                // depending on whether a path has arrived.
                if (!TextUtils.isEmpty(sharePicPath)) {
                    showShareDialog(1003, new SearchClassifyShareMode(1, categoryId, toolbarTitle), sharePicPath);
                } else {
                    showShareDialog(1003, new SearchClassifyShareMode(1, categoryId, toolbarTitle) , "");
                }
                break;
        }
    }

    /**
     * 设置fragment
     */
    private void setupPager() {

        List<Fragment> fragmentList = new ArrayList<>();

        // Only the category id is given to the fragment at creation; the keyword reaches it later
        // through setSearchParams.
        fragmentList.add(SearchResultFragment.newInstance(categoryId));

        SearchTabAdapter pagerAdapter =
                new SearchTabAdapter(getSupportFragmentManager(), fragmentList, new ArrayList<String>());

        // Turns off swiping.
        nsvpSearch.setNoScroll(true);
        nsvpSearch.setAdapter(pagerAdapter);


    }

    private void refreshResultFragment(String keyword, int sortedState) {
        // A missing fragment (not yet created by the pager) or a fragment of another type makes
        // the sort change do nothing.
        Fragment fragmentByIndex = getFragmentByIndex(0);
        if (fragmentByIndex instanceof SearchResultFragment) {
            SearchResultFragment fragment = (SearchResultFragment) fragmentByIndex;
            fragment.setSearchParams(keyword, sortedState);
        }
    }

    /**
     * 通过 ViewPager 为 fragment 生成的 tag 获取对应位置的 fragment
     */
    public Fragment getFragmentByIndex(int index) {
        // Relies on the adapter tagging fragments in FragmentPagerAdapter's
        // "android:switcher:<view id>:<index>" form; index 0 finds the only page.
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.nsvp_search + ":" + index);
    }

    /**
     * 通过分类 id 获取对应的分享图片
     *
     * @param categoryId 为上一页面传递过来的cid
     */
    private void requestSharePic(String categoryId) {

        // Only null is skipped; an empty id is still formatted into the URL and requested.
        if (categoryId != null) {
            HttpClient.getInstance().request(String.format(ApiUrls.CATEGORY_SHARE_PIC_URL, categoryId), new ResponseCallback<ResponseData<String>>() {
                @Override
                public void onSuccess(Response<ResponseData<String>> response) {
                    // The path is stored only when the body code equals 1001 and data is non-null;
                    // any other response leaves sharePicPath unchanged.
                    if (response.body().getCode() == 1001) {
                        if (response.body().getData() != null) {
                            sharePicPath = response.body().getData();
                        }
                    }

                }

                @Override
                public void onError(Response<ResponseData<String>> response) {
                    super.onError(response);
                    // Shows the exception message of the failed request as a toast after the base
                    // callback's own error handling.
                    ToastUtils.show(response.getException().getMessage());

                }
            });
        }
    }


}
