/*
 * Shows sale goods results for a key: initView reads searchKey and cid from the intent, shows the
 * key in the title bar and adds a SaleGoodsListFragment to container_goods_list. refreshSearch
 * then records the key in history and passes title, searchType and cid to that fragment as extra
 * params. It needs searchHistory and goodsListFragment, so initView creates both before calling
 * it. Tapping the search field opens a suggestion overlay, and updateSearchKey swaps the key,
 * reapplies the params and reloads the list.
 */
package com.torbenia.wwdz.ui.static_sale.activity;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.example.modelcommon.R;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.history.SearchHistoryDao;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.static_sale.fragment.SaleGoodsListFragment;
import com.torbenia.wwdz.ui.static_sale.fragment.SaleSearchSuggestFragment;
import com.torbenia.wwdz.ui.static_sale.fragment.ScrollToTopListener;
import com.torbenia.wwdz.ui.static_sale.view.SaleGoodsListTitleBar;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/static/saleSearchResult")
public class SaleSearchResultActivity extends BaseActivity implements ScrollToTopListener {

    @BindView(R.id.sale_search_title_bar)
    SaleGoodsListTitleBar saleSearchTitleBar;

    private String searchKey;
    private String cid;
    private SearchHistoryDao searchHistory;

    private SaleGoodsListFragment goodsListFragment;

    private SaleSearchSuggestFragment suggestFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sale_search_result;
    }

    @Override
    public String getPageTitle() {
        return "分销搜索结果页";
    }

    @Override
    public void initToolBar() {
    }

    /**
     * Removes the suggestion overlay only when it is attached, then clears the field so the next
     * request builds a new one.
     */
    public void setRemoveSuggestFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (suggestFragment != null && suggestFragment.isAdded()) {
            ft.remove(suggestFragment);
            ft.commitAllowingStateLoss();
            suggestFragment = null;
        }
    }

    /**
     * The first non-empty key creates the fragment with the search_suggest_search_result tag;
     * later calls only update its keyword, and an empty key removes it.
     */
    private void showSuggestFragment(CharSequence s) {
        if (s.length() > 0) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (suggestFragment == null) {
                suggestFragment = SaleSearchSuggestFragment.newInstance(s.toString().trim(), "search_suggest_search_result");
                ft.replace(R.id.view_suggest, suggestFragment);
                ft.commitAllowingStateLoss();
            } else {
                suggestFragment.updateKeyword(s.toString().trim());
            }
        } else {
            setRemoveSuggestFragment();
        }
    }

    /**
     * Skips all work once the activity is destroyed; otherwise it closes suggestions, records the
     * key, hides the keyboard and hands the current key to the list fragment.
     */
    private void refreshSearch() {
        if (isDestroyed()) {
            return;
        }
        setRemoveSuggestFragment();
        searchHistory.addSaleSearchHistory(searchKey);
        KeyboardUtils.hideSoftInput(saleSearchTitleBar.getSearchView());
        String inputShopSearchKey = getInputShopSearchKey();

        Map<String, Object> map = new HashMap<>();
        map.put("title", inputShopSearchKey);
        map.put("searchType", "2");
        map.put("cid", cid);
        goodsListFragment.setExtraParams(map);
    }

    @Override
    public void scrollToTop() {

    }

    public String getInputShopSearchKey() {
        return searchKey;
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            searchKey = getIntent().getStringExtra("searchKey");
            getIntent().getStringExtra("source");
            cid = getIntent().getStringExtra("cid");
        }

        saleSearchTitleBar.setShowStyle(3);
        saleSearchTitleBar.getSearchView().setText(searchKey);//输入框关键字
        saleSearchTitleBar.getSearchView().setTextColor(ViewUtil.getColorById(R.color.wwdz_color_red));
        saleSearchTitleBar.getSearchView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay opens with the current search key, not with text the user typed.
                showSuggestFragment(getInputShopSearchKey());
            }
        });

        saleSearchTitleBar.setRightText("我的分销库");
        saleSearchTitleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteUtils.navigation("/distribution/warehouse");
            }
        });

        searchHistory = new SearchHistoryDao(this);
        InputMethodUtil.hideKeyboardForView(this, saleSearchTitleBar.getSearchView());

        goodsListFragment = SaleGoodsListFragment.newInstance();
        goodsListFragment.setAutoRefresh(true);
        goodsListFragment.setFeedbackEnabled(true);
        goodsListFragment.setEmptyText("暂无相关的货品");
        goodsListFragment.setFilterList(SaleGoodsListFragment.buildSortFilters());

        // The fragment is added before refreshSearch so its extra params are set on the instance
        // shown in the container.
        getSupportFragmentManager().beginTransaction().add(R.id.container_goods_list, goodsListFragment).commit();

        refreshSearch();
    }


    /**
     * refreshSearch sets the new params before onRefresh reloads the list, so the reload uses the
     * new key; the title bar text is updated last.
     */
    public void updateSearchKey(String searchKey) {
        this.searchKey = searchKey;
        refreshSearch();
        goodsListFragment.onRefresh();
        saleSearchTitleBar.getSearchView().setText(searchKey);
    }
}
