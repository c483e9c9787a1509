/*
 * Runs the search results screen. It reads a keyword, a tab and a numeric source from the
 * launching intent, puts a goods results fragment in the content container unless the tab is "4",
 * and keeps a list of search words. That list drives both the tag strip and the read-only search
 * box. Tapping the box or the strip opens a suggestion fragment. Words sent back through the
 * SearchKeyCallback methods replace or remove entries, redraw the tags, store the joined keyword
 * in history and pass the source on to the results fragment. A new intent reaches the same
 * instance and resets the list through updateSearchKey. If the joined keyword is empty at
 * start-up, the screen posts an event and closes itself.
 */
package com.torbenia.wwdz.ui.search.mixture;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.example.modelcommon.R;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.history.SearchHistoryDao;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.apm.ActivityLaunchedUtil;
import com.torbenia.wwdz.ui.search.fragment.SearchKeyCallback;
import com.torbenia.wwdz.ui.search.fragment.SearchSuggestFragment;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.ClearEditText;
import com.torbenia.wwdz.view.floatview.util.FloatViewUtil;
import com.torbenia.wwdz.view.floatview.view.UserAnchorFloatView;

import com.torbenia.wwdz.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered under the same router path that goSearchResult navigates to, so that helper opens
 * this screen.
 */
@Route(path = "/app/search/mixture/result")
public class MixtureSearchResultNewActivity extends BaseActivity implements SearchKeyCallback {
    /**
     * Intent extra holding the source as a string; initView and onNewIntent parse it into
     * searchSource only when it is non-empty.
     */
    public static final String SEARCH_RESULT_SEARCH_KEY_FROM = "searchKeyFrom";
    public static final String SEARCH_RESULT_SEARCH_KEY = "searchKey";
    /**
     * Intent extra for the tab; the value "4" stops showAllGoodsFragment from adding the results
     * fragment.
     */
    public static final String SEARCH_TAB_KEY = "searchTab";
    public static final String SEARCH_SOURCE = "title";

    @BindView(R.id.cet_search)
    ClearEditText cetSearch;
    @BindView(R.id.float_window_view)
    UserAnchorFloatView floatWindowView;
    @BindView(R.id.fl_content_container)
    FrameLayout flContentContainer;
    @BindView(R.id.layout_world)
    ViewGroup layoutWorld;
    @BindView(R.id.layout_word_tag)
    LinearLayout layoutWordTag;
    @BindView(R.id.scroll_word)
    HorizontalScrollView scrollWord;
    @BindView(R.id.view_status_height)
    View viewStatusHeight;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.fragment_container)
    View fragmentContainer;

    private String searchKey;
    private String searchTab;
    /**
     * Source passed to the results fragment as a string; it stays 8 unless an intent brings a
     * non-empty source extra.
     */
    private int searchSource = 8;
    /**
     * Ordered search words that getInputShopSearchKey joins with spaces. Every path here that adds
     * a word clears the list first, and more than one word swaps the edit box for the tag strip.
     */
    private final List<String> searchWords = new ArrayList<>();
    /**
     * Stays null when the tab is "4", because showAllGoodsFragment then adds nothing;
     * searchWithCurrentKey checks for null before using it.
     */
    private MixtureSearchAllGoodsFragment allGoodsFragment;
    /**
     * Assigned near the end of initView, so searchWithCurrentKey can only run after initView has
     * finished.
     */
    private SearchHistoryDao searchPresenter;
    /**
     * Non-null only while showSuggestFragment has a suggestion fragment in place;
     * setRemoveSuggestFragment sets it back to null after removing it.
     */
    private SearchSuggestFragment suggestFragment;

    @Override
    public int getLayoutId() {
        // Starts the launch timing trace named "Search" at the point where the layout id is
        // requested.
        ActivityLaunchedUtil.get().trace_time_start("Search");
        return 2131493018;
    }

    @Override
    public String getPageTitle() {
        return "212搜索结果";
    }

    @Override
    public void initToolBar() {
        adjustForStatusBar(viewStatusHeight);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void initView() {
        // The source extra is parsed only when present, so an intent without it keeps the default
        // of 8.
        searchKey = getIntent().getStringExtra(SEARCH_RESULT_SEARCH_KEY);
        searchTab = getIntent().getStringExtra(SEARCH_TAB_KEY);
        if (StringUtil.isNotEmpty(getIntent().getStringExtra(SEARCH_RESULT_SEARCH_KEY_FROM))) {
            searchSource = ValueUtils.parseIntSafe(getIntent().getStringExtra(SEARCH_RESULT_SEARCH_KEY_FROM));
        }
        // Clearing first keeps the keyword from being added twice; an empty keyword leaves the
        // list empty.
        searchWords.clear();
        if (!TextUtils.isEmpty(searchKey)) {
            searchWords.add(searchKey);
        }
        showAllGoodsFragment();
        // The search button starts out inactive; updateSearchButton enables it only when the
        // joined keyword is non-empty.
        tvSearch.setClickable(false);

        // A confirmed single tap on the tag strip is forwarded as a click on the search box, which
        // reaches onClick and opens suggestions.
        GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                cetSearch.performClick();
                return false;
            }
        });
        scrollWord.setOnTouchListener((v, event) -> {
            gestureDetector.onTouchEvent(event);
            // Returning false lets the scroll view keep handling the same event, so the strip
            // still scrolls.
            return false;
        });
        refreshWordTags(false);
        // With focus off, a touch on the box produces a click that onClick handles, and the box
        // does not open for editing.
        cetSearch.setFocusable(false);
        cetSearch.setFocusableInTouchMode(false);

        // An empty joined keyword here makes updateSearchButton post event 8035 and finish the
        // screen.
        updateSearchButton(getInputShopSearchKey());
        searchPresenter = new SearchHistoryDao(this);
        InputMethodUtil.hideKeyboardForView(this, cetSearch);
    }

    private void showAllGoodsFragment() {
        // An empty tab also passes, since it is not "4". The fragment gets a fixed first argument
        // of 4, the tab, and the source as a string.
        if (TextUtils.isEmpty(searchTab) || !TextUtils.equals("4", searchTab)) {
            allGoodsFragment = MixtureSearchAllGoodsFragment.newInstance(4, searchTab, String.valueOf(searchSource));
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_content_container, allGoodsFragment);
            // commitAllowingStateLoss lets the replace go through even after the activity state
            // has been saved.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Tapping a tag removes that word; the view argument is not used.
     */
    private void onSearchWordClick(String clickWord, View v) {
        removeSearchWord(clickWord);
    }

    private void scrollWordToEnd() {
        // Scrolling to the right end shows the last tag, which refreshWordTags adds after all the
        // others.
        scrollWord.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
    }

    /**
     * Stores the joined keyword in history and passes only the current source to the results
     * fragment; this runs after every word change.
     */
    private void searchWithCurrentKey() {
        hideKeyBord();
        String keyword = getInputShopSearchKey();
        searchPresenter.addTabHistory(keyword);
        if (allGoodsFragment != null) {
            allGoodsFragment.updateSearchKeyFrom(String.valueOf(searchSource));
        }
    }

    private void refreshWordTags(boolean searchNow) {
        // The tag strip shows only for two or more words; with zero or one word the plain box
        // shows instead.
        ViewUtils.setViewVisible(layoutWorld, searchWords.size() > 1);
        ViewUtils.setViewVisible(cetSearch, searchWords.size() <= 1);
        // Every call rebuilds all tags from the current list.
        layoutWordTag.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < searchWords.size(); i++) {
            String word = searchWords.get(i);
            View wordTagView = inflater.inflate(2131493907, layoutWordTag, false);
            if (wordTagView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) wordTagView.getLayoutParams();
                // Sets a 5 dp gap after each tag.
                layoutParams.rightMargin = ScreenUtils2.dpToPx(this, 5f);
            }
            TextView tvWord = wordTagView.findViewById(R.id.text);
            tvWord.setText(word);
            if (tvWord.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                Paint.FontMetrics fontMetrics = tvWord.getPaint().getFontMetrics();
                if (fontMetrics != null) {
                    ViewGroup.MarginLayoutParams tvLayoutParams = (ViewGroup.MarginLayoutParams) tvWord.getLayoutParams();
                    // Raises the text by half the font's bottom metric, truncated; a bottom of 7.0
                    // px gives a 3 px margin.
                    tvLayoutParams.bottomMargin = (int) (fontMetrics.bottom / 2f);
                }
            }
            // Each listener captures its own word, so a click removes exactly that tag's word.
            wordTagView.setOnClickListener(view -> onSearchWordClick(word, view));
            layoutWordTag.addView(wordTagView);
        }
        // The box always shows the joined words, or nothing when the list is empty.
        cetSearch.setText(getInputShopSearchKey());
        if (searchNow) {
            // Posting defers the scroll until the new tags have been laid out, so the scroll uses
            // their full width.
            layoutWordTag.post(this::scrollWordToEnd);
        }
    }

    /**
     * An empty key removes any suggestion fragment. The first non-empty call creates the fragment
     * with the trimmed text, and later calls only update its keyword.
     */
    private void showSuggestFragment(CharSequence trim) {
        if (trim.length() > 0) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (suggestFragment == null) {
                suggestFragment = SearchSuggestFragment.newInstance(trim.toString().trim(), "search_suggest_search_result", searchTab);
                transaction.replace(R.id.fragment_container, suggestFragment);
                transaction.commitAllowingStateLoss();
            } else {
                suggestFragment.setKeyword(trim.toString().trim());
            }
        } else {
            setRemoveSuggestFragment();
        }
    }

    private void updateSearchButton(String searchKey) {
        // A non-empty key recolours the button and makes it clickable. An empty key posts event
        // 8035 with "init" and finishes the screen after 10 ms.
        if (!TextUtils.isEmpty(searchKey)) {
            tvSearch.setTextColor(resolveColor(2131099965));
            tvSearch.setClickable(true);
        } else {
            EventBusUtils.postEvent(new EventMessage<>(8035, "init"));
            MainThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MixtureSearchResultNewActivity.this.finish();
                }
            }, 10);
        }
    }

    /**
     * Packs the keyword, the tab and the from value into a bundle and opens this screen through
     * its router path.
     */
    public static void goSearchResult(String keyword, String searchTab, String from) {
        Bundle mBundle = new Bundle();
        mBundle.putString(SEARCH_RESULT_SEARCH_KEY, keyword);
        mBundle.putString(SEARCH_TAB_KEY, searchTab);
        mBundle.putString(SEARCH_SOURCE, from);
        RouteUtils.navigation("/app/search/mixture/result", mBundle);
    }

    @Override
    public void appendSearchWord(String word) {
        // Empty words and words already in the list are ignored. Any other word replaces the whole
        // list, the tags are redrawn and scrolled to the end, and the search runs.
        if (TextUtils.isEmpty(word) || searchWords.contains(word)) {
            return;
        }
        searchWords.clear();
        searchWords.add(word);
        refreshWordTags(true);
        searchWithCurrentKey();
    }

    public void removeSearchWord(String word) {
        // Removing the only word leaves the joined keyword empty, and searchWithCurrentKey then
        // runs with "".
        if (TextUtils.isEmpty(word)) {
            return;
        }
        searchWords.remove(word);
        refreshWordTags(false);
        searchWithCurrentKey();
    }

    @Override
    public String getInputShopSearchKey() {
        // Joins with single spaces, so ["jade", "ring"] gives "jade ring"; an empty list gives "".
        return TextUtils.join(" ", searchWords).trim();
    }

    public void hideKeyBord() {
        // Skips hiding the keyboard once the activity is destroyed.
        if (!isDestroyed()) {
            KeyboardUtils.hideSoftInput(cetSearch);
        }
    }

    @OnClick({R.id.right_cancel, R.id.tv_search, R.id.cet_search})
    public void onClick(View view) {
        // The box opens suggestions for the current key, cancel closes the screen, and the search
        // button runs the search again.
        int id = view.getId();
        if (id == R.id.cet_search) {
            showSuggestFragment(getInputShopSearchKey());
        } else if (id == R.id.right_cancel) {
            finish();
        } else if (id == R.id.tv_search) {
            searchWithCurrentKey();
        }
    }

    @Override
    public Map<String, Object> getTrackDataMap() {
        Map<String, Object> dataMap = new HashMap<>();
        if (getIntent() != null) {
            // The tracked keyword comes from getIntent, not from the current word list.
            dataMap.put("keyWord", getIntent().getStringExtra(SEARCH_RESULT_SEARCH_KEY));
        }
        return dataMap;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The source is replaced only if the new intent carries one, but the tab is always
        // replaced, even with null; updateSearchKey then runs the search again.
        String searchKey = intent.getStringExtra(SEARCH_RESULT_SEARCH_KEY);
        if (StringUtil.isNotEmpty(intent.getStringExtra(SEARCH_RESULT_SEARCH_KEY_FROM))) {
            searchSource = ValueUtils.parseIntSafe(intent.getStringExtra(SEARCH_RESULT_SEARCH_KEY_FROM));
        }
        searchTab = intent.getStringExtra(SEARCH_TAB_KEY);
        updateSearchKey(searchKey, searchSource);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the floating view's anchor on every resume, using the same 3 that receiveEvent
        // passes.
        FloatViewUtil.fetchFloatViewAnchor(this, 3);
    }

    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        // Only event 8045 is handled; it is applied to the floating window view.
        if (eventMessage.getCode() == 8045) {
            FloatViewUtil.applyFloatChange(eventMessage, floatWindowView, 3);
        }
    }


    public void setRemoveSuggestFragment() {
        FragmentTransaction suggestTransaction = getSupportFragmentManager().beginTransaction();
        // Removes the fragment only when it exists and is added; otherwise the new transaction is
        // left uncommitted and the field is unchanged.
        if (suggestFragment != null && suggestFragment.isAdded()) {
            suggestTransaction.remove(suggestFragment);
            suggestTransaction.commitAllowingStateLoss();
            suggestFragment = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void updateSearchKey(String keyword, int searchSource) {
        // Closes suggestions first, then replaces the list with this single keyword, redraws
        // without scrolling and searches. A null keyword is added as it is.
        this.searchSource = searchSource;
        setRemoveSuggestFragment();
        searchWords.clear();
        searchWords.add(keyword);
        refreshWordTags(false);
        searchWithCurrentKey();
    }
}
