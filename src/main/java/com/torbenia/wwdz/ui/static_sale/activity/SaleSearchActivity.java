/*
 * Runs the sale search input screen: it reads an optional cid from the intent, shows recent
 * searches and hot words as tappable tags, and opens a suggestion fragment while the user types.
 * Each path that launches a search (search button, keyboard search key, history tag, hot tag or
 * suggestion) goes through searchAndNavigate. That method routes to the result page with the key,
 * a source label and cid, then stores the key in history. The history DAO is created lazily in
 * loadSearchHistory, which onResume runs, so searches depend on that having happened first. Event
 * bus messages can close the screen, clear the input or put a new keyword into it.
 */
package com.torbenia.wwdz.ui.static_sale.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.example.modelcommon.R;
import com.torbenia.lib.router.business.RouteUtils;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.history.SearchHistoryDao;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.static_sale.fragment.SaleSearchSuggestFragment;
import com.torbenia.wwdz.ui.static_sale.net.SaleService;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.ClearEditText;
import com.torbenia.wwdz.view.CollFlowLayout;
import com.torbenia.wwdz.view.bigFont.CustomFontSizeTextView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.Collections;
import java.util.List;

@Route(path = "/static/saleSearch")
public class SaleSearchActivity extends BaseActivity implements View.OnTouchListener {

    @BindView(R.id.cetSearch)
    ClearEditText cetSearch;
    @BindView(R.id.tv_hot_tip)
    TextView tvSearch, tvRecentTip, tvHotTip;
    @BindView(R.id.fl_search_hot)
    CollFlowLayout flSearchHistory, flSearchHot;
    @BindView(R.id.ll_search_hot)
    LinearLayout llSearchHistory, llSearchHot;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.view_status_height)
    View viewStatusHeight;

    /**
     * Category id taken from the intent and passed unchanged to the result page; null when the
     * extra is absent.
     */
    private String cid;
    /**
     * Fallback keyword: it becomes the input hint and is searched when the input is empty.
     */
    private String hintText;
    /**
     * Latest history snapshot, oldest first; loadSearchHistory walks it backwards so the newest
     * entries come first.
     */
    private List<String> historyList;
    /**
     * Created on the first loadSearchHistory call; searchAndNavigate and clearSearchHistory use it
     * afterwards.
     */
    private SearchHistoryDao searchHistory;
    /**
     * Non-null only while a suggestion fragment is attached to view_suggest; reset to null when it
     * is removed so the next input creates a fresh one.
     */
    private SaleSearchSuggestFragment suggestFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sale_search;
    }

    @Override
    public String getPageTitle() {
        return "分销搜索";
    }

    /**
     * The keyboard is hidden after super.finish() so it does not stay open over the previous
     * screen.
     */
    @Override
    public void finish() {
        super.finish();
        InputMethodUtil.hideKeyboard(this);
    }

    @Override
    public void initToolBar() {
        adjustForStatusBar(viewStatusHeight);
    }

    /**
     * Returns false so touches on the input still reach its normal handling for focus, cursor and
     * clear icon.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            cid = getIntent().getStringExtra("cid");

        }
        tvSearch.setClickable(false);
        boldTipTitles();
        // Posting defers the focus request until the queued layout work has run, after the view is
        // attached.
        cetSearch.post(this::focusSearchInput);
        if (TextUtils.isEmpty(hintText)) {
            cetSearch.setHint("搜索");
        } else {
            cetSearch.setHint(hintText);
        }

        cetSearch.setOnTouchListener(this);//触摸事件
        cetSearch.addTextChangedListener(new SearchTextWatcher());//搜索文本框输入监听
        cetSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's search key only submits while tvSearch is clickable, which
            // updateSearchButton allows only when the input is not empty.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && tvSearch.isClickable()) {
                submitSearch();
                return true;
            }

            return false;
        });

        //当滑动超过10的时候隐藏键盘
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int difY = scrollY - oldScrollY;
            // Hides the keyboard only for jumps larger than 10 in either direction, e.g. scrollY
            // 120 from 105 gives 15 and hides it, while 110 from 105 gives 5 and does not.
            if ((difY > 10 || difY < -10) && !isFinishing()
                    && cetSearch != null && KeyboardUtils.isSoftInputVisible(SaleSearchActivity.this)) {
                KeyboardUtils.hideSoftInput(cetSearch);
            }
        });

        flSearchHistory.addExpandView(2, createTagView());
        flSearchHot.addExpandView(10, createTagView());

        // Starts the search button in its grey, non-clickable state before any text arrives.
        updateSearchButton("");

        // Hot words are requested once per screen creation, while history is reloaded on every
        // resume.
        loadHotWords();
    }

    /**
     * A single handler serves the cancel control, the search button and the clear-history icon,
     * dispatching on the clicked view id.
     */
    @OnClick({2131298522, R.id.tv_search, R.id.iv_delete})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.right_cancel) { //返回箭头
            finish();
        } else if (id == R.id.iv_delete) { //清空历史
            clearSearchHistory();
        } else if (id == R.id.tv_search) { //查询点击
            submitSearch();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes a key searched on the result page show up when the user
        // comes back, and it creates the DAO on first entry.
        loadSearchHistory();
        KeyboardUtils.showSoftInput(cetSearch);
    }

    /**
     * 搜索按钮
     */
    private void submitSearch() {
        // Empty input falls back to hintText; if that is empty too, nothing happens.
        String searchKey = EditTextUtil.getInputText(cetSearch);
        if (TextUtils.isEmpty(searchKey)) {
            searchKey = hintText;
        }

        if (TextUtils.isEmpty(searchKey)) {
            return;
        }
        searchAndNavigate(searchKey, "");

    }

    /**
     * 搜索并跳转到搜索结果
     */
    private void searchAndNavigate(String searchKey, String source) {
        // The bundle keys searchKey, source and cid are the extras SaleSearchResultActivity reads
        // in initView; source is empty for typed searches and a label such as 最近 or 热门 for tag
        // taps.
        Bundle bundle = new Bundle();
        bundle.putString("searchKey", searchKey);
        bundle.putString("source", source);
        bundle.putString("cid", cid);
        RouteUtils.navigation("/static/saleSearchResult", bundle);
        // Recorded after the navigation call; this relies on searchHistory already being set by
        // loadSearchHistory in onResume.
        searchHistory.addSaleSearchHistory(searchKey);
        InputMethodUtil.hideKeyboard(this);
    }


    /**
     * 清除搜索历史
     */
    private void clearSearchHistory() {
        if (searchHistory != null)
            searchHistory.clearSaleSearchHistory();
        // Reloading after clearing hides the history section, because the list is then empty.
        loadSearchHistory();
    }


    /**
     * Builds the image tag used as the flow layouts' expand control: 32dp high, 5dp side margins
     * and 12dp horizontal padding, matching the text tags.
     */
    private View createTagView() {
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams
                .WRAP_CONTENT, CommonUtil.dipToPxSafe(this, 32));
        layoutParams.setMargins(CommonUtil.dipToPxSafe(this, 5), 0,
                CommonUtil.dipToPxSafe(this, 5), 0);
        ImageView textView = new ImageView(this);
        textView.setLayoutParams(layoutParams);
        textView.setPadding(CommonUtil.dipToPxSafe(App.getInstance(), 12), 0,
                CommonUtil.dipToPxSafe(App.getInstance(), 12), 0);
        textView.setBackgroundResource(R.drawable.page_classify_search_gray_background);
        textView.setImageResource(R.drawable.icon_search_history_expand);
        return textView;
    }

    /**
     * 加载热门搜索词
     */
    private void loadHotWords() {
        // onFailure is empty, so when the request fails the hot section stays as the layout
        // defines it.
        WwdzNet.getInstance().createService(SaleService.class).getHotWord()
                .subscribe(new WwdzObserver<WwdzNetResponse<List<String>>>(this) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<String>> response) {
                        if (response.getData() != null) {
                            showHotWords(response.getData() == null ? Collections.emptyList() : response.getData());
                        }
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<List<String>> response) {
                    }
                });
    }

    private void loadSearchHistory() {
        try {
            // The DAO is built only once and then reused on later resumes and clears.
            if (searchHistory == null) {
                searchHistory = new SearchHistoryDao(this);
            }

            // 获取搜索历史数据
            historyList = searchHistory.getSaleSearchHistoryList();
            // The history layout is rebuilt on every call, so the expand view is supplied again
            // with the same value 2 used in initView before the tags are added.
            flSearchHistory.refreshExpandView(2, createTagView());
            if (historyList != null && historyList.size() > 0) {
                flSearchHistory.setTitle("最近搜索");
                // Shows at most the 10 newest entries: with 15 stored, beginPos is 5 and the loop
                // shows indexes 14 down to 5; with 4 stored, beginPos is 0 and all four are shown.
                int beginPos = historyList.size() > 10 ? historyList.size() - 10 : 0;//保留10条
                for (int i = historyList.size() - 1; i >= 0; i--) {
                    // A blank or whitespace-only entry ends the loop, so older entries stored
                    // before it are not shown.
                    if (i<beginPos || TextUtils.isEmpty(historyList.get(i)) ||
                            TextUtils.isEmpty(historyList.get(i).trim())) {
                        break;
                    }
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, CommonUtil.dipToPxSafe(this,
                            32));
                    params.setMargins(CommonUtil.dipToPxSafe(this, 5), 0, CommonUtil.dipToPxSafe(this, 5), 0);
                    final CustomFontSizeTextView textView = new CustomFontSizeTextView(this);
                    textView.setFontStyle(Typeface.NORMAL);
                    textView.setPadding(CommonUtil.dipToPxSafe(this, 12), 0, CommonUtil.dipToPxSafe(this, 12), 0);
                    textView.setTextColor(Color.parseColor("#303030"));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    textView.setText(historyList.get(i));
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setLines(1);
                    textView.setBackgroundResource((R.drawable.page_classify_search_gray_background));
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Searching a history tag uses its displayed text and reports the
                            // click under the 最近搜索 title.
                            searchAndNavigate(textView.getText().toString(), "最近");

                            TrackViewData trackViewData = new TrackViewData();
                            trackViewData.setTitle("最近搜索");
                            trackViewData.setButtonName("最近搜索");
                            TrackUtil.get().report().uploadElementClick(textView, trackViewData);
                        }
                    });
                    flSearchHistory.addView(textView, params);
                }
            }

            // 根据历史条目数量设置是否显示
            setHistoryVisible(historyList != null && historyList.size() > 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one tag per word in server order, each searching with source 热门 and reporting a click;
     * an empty list hides the hot section.
     */
    private void showHotWords(List<String> wordList) {
        flSearchHot.setTitle("热门搜索");
        for (int i = 0; i < wordList.size(); i++) {
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, CommonUtil.dipToPxSafe(this,
                    32));
            params.setMargins(CommonUtil.dipToPxSafe(this, 5), 0, CommonUtil.dipToPxSafe(this, 5), 0);
            final CustomFontSizeTextView textView = new CustomFontSizeTextView(this);
            textView.setFontStyle(Typeface.NORMAL);
            textView.setPadding(CommonUtil.dipToPxSafe(this, 12), 0, CommonUtil.dipToPxSafe(this, 12), 0);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setText(wordList.get(i));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setLines(1);
            textView.setBackgroundResource((R.drawable.page_classify_search_gray_background));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchAndNavigate(textView.getText().toString(), "热门");
                    TrackViewData trackViewData = new TrackViewData();
                    trackViewData.setTitle("热门搜索");
                    trackViewData.setButtonName("热门搜索");
                    TrackUtil.get().report().uploadElementClick(textView, trackViewData);
                }
            });
            flSearchHot.addView(textView, params);
        }
        // 根据热词数量设置是否显示
        ViewUtils.setVisible(llSearchHot, !wordList.isEmpty());
    }

    private void setHistoryVisible(boolean isShown) {
        if (isShown) {
            llSearchHistory.setVisibility(View.VISIBLE);
        } else {
            llSearchHistory.setVisibility(View.GONE);
        }
    }

    private void focusSearchInput() {
        cetSearch.setFocusable(true);//获取焦点
        cetSearch.setFocusableInTouchMode(true);
        cetSearch.requestFocus();
    }

    /**
     * 搜索按钮的色值需要改变
     */
    private void updateSearchButton(CharSequence s) {
        // Non-empty text makes the button red and clickable; empty text makes it grey and
        // unclickable.
        if (s.length() > 0) {
            tvSearch.setTextColor(resolveColor(R.color.wwdz_color_red));
            tvSearch.setClickable(true);
        } else {
            tvSearch.setTextColor(resolveColor(R.color.wwdz_color_text_d2d2d2));
            tvSearch.setClickable(false);
        }

        // Moves the cursor to the end, which matters when text is set in code, as receiveEvent
        // does.
        if (!TextUtils.isEmpty(s)) {
            cetSearch.setSelection(s.length());
        }
    }

    /**
     * 展示suggest搜索词
     */
    private void showSuggestFragment(CharSequence s) {
        // The first non-empty text creates the fragment and puts it into view_suggest; later
        // changes only pass the trimmed keyword to it; empty text removes it.
        if (s.length() > 0) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (suggestFragment == null) {
                suggestFragment = new SaleSearchSuggestFragment();
                suggestFragment.updateKeyword(s.toString().trim());
                ft.replace(R.id.view_suggest, suggestFragment);
                // commitAllowingStateLoss lets the transaction commit even after the activity
                // state has been saved, at the cost of losing it on restore.
                ft.commitAllowingStateLoss();
            } else {
                suggestFragment.updateKeyword(s.toString().trim());
            }
        } else {
            setRemoveSuggestFragment();
        }
    }

    /**
     * 清除suggest搜索词
     */
    private void setRemoveSuggestFragment() {
        // Does nothing when no suggestion fragment exists; the opened transaction is then simply
        // never committed.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (suggestFragment != null) {
            ft.remove(suggestFragment);
            ft.commitAllowingStateLoss();
            suggestFragment = null;
        }
    }

    /**
     * 加粗titles
     */
    private void boldTipTitles() {
        try {
            // Fake bold draws a heavier stroke with the current typeface instead of switching to a
            // bold font.
            tvRecentTip.getPaint().setFakeBoldText(true);
            tvHotTip.getPaint().setFakeBoldText(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each text change updates the search button state first and then the suggestion fragment,
     * from the same text.
     */
    class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSearchButton(s);
            showSuggestFragment(s);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Returning true makes the base class deliver event bus messages to receiveEvent.
        return true;
    }

    @Override
    protected void receiveEvent(EventMessage message) {
        switch (message.getCode()) {
            case 8035:
                // For code 8035 the data is a status string: finish closes this screen and init
                // clears the input, which also removes suggestions through the text watcher.
                String status = (String) message.getData();
                if (TextUtils.equals("finish", status)) {
                    finish();
                } else if (TextUtils.equals("init", status)) {
                    cetSearch.setText("");
                }
                break;
            case 8036:
                // 刷新搜索词
                String refreshKeywords = (String) message.getData();
                // A null or empty keyword becomes "" so setText never gets null; the new text
                // triggers the watcher, and the cursor is then moved to the end.
                refreshKeywords = TextUtils.isEmpty(refreshKeywords) ? "" : refreshKeywords;
                cetSearch.setText(refreshKeywords);
                cetSearch.setSelection(cetSearch.getText().toString().length());
                break;
            default:
                break;
        }
    }

    /**
     * Searches a chosen suggestion with source 建议, going through the same navigation and history
     * path as the other searches.
     */
    public void setSuggestSearch(String searchKey) {
        searchAndNavigate(searchKey, "建议");
    }
}
