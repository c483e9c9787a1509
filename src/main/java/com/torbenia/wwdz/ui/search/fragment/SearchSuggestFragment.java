/*
 * Shows keyword suggestions for the typed text and turns a chosen keyword into a search. Arguments
 * give a starting keyword, a type and a tab. When the type is "search_suggest_search_result", the
 * fragment shows its own search bar, and each text change goes to updateSearchButton. That method
 * stores the keyword and fetches suggestions, or, on empty text, posts an event and finishes the
 * activity. Tapping a suggestion or the search button, or pressing keyboard search, sets
 * searchKeyFrom and calls jumpToSearchUrl. It opens a server-returned URL or hands the keyword
 * back to a MixtureSearchResultNewActivity host. A SearchActivity host gets tapped suggestions
 * through setSuggestSearch instead.
 */
package com.torbenia.wwdz.ui.search.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.modelcommon.R;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.search.activity.SearchActivity;
import com.torbenia.wwdz.ui.search.adapter.SearchSuggestAdapter;
import com.torbenia.wwdz.ui.search.mixture.MixtureSearchResultNewActivity;
import com.torbenia.wwdz.ui.search.model.SearchSuggestWord;
import com.torbenia.wwdz.ui.search.service.SearchService;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.ClearEditText;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchSuggestFragment extends BaseListFragment {

    /**
     * These fields are package-private so that SearchSuggestFragmentUnbinder, in the same package,
     * can assign them; they are null until it runs.
     */
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.container)
    View container;
    @BindView(R.id.cet_search)
    ClearEditText cetSearch;
    @BindView(R.id.cl_search_title)
    ConstraintLayout clSearchTitle;
    /**
     * Holds the keyword from the arguments, setKeyword or the last non-empty input;
     * loadSuggestWords reads it at call time and again when the response arrives.
     */
    private String keyword;
    private String searchType;
    private String searchTab;

    /**
     * Created in initView, so it is null for any earlier call.
     */
    private SearchSuggestAdapter suggestAdapter;
    /** 4 点击建议词搜索，5 点击搜索按钮搜索 */
    private int searchKeyFrom = 8;

    /**
     * Only onTextChanged acts, passing the whole current text to updateSearchButton on every
     * change.
     */
    class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            updateSearchButton(charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Handles only the keyboard search action, and only while the search button is clickable;
     * updateSearchButton makes it clickable once the text is non-empty. It returns true even when
     * the activity is invalid and nothing is sent.
     */
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 点击键盘上的搜索后的动作
            if (tvSearch != null && tvSearch.isClickable()) {
                if (!ActivityUtil.isInvalid(getActivity())) {
                    EventBusUtils.postEvent(new EventMessage(8036,cetSearch.getText().toString().trim()));
                    // Set before the jump so the request carries 5 for a keyboard search.
                    searchKeyFrom = 5;
                    jumpToSearchUrl(cetSearch.getText().toString().trim(),searchTab);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The three keys are read back in onViewCreated.
     */
    public static SearchSuggestFragment newInstance(String key,String searchType,String searchTab) {
        Bundle bundle = new Bundle();
        bundle.putString("search_suggest_key", key);
        bundle.putString("search_suggest_type", searchType);
        bundle.putString("searchTab", searchTab);
        SearchSuggestFragment searchSuggestFragment = new SearchSuggestFragment();
        searchSuggestFragment.setArguments(bundle);
        return searchSuggestFragment;
    }

    /**
     * Sends keyword, tab and searchKeyFrom. A non-empty URL in the reply is opened. An empty reply
     * or a failure falls back to updateSearchKey, but only on a MixtureSearchResultNewActivity
     * host; other hosts get no further action. The keyword parameter shadows the field, so the
     * text given here is what the callbacks use.
     */
    private void jumpToSearchUrl(String keyword,String tab) {

        Map<String, Object> params = new HashMap<>(2);
        params.put("keyword", keyword);
        params.put("searchTab", tab);
        params.put("searchKeyFrom", searchKeyFrom);
        WwdzNet.getInstance().createService(SearchService.class)
                .searchjumpurl(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<String>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<String> data) {
                        if (getActivity() instanceof MixtureSearchResultNewActivity) {
                            ((MixtureSearchResultNewActivity) getActivity()).updateSearchKey(keyword, searchKeyFrom);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<String> data) {
                        if (!TextUtils.isEmpty(data.getData())) {
                            SchemeUtil.openUrl(getActivity(), data.getData());
                        } else {
                            if (getActivity() instanceof MixtureSearchResultNewActivity) {
                                ((MixtureSearchResultNewActivity) getActivity()).updateSearchKey(keyword, searchKeyFrom);
                            }
                        }
                    }
                });
    }

    private void updateSearchButton(String key) {
        // Nothing happens while the activity is invalid, including the finish on empty text.
        if (ActivityUtil.isInvalid(getActivity())) {
            return;
        }
        // For non-empty text, the keyword is stored before loadSuggestWords runs, because that
        // method reads the field.
        if (!TextUtils.isEmpty(key)) {
            keyword = key;
            tvSearch.setTextColor(ContextCompat.getColor(getActivity(), 2131099965));
            tvSearch.setClickable(true);
            loadSuggestWords();
        } else {
            //搜索框清空时，关联词界面自动关闭返回。
            EventBusUtils.postEvent(new EventMessage<>(8035,"init"));
            // The finish runs 10 ms after the event is posted, and the activity is checked again
            // because it may have gone in the meantime.
            MainThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!ActivityUtil.isInvalid(getActivity())) {
                        getActivity().finish();
                    }
                }
            }, 10L);
        }
    }

    public void loadSuggestWords(){
        // An empty keyword sends no request. The extra source parameter is added only for tab
        // "22"; a failure is ignored and the current suggestions stay.
        if (TextUtils.isEmpty(keyword)) return;
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        if ("22".equals(searchTab)) {
            params.put("source","2");
        }
        WwdzNet.getInstance().createService(SearchService.class)
                .searchSuggestWord(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<List<SearchSuggestWord>>>(getContext()) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<List<SearchSuggestWord>> data) {
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<SearchSuggestWord>> data) {
                        if (suggestAdapter != null) {
                            // Reads the field when the response arrives, so the adapter gets the
                            // current keyword, which may be newer than the one sent.
                            suggestAdapter.setKeyword(keyword);
                        }
                        if (getActivity() == null || getActivity().isDestroyed()) {
                            return;
                        }
                        List<SearchSuggestWord> suggestWordList  = data.getData();
                        // A null list keeps the previous suggestions; an empty list clears them.
                        if(suggestWordList == null){
                            return;
                        }
                        // Suggestions are replaced as a whole, not merged with the previous list.
                        suggestAdapter.clear();
                        suggestAdapter.addAll(suggestWordList);
                        suggestAdapter.notifyDataSetChanged();
                        //App触发手动点位
                        TrackUtil.get().manualStartTrackList(suggestAdapter, true);
                    }
                });
    }

    /**
     * Stores the keyword and fetches at once, without touching the search bar text.
     */
    public void setKeyword(String keyword){
        this.keyword = keyword;
        loadSuggestWords();
    }

    /**
     * Only later suggestion and jump requests see the new tab.
     */
    public void setSearchTab(String searchTab){
        this.searchTab = searchTab;
    }

    public void setSearchKeyFrom(int searchKeyFrom){
        this.searchKeyFrom = searchKeyFrom;
    }

    @Override
    public String getPageTitle() {
        return "搜索建议";
    }

    @Override
    protected int getLayoutId() {
        return 2131493527;
    }

    @Override
    protected void initView(Bundle bundle) {
        // The search bar is wired only for this type. The watcher is added before setText, so the
        // starting text also goes through updateSearchButton.
        if (TextUtils.equals("search_suggest_search_result", searchType)) {
            ViewUtils.setVisible(clSearchTitle, true);
            cetSearch.addTextChangedListener(new SearchTextWatcher());
            cetSearch.setText(!TextUtils.isEmpty(keyword) ? keyword : "");
            cetSearch.requestFocus();
            // Puts the cursor after the existing text.
            cetSearch.setSelection(cetSearch.getText().toString().length());
            cetSearch.setOnEditorActionListener((v, actionId, event) -> handleEditorAction(v, actionId, event));
            InputMethodUtil.showKeyboard(cetSearch);
        }
        initRecyclerView(getRootView(), false, RecyclerViewEnum.LIST.getType());
        suggestAdapter = new SearchSuggestAdapter(getContext());

        // Empty words are skipped, and any exception in the handler is swallowed, so a failed tap
        // does nothing.
        suggestAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    if(suggestAdapter != null){
                        SearchSuggestWord wordSug = suggestAdapter.getItem(position);
                        String word = wordSug.getWord();
                        if(TextUtils.isEmpty(word)){
                            return;
                        }
                        // When the watcher is attached, this setText also runs updateSearchButton
                        // and fetches suggestions for the tapped word.
                        cetSearch.setText(word);
                        // Set before either host path, so both SearchActivity and the jump request
                        // receive 4.
                        searchKeyFrom = 4;
                        if(getActivity() instanceof SearchActivity){
                            ((SearchActivity)getActivity()).setSuggestSearch(word,searchKeyFrom);

                        }else if(getActivity() instanceof MixtureSearchResultNewActivity){
                            EventBusUtils.postEvent(new EventMessage(8036,EditTextUtil.getText(cetSearch)));
                            jumpToSearchUrl(EditTextUtil.getText(cetSearch),searchTab);
                        }

                    }
                }catch (Exception e){

                }
            }
        });

        recyclerView.setAdapter(suggestAdapter);
        // Fetches for the argument keyword once the adapter exists.
        loadSuggestWords();
    }

    /**
     * Clicks arrive through the debouncing listeners set in SearchSuggestFragmentUnbinder. Close
     * posts a "finish" event before finishing. The search button does the same as the keyboard
     * search action.
     */
    @OnClick({R.id.iv_close, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                //点击回退按钮后，搜索界面应自动关闭。
                if (!ActivityUtil.isInvalid(getActivity())) {
                    EventBusUtils.postEvent(new EventMessage(8035,"finish"));
                    getActivity().finish();
                }
                break;
            case R.id.tv_search:
                if (!ActivityUtil.isInvalid(getActivity())) {
                    EventBusUtils.postEvent(new EventMessage(8036,cetSearch.getText().toString().trim()));
                    searchKeyFrom = 5;
                    jumpToSearchUrl(cetSearch.getText().toString().trim(),searchTab);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            keyword = getArguments().getString("search_suggest_key");
            searchType = getArguments().getString("search_suggest_type");
            searchTab = getArguments().getString("searchTab");
        }
        // Top padding becomes the status bar height, and the other paddings are kept; container
        // must already be bound when this runs.
        container.setPadding(container.getPaddingLeft(),
                ScreenUtils2.getStatusBarHeight(getContext()),
                container.getPaddingRight(),
                container.getPaddingBottom());

    }
}
