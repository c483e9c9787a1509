/*
 * Hosts the search results screen with four tabs: two goods lists, a shop list and a content list.
 * Each tab is backed by a fragment that is created with the initial search key. The tab strip and
 * the ViewPager are kept in step by listeners in both directions. Tab 1 uses a custom view, and
 * those listeners restyle it by hand. The search box's text enables or disables the search button.
 * A search stores the text and asks each fragment to refresh, while getInputShopSearchKey (from
 * SearchKeyProvider) lets callers read the live box text.
 */
package com.torbenia.wwdz.ui.search.activity;

import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.InputMethodUtil;
import android.content.Context;
import android.graphics.Typeface;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.androidkun.xtablayout.XTabLayout;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.search.adapter.SearchGoodsPagerAdapter;
import com.torbenia.wwdz.ui.search.fragment.SearchContentFragment;
import com.torbenia.wwdz.ui.search.fragment.SearchGoodFragment;
import com.torbenia.wwdz.ui.search.fragment.SearchKeyProvider;
import com.torbenia.wwdz.ui.search.fragment.SearchShopFragment;
import com.torbenia.wwdz.view.ClearEditText;
import com.torbenia.wwdz.view.NoScrollViewPager;
import com.torbenia.wwdz.util.ViewUtil;

import java.util.ArrayList;

/**
 * Must match the path built in goSearchShop.
 */
@Route(path = "/app/search/shop")
public class SearchGoodsActivity extends BaseActivity implements SearchKeyProvider {

    /**
     * Intent extra keys written by goSearchShop; initView reads the key and tab extras back under
     * the same names.
     */
    public static final String SEARCH_RESULT_SEARCH_KEY = "searchKey";
    public static final String SEARCH_TAB_KEY = "searchTab";
    public static final String SEARCH_SOURCE = "title";

    @BindView(R.id.cet_search_shop)
    ClearEditText cetSearchShop;
    @BindView(R.id.tv_search_shop)
    TextView tvSearchShop;

    /**
     * Starts as the launch key and is replaced with the box text each time searchShop runs.
     */
    private String searchKey = "";
    /**
     * Passed unchanged as the second argument to both SearchGoodFragment instances.
     */
    private int searchPageType = 4;
    /**
     * Tab to open first; defaults to 0 when the extra is absent.
     */
    private int searchTabIndex;

    private NoScrollViewPager viewPager;
    private XTabLayout tabLayout;

    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Parallel to tabTitles and to the tabs added in setupTabsAndPager: index i in each refers to
     * the same page.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private SearchGoodFragment defaultGoodsFragment;
    private SearchGoodFragment sortedGoodsFragment;
    private SearchShopFragment shopFragment;
    private SearchContentFragment contentFragment;
    private SearchGoodsPagerAdapter pagerAdapter;

    /**
     * Launches this screen with the key, the starting tab and a source string as extras; the
     * source is stored under the "title" key.
     */
    public static void goSearchShop(String searchKey, int tabIndex, String searchSource) {
        ARouter.getInstance().build("/app/search/shop")
                .withString(SearchGoodsActivity.SEARCH_RESULT_SEARCH_KEY, searchKey)
                .withInt(SearchGoodsActivity.SEARCH_TAB_KEY, tabIndex)
                .withString(SearchGoodsActivity.SEARCH_SOURCE, searchSource)
                .navigation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_shop;
    }

    @Override
    public void initToolBar() {
        //do nothing
    }

    @Override
    public void initView() {

        // Null when the launcher gave no key; the fragments then receive null, while the edit box
        // shows "" (see the setText below).
        searchKey = getIntent().getStringExtra(SEARCH_RESULT_SEARCH_KEY);
        searchTabIndex = getIntent().getIntExtra(SEARCH_TAB_KEY, 0);
        tabLayout = findViewById(R.id.search_tl);
        viewPager = findViewById(R.id.search_vp);

        // Has to run after the tab layout and pager are found and after searchKey is read, because
        // it uses both and builds the fragments with that key.
        setupTabsAndPager();

        updateSearchButton(searchKey);
        tvSearchShop.setClickable(false);
        cetSearchShop.setClearDrawable(R.mipmap.ic_home_search_delete);
        cetSearchShop.setText(!TextUtils.isEmpty(searchKey) ? searchKey : "");
        // Added after setText, so the initial text does not fire the watcher; later edits do.
        cetSearchShop.addTextChangedListener(new SearchGoodsActivity.SearchTextWatcher());

        cetSearchShop.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The keyboard's search action only searches while the button is clickable, that
                // is, after the watcher has seen non-empty text. Returning true consumes the
                // action; false leaves it to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && tvSearchShop.isClickable()) {
                    searchShop();
                    return true;
                }
                return false;
            }
        });

        InputMethodUtil.hideKeyboardForView(this, cetSearchShop);

        // getTabAt returns null for an index outside 0 to 3 (for example 7), and the resulting
        // exception is caught, so the first tab stays selected. A valid selection fires
        // onTabSelected, which moves the pager.
        try {
            tabLayout.getTabAt(searchTabIndex).select();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the four tabs and four fragments in the same order, attaches the adapter, and then
     * installs the tab-to-pager and pager-to-tab listeners.
     */
    private void setupTabsAndPager() {

        tabTitles.add("一口价");
        tabTitles.add("拍卖");
        tabTitles.add("店铺");
        tabTitles.add("好看");

        // 添加 Tab
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(0)));
        // Only the second tab gets a custom view, so its selected look comes from updateTabStyle
        // and not from the tab layout's text styling.
        tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(tabTitles.get(1))));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(2)));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(3)));

        // Both goods pages use the same fragment class and differ only in the first argument, 0
        // versus 3.
        defaultGoodsFragment = SearchGoodFragment.newInstance(0, searchPageType, searchKey);
        sortedGoodsFragment = SearchGoodFragment.newInstance(3, searchPageType, searchKey);
        shopFragment = SearchShopFragment.newInstance(searchKey);
        contentFragment = SearchContentFragment.newInstance(searchKey);

        fragments.add(defaultGoodsFragment);
        fragments.add(sortedGoodsFragment);
        fragments.add(shopFragment);
        fragments.add(contentFragment);

        // The adapter receives the titles and fragments as parallel lists, so their order decides
        // page order.
        pagerAdapter = new SearchGoodsPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                try {
                    // Restyles the custom tab 1 as selected only when position 1 is chosen; any
                    // exception is logged and the pager still switches.
                    updateTabStyle(tabLayout.getTabAt(1).getCustomView(), tab.getPosition() == 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Tab taps drive the pager here; swipes on the pager drive the tab strip in the
                // listener below.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // Repeats the tab-1 restyling for pages reached by swiping, so the custom tab
                    // looks the same whichever way the page changed.
                    updateTabStyle(tabLayout.getTabAt(1).getCustomView(), position == 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Moves the tab indicator to the swiped page with no offset; true also updates the
                // selected text.
                tabLayout.setScrollPosition(position, 0.0F, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private View createTabView(String tabTitle) {
        // Inflated with no parent and not attached, because the tab layout adopts the view itself
        // through setCustomView.
        View v = LayoutInflater.from(this).inflate(R.layout.view_auction_tab, null, false);

        TextView textView = v.findViewById(R.id.tv_tab_name);
        textView.setText(tabTitle);

        return v;
    }

    /**
     * A null view returns early. Otherwise, selected gets one colour and bold, and unselected gets
     * another colour and normal weight.
     */
    private void updateTabStyle(View tabView, boolean isSelected) {
        if (tabView == null) {
            return;
        }
        TextView textView = tabView.findViewById(R.id.tv_tab_name);

        if (isSelected) {
            // 选中样式
            textView.setTextColor(android.graphics.Color.parseColor("#EA3131"));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            // 未选中样式
            textView.setTextColor(android.graphics.Color.parseColor("#737373"));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @OnClick({
            R.id.iv_search_back,
            R.id.tv_search_shop})
    public void onClick(View view) {
        // The back arrow closes the screen; the search text button runs the same searchShop as the
        // keyboard action, and only works while clickable.
        switch (view.getId()) {
            case R.id.iv_search_back:
                finish();
                break;
            case R.id.tv_search_shop:
                searchShop();
                break;
        }
    }

    public void hideKeyBord() {
        // Skips hiding once the activity is destroyed, so late callers do not touch a view that is
        // going away.
        if (!isDestroyed()) {
            com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(cetSearchShop);
        }
    }


    /**
     * Hides the keyboard, stores the box text, and tells each fragment to refresh. The key is not
     * passed to the fragments here; this activity exposes the current text through
     * getInputShopSearchKey.
     */
    private void searchShop() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(cetSearchShop.getWindowToken(), 0);
        }
        searchKey = EditTextUtil.getText(cetSearchShop);

        defaultGoodsFragment.refreshIfLoaded();
        sortedGoodsFragment.refreshIfLoaded();
        // The shop page is asked with refreshIfVisible, unlike the three others, which use
        // refreshIfLoaded.
        shopFragment.refreshIfVisible();
        contentFragment.refreshIfLoaded();
        InputMethodUtil.hideKeyboardForView(this, cetSearchShop);
    }


    /**
     * Null or empty text greys the button and makes it non-clickable; any other text colours it
     * and enables it.
     */
    private void updateSearchButton(String searchValue) {
        if (!TextUtils.isEmpty(searchValue)) {
            tvSearchShop.setTextColor(ViewUtil.getColorById(R.color.color_EA3131));
            tvSearchShop.setClickable(true);
        } else {
            tvSearchShop.setTextColor(ViewUtil.getColorById(R.color.text_color_B4B4B4));
            tvSearchShop.setClickable(false);
        }
    }

    /**
     * Every text change reruns updateSearchButton: typing "a" enables search, and deleting back to
     * "" disables it again.
     */
    class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSearchButton(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Reads the live box text, not the searchKey field, so it can differ from the last submitted
     * key if the user typed without searching.
     */
    @Override
    public String getInputShopSearchKey() {
        return EditTextUtil.getText(cetSearchShop);
    }
}
