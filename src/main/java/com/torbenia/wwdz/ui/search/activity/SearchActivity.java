/*
 * Drives a search page made of an input field, a preset hint word, rows of recent-history and
 * hot-word tags, a horizontal ranking list and a top banner image. initView reads the route
 * parameters, wires the listeners and starts the preset-word, hot-word, ranking and banner
 * requests, while onResume re-renders history from SearchHistoryDao each time the page shows.
 * Typed text flows through SearchTextWatcher into the search-button state and a suggestion
 * fragment. Every search, whether typed, tapped on a tag or picked from suggestions, ends in
 * searchKeyword. That method stores the keyword, asks the server for a jump URL and falls back to
 * the mixed result page. The shared fields searchTab, searchKeyFrom and presetWord decide what
 * each request sends and whether an empty input may still search.
 */
package com.torbenia.wwdz.ui.search.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;
import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.tracker.model.TrackViewData;
import com.torbenia.wwdz.App;
import com.torbenia.wwdz.history.SearchHistoryDao;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.model.ResourceBean;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.home.service.ActivityService;
import com.torbenia.wwdz.ui.home.service.ResourceIds;
import com.torbenia.wwdz.ui.search.adapter.SearchRankBoardAdapter;
import com.torbenia.wwdz.ui.search.fragment.SearchSuggestFragment;
import com.torbenia.wwdz.ui.search.mixture.MixtureSearchResultNewActivity;
import com.torbenia.wwdz.ui.search.model.SearchHotWordModel;
import com.torbenia.wwdz.ui.search.model.SearchPresetWordModel;
import com.torbenia.wwdz.ui.search.model.SearchRankBoard;
import com.torbenia.wwdz.ui.search.model.SearchResourceModel;
import com.torbenia.wwdz.ui.search.service.SearchService;
import com.torbenia.wwdz.util.Builder;
import com.torbenia.wwdz.util.CommonUtil;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.view.ClearEditText;
import com.torbenia.wwdz.view.CollFlowLayout;
import com.torbenia.wwdz.view.bigFont.CustomFontSizeTextView;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 搜索页
 **/
@Route(path = "/app/search")
public class SearchActivity extends BaseActivity implements View.OnTouchListener {
    @BindView(R.id.cet_search)
    ClearEditText cetSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_search_hot)
    LinearLayout llSearchHot;
    @BindView(R.id.tv_hot_tip)
    TextView tvHotTip;
    @BindView(R.id.fl_search_hot)
    CollFlowLayout flSearchHot;
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;
    @BindView(R.id.tv_recent_tip)
    TextView tvRecentTip;
    @BindView(R.id.fl_search_history)
    CollFlowLayout flSearchHistory;
    @BindView(R.id.view_status_height)
    View viewStatusHeight;
    @BindView(R.id.img_resource)
    ImageView imgResource; // 顶部广告位
    @BindView(R.id.rv_live_hot_billboard)
    RecyclerView rvLiveHotBillBoard;
    @BindView(R.id.straightForwardNestedScrollView)
    NestedScrollView nestedScrollView;
    /**
     * Created lazily in renderSearchHistory, which onResume runs; searchKeyword uses it without a
     * null check, so it assumes a render has already happened.
     */
    private SearchHistoryDao historyStore;
    private List<String> historyList;
    /**
     * Scene codes are sent as the searchTab parameter of the requests; SCENE_VIP_SELECTED also
     * switches the banner resource ids.
     */
    public static final String SCENE_COMMUNITY = "4"; //社区搜索
    public static final String SCENE_HOME = "10"; //首页搜索 综合
    public static final String SCENE_LIVE = "2"; //直播搜索
    public static final String SCENE_CLASSIFICATION = "5"; //分类搜索
    public static final String SCENE_VIP_SELECTED = "22";
    public static final String SCENE_STATIC_SALE = "26"; //一口价搜索

    /**
     * Scene of this page; starts as SCENE_HOME and is replaced by the "searchTab" route parameter
     * in initView when parameters are present.
     */
    private String searchTab = SCENE_HOME;
    /**
     * Preset word handed in by the caller; when non-null it is used as the hint and the network
     * preset lookup is skipped.
     */
    private String searchTabPreKey = null;
    // 1:热门搜索词，2最近搜索，3预制词，5键盘点击
    private int searchKeyFrom = 8;
    private String presetWord; // 预制词
    /**
     * When set, submitting an empty input opens this link instead of searching.
     */
    private String presetRedirectUrl; // 预制词跳转链接
    /**
     * Non-null only while suggestions are shown; created on the first non-empty text and cleared
     * by setRemoveSuggestFragment.
     */
    private SearchSuggestFragment suggestFragment;

    /**
     * 按关键词搜索
     */
    private void searchKeyword(String keyword, String source) {
        // Records the keyword before the request, so the next renderSearchHistory shows it even
        // when the search ends at a jump URL.
        historyStore.addTabHistory(keyword);
        // 收起键盘
        InputMethodUtil.hideKeyboard(this);
        // Carries the keyword, the current scene and the origin code; the server may answer with a
        // URL that replaces the normal result page.
        Map<String, Object> map = new HashMap<>(2);
        map.put("keyword", keyword);
        map.put("searchTab", searchTab);
        map.put("searchKeyFrom", searchKeyFrom);
        WwdzNet.getInstance().createService(SearchService.class).searchjumpurl(map).subscribe(new WwdzObserver<WwdzNetResponse<String>>(this) {

            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<String> result) {
                // A failed jump-URL lookup does not block the search; the result page opens with
                // the same keyword, scene and source label.
                MixtureSearchResultNewActivity.goSearchResult(keyword, searchTab, source);
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<String> result) {
                // An empty or null URL means there is no special landing page, so the ordinary
                // result page opens.
                if (!TextUtils.isEmpty(result.getData())) {
                    SchemeUtil.openUrl(SearchActivity.this, result.getData());
                } else {
                    MixtureSearchResultNewActivity.goSearchResult(keyword, searchTab, source);
                }
            }
        });
    }

    /**
     * 清除历史
     */
    private void clearHistoryAndRefresh() {
        // Guarded because the store is created lazily; renderSearchHistory then creates it if
        // needed and, with an empty list, hides the history block.
        if (historyStore != null) {
            historyStore.clearTabHistory();
        }
        renderSearchHistory();
    }

    /**
     * 搜索资源位 添加
     */
    private void loadResourceBanner() {
        Map<String, Object> params = new HashMap<>();
        // The VIP scene uses one pair of resource ids and every other scene another pair; within
        // each pair, the TEST environment picks one id and all other environments the other.
        if (SCENE_VIP_SELECTED.equals(searchTab)) {
            params.put("resourceIds", Builder.getEnvironment() == Builder.EnvironmentState.TEST ?
                    ResourceIds.RESOURCE_IDS_630.getResourceIds() : ResourceIds.RESOURCE_IDS_598.getResourceIds());
        } else {
            params.put("resourceIds", Builder.getEnvironment() == Builder.EnvironmentState.TEST ?
                    ResourceIds.RESOURCE_IDS_445.getResourceIds() : ResourceIds.RESOURCE_IDS_378.getResourceIds());
        }
        // Uses the application as observer context, unlike the page's other requests; a failure is
        // ignored and the banner is left unchanged.
        WwdzNet.getInstance().createService(ActivityService.class)
                .resourceSearchResourceDetail(params).subscribe(new WwdzObserver<WwdzNetResponse<List<ResourceBean<SearchResourceModel>>>>(App.getInstance()) {
            @Override
            public void onFailure(WwdzNetErrorType type, WwdzNetResponse<List<ResourceBean<SearchResourceModel>>> errorResult) {

            }

            @Override
            public void onSuccess(WwdzNetResponse<List<ResourceBean<SearchResourceModel>>> result) {
                // Any error while sizing or loading the banner is swallowed, so a malformed
                // response cannot crash the page.
                try {
                    if (result.getData() != null && !result.getData().isEmpty()) {
                        // Only the first resource entry and its first detail are used; a missing
                        // image or URL leaves the banner view as it was.
                        SearchResourceModel module = result.getData().get(0).getFirstDetail();
                        if (module != null && module.getImage() != null && !TextUtils.isEmpty(module.getImage().getUrl())) {
                            ViewUtils.setVisible(imgResource, true);
                            // The height follows the image aspect ratio across the screen width
                            // minus horizontal margins, e.g. a 750x200 image on a 1080 px screen
                            // with 15 px margins gives 0.2667 × 1050 = 280 px; without positive
                            // sizes the layout height is kept.
                            if (module.getImage().getWidth() > 0 && module.getImage().getHeight() > 0) {
                                float radio = module.getImage().getHeight() * 1f / module.getImage().getWidth();
                                int imageWith = ScreenUtils2.getRealScreenWidth(SearchActivity.this);
                                if (imgResource.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                                    ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) imgResource.getLayoutParams();
                                    imageWith = imageWith - (margin.leftMargin + margin.rightMargin);
                                }
                                imgResource.getLayoutParams().height = (int) (radio * imageWith);
                                imgResource.setLayoutParams(imgResource.getLayoutParams());
                            }
                            ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder
                                    .fromActivityUrl(SearchActivity.this, module.getImage().getUrl());
                            builder.setErrorRes(2131624473);
                            builder.setPlaceholderRes(2131232201);
                            ImageLoader.load(builder.build(), imgResource);
                            // The click opens the module's jump URL only when it is non-empty.
                            imgResource.setOnClickListener(v -> handleBannerClick(module, v));
                        }
                    }
                } catch (Throwable throwable) {

                }
            }

            /**
             * 打开资源位跳转链接
             */
            private void handleBannerClick(SearchResourceModel module, View itemView) {
                if (!TextUtils.isEmpty(module.getJumpUrl())) {
                    SchemeUtil.openUrl(SearchActivity.this, module.getJumpUrl());
                }
            }
        });

    }


    /**
     * Builds the image tag passed to CollFlowLayout as its expand view, 32dp high with 5dp side
     * margins and 12dp side padding like the word tags; a new instance is built for every
     * addExpandView or refreshExpandView call.
     */
    private View createTagView() {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT, CommonUtil.dipToPxSafe(this, 32));

        params.setMargins(CommonUtil.dipToPxSafe(this, 5), 0, CommonUtil.dipToPxSafe(this, 5), 0);
        //左padding 右padding
        ImageView textView = new ImageView(this);
        textView.setLayoutParams(params);
        textView.setPadding(CommonUtil.dipToPxSafe(App.getInstance(), 12), 0, CommonUtil.dipToPxSafe(App.getInstance(), 12), 0);
        //resource shape
        textView.setBackgroundResource(2131232604);
        textView.setImageResource(2131624039);
        return textView;
    }

    /**
     * 搜索热词
     */
    private void loadHotWords(String searchTab) {
        Map<String, Object> params = Collections.singletonMap("searchTab", searchTab);
        WwdzNet.getInstance().createService(SearchService.class).hotWords(params).subscribe(new WwdzObserver<WwdzNetResponse<List<SearchHotWordModel>>>(this) {
            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<List<SearchHotWordModel>> response) {

            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<List<SearchHotWordModel>> result) {
                // Null data leaves the hot block untouched; an empty list hides it through
                // renderHotWords, and a failure is ignored.
                if (result.getData() != null) {
                    renderHotWords(result.getData() == null ? Collections.emptyList() : result.getData());
                }
            }
        });
    }

    /**
     * 加载默认预置词
     */
    private void loadPresetWord(String searchTab) {
        Map<String, Object> params = Collections.singletonMap("searchTab", searchTab);
        WwdzNet.getInstance().createService(SearchService.class).presetWordWithSearchtab(params).subscribe(new WwdzObserver<WwdzNetResponse<SearchPresetWordModel>>(this) {
            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<SearchPresetWordModel> response) {

            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<SearchPresetWordModel> result) {
                // On success the word becomes the hint, the fallback search term and the cached
                // default for later visits; a failure keeps the cached word that initView already
                // shows.
                SearchPresetWordModel model = result.getData();
                if (null != model && !TextUtils.isEmpty(model.getWord())) {
                    showPresetWordHint(model.getWord());
                    presetWord = model.getWord();
                    presetRedirectUrl = model.getRedirectUrl();
                    // Re-evaluated with empty text because a non-empty preset word alone enables
                    // the search button.
                    updateSearchButton("");
                    cetSearch.requestFocus();
                    // Cached so that initView can show this word at once on the next visit, before
                    // the request returns.
                    PreferenceUtil.getInstance().putString("sp_search_preset_word", presetWord);
                }
            }
        });
    }

    private void setHistoryVisible(boolean visible) {
        if (visible) {
            llSearchHistory.setVisibility(View.VISIBLE);
        } else {
            llSearchHistory.setVisibility(View.GONE);
        }
    }

    /**
     * 获取焦点
     */
    private void focusSearchInput() {
        // Runs through cetSearch.post from initView, so focus is requested only after the view has
        // been laid out.
        cetSearch.setFocusable(true);
        cetSearch.setFocusableInTouchMode(true);
        cetSearch.requestFocus();
    }

    /**
     * 搜索历史
     */
    private void renderSearchHistory() {
        try {
            // Lazy creation makes this method the place where historyStore first exists; onResume
            // and clearHistoryAndRefresh both pass through it.
            if (historyStore == null) {
                historyStore = new SearchHistoryDao(this);
            }
            historyList = historyStore.getTabHistoryList();
            // Gets a new expand tag on each render, with the same count 2 that initView passes to
            // addExpandView, before the history tags are added.
            flSearchHistory.refreshExpandView(2, createTagView());
            if (historyList != null && historyList.size() > 0) {

                flSearchHistory.setTitle("最近搜索");
                int startIndex = 0;
                // Only the newest ten entries are shown: with 13 stored, startIndex is 3 and the
                // loop walks i = 12 down to 3, placing entry 12 leftmost.
                if (historyList.size() > 10) {
                    //搜索条数过多 只保留最近10条
                    startIndex = historyList.size() - 10;
                }
                //最新的搜索条目显示在左侧 时间往前推移
                for (int i = historyList.size() - 1; i >= 0; i--) {
                    if (i < startIndex) {
                        break;
                    }
                    // A blank entry ends the loop instead of being skipped, so older entries
                    // behind it are not shown.
                    if (TextUtils.isEmpty(historyList.get(i)) || TextUtils.isEmpty(historyList.get(i).trim())) {
                        break;
                    }
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                            ViewGroup.MarginLayoutParams.WRAP_CONTENT, CommonUtil.dipToPxSafe(this, 32));
                    params.setMargins(CommonUtil.dipToPxSafe(this, 5), 0, CommonUtil.dipToPxSafe(this, 5), 0);
                    //左padding 右padding
                    CustomFontSizeTextView tagView = new CustomFontSizeTextView(this);

                    tagView.setFontStyle(0);
                    tagView.setPadding(CommonUtil.dipToPxSafe(this, 12), 0, CommonUtil.dipToPxSafe(this, 12), 0);
                    //resource color
                    tagView.setTextColor(Color.parseColor("#303030"));
                    //font size
                    tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    //value
                    tagView.setText(historyList.get(i));
                    //center
                    tagView.setGravity(Gravity.CENTER_VERTICAL);
                    //only 1 line
                    tagView.setLines(1);
                    //resource shape
                    tagView.setBackgroundResource(2131232604);
                    tagView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Origin 2 marks a history tap; the search re-adds the keyword to
                            // history and the click is reported.
                            searchKeyFrom = 2;
                            searchKeyword(tagView.getText().toString(), "最近");
                            TrackViewData data = new TrackViewData();
                            data.setTitle("最近搜索");
                            data.setButtonName("最近搜索");
                            TrackUtil.get().report().uploadElementClick(tagView, data);
                        }
                    });
                    flSearchHistory.addView(tagView, params);
                }
            }
            // The block shows whenever the store returned any entry, even if a blank entry stopped
            // rendering early.
            setHistoryVisible(historyList != null && historyList.size() > 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 执行搜索
     */
    private void submitSearch() {
        // The origin defaults to 5 for typed input and becomes 3 only when the box is empty and a
        // preset word exists.
        String text = EditTextUtil.getText(cetSearch);
        searchKeyFrom = 5;
        if (TextUtils.isEmpty(text) && !TextUtils.isEmpty(presetWord)) {
            text = presetWord;
            searchKeyFrom = 3;
            // A preset redirect URL takes over entirely: the link opens, no search is made and
            // history is not updated.
            if (!TextUtils.isEmpty(presetRedirectUrl)) {
                SchemeUtil.openUrl(this, presetRedirectUrl);
                return;
            }
        }
        searchKeyword(text, "");
    }

    /**
     * 显示预制词
     */
    private void showPresetWordHint(String word) {
        // Returns early when the view is not bound; called from initView and from the preset-word
        // callback.
        if (cetSearch == null) {
            return;
        }
        cetSearch.setHint(word);
        // Every call reports an exposure event with the word, including initView's call when the
        // cached word is empty.
        TrackViewData data = new TrackViewData();
        data.setContent(word);
        data.setTitle("预制词");
        TrackUtil.get().report().uploadElementShow(cetSearch, data);
    }

    /**
     * 热门搜索
     */
    private void renderHotWords(List<SearchHotWordModel> models) {
        flSearchHot.setTitle("热门搜索");
        // Tags are appended without clearing flSearchHot, which matches the single call that
        // initView makes through loadHotWords.
        for (int i = 0; i < models.size(); i++) {
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT, CommonUtil.dipToPxSafe(this, 32));
            params.setMargins(CommonUtil.dipToPxSafe(this, 5), 0, CommonUtil.dipToPxSafe(this, 5), 0);
            //左padding 右padding
            CustomFontSizeTextView tagView = new CustomFontSizeTextView(this);
            tagView.setFontStyle(0);
            tagView.setPadding(CommonUtil.dipToPxSafe(this, 12), 0, CommonUtil.dipToPxSafe(this, 12), 0);
            //font size
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            //value
            tagView.setText(models.get(i).getWord());
            //center
            tagView.setGravity(Gravity.CENTER_VERTICAL);
            //only 1 line
            tagView.setLines(1);
            //resource color
            if (models.get(i).getIsHighlight() == 1) {
                // Highlight flag 1 gets the red colour; any other value gets the dark default.
                tagView.setTextColor(Color.parseColor("#CF142B"));
            } else {
                tagView.setTextColor(Color.parseColor("#17191C"));
            }
            //resource shape
            tagView.setBackgroundResource(2131232604);

            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Origin 1 marks a hot-word tap; the tag's own text is searched and the click
                    // is reported.
                    searchKeyFrom = 1;
                    searchKeyword(tagView.getText().toString(), "热门");
                    TrackViewData data = new TrackViewData();
                    data.setTitle("热门搜索");
                    data.setButtonName("热门搜索");
                    TrackUtil.get().report().uploadElementClick(tagView, data);
                }
            });
            flSearchHot.addView(tagView, params);
        }
        // An empty list hides the whole hot block, including the title set above.
        ViewUtils.setVisible(llSearchHot, !models.isEmpty());
    }

    /**
     * 更新搜索按钮
     */
    private void updateSearchButton(CharSequence s) {
        // Typed text or a preset word enables the button, since submitSearch falls back to the
        // preset when the input is empty.
        if (s.length() > 0 || !TextUtils.isEmpty(presetWord)) {
            tvSearch.setTextColor(resolveColor(2131099965));
            tvSearch.setClickable(true);
        } else {
            tvSearch.setTextColor(resolveColor(2131099871));
            tvSearch.setClickable(false);
        }
        // Keeps the cursor at the end after a programmatic change such as the setText in
        // receiveEvent.
        if (!TextUtils.isEmpty(s)) {
            cetSearch.setSelection(s.length());
        }
    }

    /**
     * 更新建议碎片
     */
    private void updateSuggestFragment(CharSequence s) {
        // Length is checked before trimming, so whitespace-only input still shows the fragment,
        // with an empty keyword.
        if (s.length() > 0) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The fragment is created and committed once per non-empty stretch of input; later
            // keystrokes only push the new keyword and current origin code into it.
            if (suggestFragment == null) {
                suggestFragment = new SearchSuggestFragment();
                suggestFragment.setSearchTab(searchTab);
                suggestFragment.setSearchKeyFrom(searchKeyFrom);
                suggestFragment.setKeyword(s.toString().trim());
                transaction.replace(R.id.fl_content, suggestFragment);
                // commitAllowingStateLoss lets the swap run even after the activity state has been
                // saved, where a plain commit would throw.
                transaction.commitAllowingStateLoss();
            } else {
                suggestFragment.setSearchKeyFrom(searchKeyFrom);
                suggestFragment.setKeyword(s.toString().trim());
            }
        } else {
            // Emptying the input removes the suggestion fragment.
            setRemoveSuggestFragment();
        }
    }

    /**
     * 设置标题加粗
     */
    private void boldTipTitles() {
        try {
            tvRecentTip.getPaint().setFakeBoldText(true);
            tvHotTip.getPaint().setFakeBoldText(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setRemoveSuggestFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A transaction is begun even when nothing is shown but is committed only when a fragment
        // exists; nulling the field makes the next non-empty input build a fresh one.
        if (suggestFragment != null) {
            transaction.remove(suggestFragment);
            transaction.commitAllowingStateLoss();
            suggestFragment = null;
        }
    }

    @Override
    public void finish() {
        // The keyboard is hidden after finishing, which covers the back button and the "finish"
        // event alike.
        super.finish();
        InputMethodUtil.hideKeyboard(this);
    }

    /**
     * 获取综合榜单
     */
    public void getRankBoard() {
        Map<String, Object> params = new HashMap<>();
        // searchTab is converted with parseIntSafe here, so this request sends a number while the
        // others send the string.
        params.put("searchTab", ValueUtils.parseIntSafe(searchTab));
        WwdzNet.getInstance().
                createService(SearchService.class).getHotSearchRankBoard(params).subscribe(new WwdzObserver<WwdzNetResponse<List<SearchRankBoard>>>(this) {
            @Override
            public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<List<SearchRankBoard>> response) {
                // The list is hidden on failure and also when the data is empty.
                rvLiveHotBillBoard.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(@NonNull WwdzNetResponse<List<SearchRankBoard>> result) {
                if (result.getData() != null && result.getData().size() > 0) {
                    rvLiveHotBillBoard.setVisibility(View.VISIBLE);
                    // A new adapter is built for each response, so a repeated call replaces the
                    // list instead of appending to it.
                    RecyclerArrayAdapter<SearchRankBoard> adapter = new SearchRankBoardAdapter(SearchActivity.this);
                    adapter.addAll(result.getData());
                    rvLiveHotBillBoard.setAdapter(adapter);
                } else {
                    rvLiveHotBillBoard.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return 2131493059;
    }

    @Override
    public void initToolBar() {
        adjustForStatusBar(viewStatusHeight);
    }

    @Override
    public void initView() {
        // Route parameters override the default scene and may supply a preset word; without
        // parameters the scene stays SCENE_HOME.
        if (mParams != null) {
            searchTab = mParams.get("searchTab");
            searchTabPreKey = mParams.get("searchTab_preKey");
        }
        // Not focusable so it cannot take focus from the input; it prefetches and caches 10 items,
        // has a fixed size and does not scroll nested inside the NestedScrollView.
        rvLiveHotBillBoard.setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        layoutManager.setInitialPrefetchItemCount(10);
        rvLiveHotBillBoard.setLayoutManager(layoutManager);
        rvLiveHotBillBoard.setHasFixedSize(true);
        rvLiveHotBillBoard.setItemViewCacheSize(10);
        rvLiveHotBillBoard.setNestedScrollingEnabled(false);
        // Starts disabled; updateSearchButton below re-enables it when a preset word is known.
        tvSearch.setClickable(false);
        boldTipTitles();
        // Posting delays focus until the view is laid out.
        cetSearch.post(this::focusSearchInput);
        cetSearch.setOnTouchListener(this);
        cetSearch.addTextChangedListener(new SearchTextWatcher());
        cetSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search key submits only while the button is enabled; otherwise
                // false lets the key event pass on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && tvSearch.isClickable()) {
                    submitSearch();
                    return true;
                }
                return false;
            }
        });
        // 滑动时收起键盘
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only scroll steps larger than 10 px in either direction hide the keyboard, and
                // only while it is shown and the page is not finishing.
                int dy = scrollY - oldScrollY;
                if ((dy > 10 || dy < -10) && !isFinishing() && null != cetSearch && KeyboardUtils.isSoftInputVisible(SearchActivity.this)) {
                    KeyboardUtils.hideSoftInput(cetSearch);
                }
            }
        });

        // The history and hot rows get separate expand tags with counts 2 and 10;
        // renderSearchHistory later refreshes the history row with the same count.
        flSearchHistory.addExpandView(2, createTagView());

        flSearchHot.addExpandView(10, createTagView());

        // A caller-supplied word wins and no request is made; otherwise the cached word shows at
        // once and loadPresetWord may replace it.
        if (null != searchTabPreKey) {
            presetWord = searchTabPreKey;
        } else {
            // 预制词
            presetWord = PreferenceUtil.getInstance().getStringOrDefault("sp_search_preset_word", "");
            loadPresetWord(searchTab);
        }
        showPresetWordHint(presetWord);

        // Runs after presetWord is set, so a known preset enables the button before anything is
        // typed.
        updateSearchButton("");
        //热门搜索
        loadHotWords(searchTab);
        // 综合榜单
        getRankBoard();
        // 顶部广告位
        loadResourceBanner();
    }

    @OnClick({R.id.iv_back, R.id.tv_search, R.id.iv_filter})
    public void onClick(View view) {
        // iv_filter clears the search history, tv_search submits and iv_back closes the page.
        int id = view.getId();
        if (id == R.id.tv_search) {
            submitSearch();
        } else if (id == R.id.iv_filter) {
            clearHistoryAndRefresh();
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void receiveEvent(EventMessage eventMsg) {
        // Event 8035 carries a command string, where "finish" closes the page and "init" empties
        // the input; 8036 carries a keyword for the box. Both casts expect String data.
        int msgCode = eventMsg.getCode();
        if (msgCode == 8035) {
            String type = (String) eventMsg.getData();
            if (TextUtils.equals("finish", type)) {
                finish();
            } else if (TextUtils.equals("init", type)) {
                // Emptying the text runs the watcher, which removes the suggestion fragment and
                // disables the button unless a preset word exists.
                cetSearch.setText("");
            }
        } else if (msgCode == 8036) {
            String keyword = (String) eventMsg.getData();
            // Setting the text also runs the watcher, so a non-empty keyword opens suggestions for
            // it.
            cetSearch.setText(!TextUtils.isEmpty(keyword) ? keyword : "");
            cetSearch.setSelection(cetSearch.getText().toString().length());
        }
    }

    public void setSuggestSearch(String keyword, int searchKeyFrom) {
        // The given origin code is kept for this search and for later suggestion updates, and the
        // search is labelled as coming from suggestions.
        this.searchKeyFrom = searchKeyFrom;
        searchKeyword(keyword, "建议");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves touch handling to the edit text itself.
        return false;
    }

    class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each change updates the button first, then shows, updates or removes the suggestions
            // for the new text.
            updateSearchButton(s);
            updateSuggestFragment(s);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    public String getPageTitle() {
        return "搜索框";
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onResume() {
        // History is rendered here rather than in initView, so both the first display and every
        // return to the page reflect the current store, including keywords added by a search.
        super.onResume();
        //回到当前页后刷新搜索历史
        renderSearchHistory();
    }
}
