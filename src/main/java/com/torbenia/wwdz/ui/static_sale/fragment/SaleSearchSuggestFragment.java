/*
 * Lists search suggestion words for a keyword and hands a chosen word back to the hosting search
 * screen. The keyword and a mode string come from arguments that newInstance builds and that
 * onViewCreated reads. In search-result mode, initView shows its own search bar, and typing there
 * feeds onKeywordChanged. onKeywordChanged stores the keyword and requests suggestions, or on
 * empty text posts an event and closes the activity. Picking a word, the IME search key or the
 * search view passes the word to SaleSearchActivity or SaleSearchResultActivity, and the last two
 * also post an EventBus message.
 */
package com.torbenia.wwdz.ui.static_sale.fragment;

import com.torbenia.wwdz.util.ScreenUtils2;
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
import com.torbenia.wwdz.base.BaseListFragment;
import com.torbenia.wwdz.common.enums.RecyclerViewEnum;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.search.adapter.SearchSuggestAdapter;
import com.torbenia.wwdz.ui.search.model.SearchSuggestWord;
import com.torbenia.wwdz.ui.static_sale.activity.SaleSearchActivity;
import com.torbenia.wwdz.ui.static_sale.activity.SaleSearchResultActivity;
import com.torbenia.wwdz.ui.static_sale.net.SaleService;
import com.torbenia.wwdz.util.ActivityUtil;
import com.torbenia.wwdz.util.EditTextUtil;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.ClearEditText;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;
import com.torbenia.wwdz.util.MainThreadUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaleSearchSuggestFragment extends BaseListFragment {
    /**
     * The search bar row, made visible only in search-result mode.
     */
    @BindView(2131300130)
    ConstraintLayout clSearchTitle;
    @BindView(2131296787)
    ClearEditText cetSearch;
    /**
     * The search button; its clickable state also gates the IME search action.
     */
    @BindView(R.id.tv_search)
    TextView tvSearch;
    /**
     * Its top padding is set to the status bar height in onViewCreated.
     */
    @BindView(com.mobile.auth.R.id.container)
    View container;
    private SearchSuggestAdapter adapter;
    /**
     * The current query; loadSuggestions does nothing while it is null or empty.
     */
    private String keyword;
    private String suggestType; //来自搜索页还是搜索结果页

    /**
     * Both values travel in the arguments and are read back in onViewCreated.
     */
    public static SaleSearchSuggestFragment newInstance(String keyword, String suggestType) {
        SaleSearchSuggestFragment fragment = new SaleSearchSuggestFragment();
        Bundle bundle = new Bundle();
        bundle.putString("search_suggest_key", keyword);
        bundle.putString("search_suggest_type", suggestType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getPageTitle() {
        return "分销搜索建议";
    }

    @Override
    protected int getLayoutId() {
        return 2131493527;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only search-result mode gets the editable bar. The watcher is attached before setText,
        // so the initial text reaches onKeywordChanged just like typed text.
        if (TextUtils.equals("search_suggest_search_result", suggestType)) {
            ViewUtils.setVisible(clSearchTitle, true);
            cetSearch.addTextChangedListener(new KeywordTextWatcher());
            // A null keyword becomes an empty string in the field.
            String keyStr = "";
            if (!TextUtils.isEmpty(keyword)) {
                keyStr = keyword;
            }
            cetSearch.setText(keyStr);
            cetSearch.requestFocus();
            // Puts the cursor at the end, for example at position 3 for the keyword "abc".
            cetSearch.setSelection(cetSearch.getText().toString().length());
            cetSearch.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
            InputMethodUtil.showKeyboard(cetSearch);
        }
        initRecyclerView(getRootView(), false, RecyclerViewEnum.LIST.getType());
        adapter = new SearchSuggestAdapter(getContext());

        // Tapping a suggestion writes it into the field; in search-result mode that also runs the
        // watcher and reloads suggestions for the word. The word then goes to SaleSearchActivity
        // directly, or to SaleSearchResultActivity as the field's text read back.
        adapter.setOnItemClickListener(position -> {
            try {
                if (adapter != null) {
                    String words = adapter.getItem(position).getWord();
                    if (!TextUtils.isEmpty(words)) {
                        cetSearch.setText(words);
                        if (getActivity() instanceof SaleSearchActivity) {
                            ((SaleSearchActivity)getActivity()).setSuggestSearch(words);
                        } else if (getActivity() instanceof SaleSearchResultActivity) {
                            propagateSearchKey(EditTextUtil.getText(cetSearch));
                        }
                    }
                }
            } catch (Exception e) {
            }


        });
        recyclerView.setAdapter(adapter);
        // Runs in both modes and returns at once when keyword is empty.
        loadSuggestions();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles only the IME search action, and only once tvSearch is clickable, which
        // onKeywordChanged sets after non-empty text. The action is consumed even when the
        // activity is invalid, and any other action returns false so default handling goes on.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (tvSearch != null && tvSearch.isClickable()) {
                if (!ActivityUtil.isActivityInvalid(getActivity())) {
                    // The trimmed text goes out as event 8036 and, for a result activity, as its
                    // new search key.
                    EventBusUtils.postEvent(new EventMessage<>(8036, cetSearch.getText().toString().trim()));
                    propagateSearchKey(cetSearch.getText().toString().trim());
                }
                return true;
            }
        }
        return false;
    }

    private void propagateSearchKey(String newKeyword) {
        if (getActivity() instanceof SaleSearchResultActivity) {
            ((SaleSearchResultActivity) getActivity()).updateSearchKey(newKeyword);
        }
    }


    private void onKeywordChanged(String newKeyword) {
        // Ignored once the activity is invalid, since both branches touch views and the activity.
        if (ActivityUtil.isActivityInvalid(getActivity())) return;

        // Non-empty text becomes the keyword, recolors and enables the search button, and reloads.
        // Clearing the field posts event 8035 with "init" and closes the activity after 10 ms,
        // checking the activity again first because it may be gone by then.
        if (!TextUtils.isEmpty(newKeyword)) {
            keyword = newKeyword;
            tvSearch.setTextColor(ContextCompat.getColor(getActivity(), 2131099965));
            tvSearch.setClickable(true);
            loadSuggestions();
        } else {
            EventBusUtils.postEvent(new EventMessage<>(8035, "init"));
            MainThreadUtils.runOnMainThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!ActivityUtil.isActivityInvalid(getActivity())) {
                        getActivity().finish();
                    }
                }
            }, 10L);
        }
    }

    public void loadSuggestions() {
        // With an empty keyword no request is sent and the current list stays.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        WwdzNet.getInstance().createService(SaleService.class).searchSuggestWord(params)
                .subscribe(new WwdzObserver<WwdzNetResponse<List<SearchSuggestWord>>>(getContext()) {
                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<List<SearchSuggestWord>> wwdzNetResponse) {
                        // The keyword is handed to the adapter before the activity check, so it is
                        // set even when the result is dropped.
                        if (adapter != null) adapter.setKeyword(keyword);
                        // Results that arrive for a missing or destroyed activity, or with null
                        // data, leave the list unchanged.
                        if (getActivity() == null || getActivity().isDestroyed()) return;
                        if (wwdzNetResponse.getData() == null) {
                            return;
                        }
                        List<SearchSuggestWord> searchSuggestWords = wwdzNetResponse.getData();
                        // Replaces the whole list with the new words, then starts list tracking
                        // for the adapter.
                        adapter.clear();
                        adapter.addAll(searchSuggestWords);
                        adapter.notifyDataSetChanged();
                        TrackUtil.get().manualStartTrackList(adapter, true);
                    }

                    // Failures are ignored, which leaves the earlier suggestions on screen.
                    @Override
                    public void onFailure(WwdzNetErrorType errorType, @Nullable WwdzNetResponse<List<SearchSuggestWord>> resp) {
                    }
                });
    }

    /**
     * Lets the host set a new query; an empty one leaves the list as it is.
     */
    public void updateKeyword(String newKeyword) {
        this.keyword = newKeyword;
        loadSuggestions();
    }

    @OnClick({2131298522, R.id.tv_search})
    public void onClick(View view) {
        int id = view.getId();
        // Two views are bound. tv_search posts the trimmed text as event 8036 and updates a
        // SaleSearchResultActivity host. The other id posts "finish" as event 8035 and closes the
        // activity. Both do nothing once the activity is invalid.
        if (id != 2131298522) {
            if (id == R.id.tv_search && !ActivityUtil.isActivityInvalid(getActivity())) {
                String searchKey = cetSearch.getText().toString().trim();
                // 发送搜索词
                EventBusUtils.postEvent(new EventMessage<>(8036, searchKey));

                if (getActivity() instanceof SaleSearchResultActivity) {
                    ((SaleSearchResultActivity) getActivity()).updateSearchKey(searchKey);
                }
            }
        } else if (!ActivityUtil.isActivityInvalid(getActivity())) {
            EventBusUtils.postEvent(new EventMessage<>(8035, "finish"));
            getActivity().finish();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are read after super.onViewCreated returns.
        if (getArguments() != null) {
            keyword = getArguments().getString("search_suggest_key");
            suggestType = getArguments().getString("search_suggest_type");
        }
        // Only the top padding changes, to the status bar height, so the content sits below the
        // status bar; left, right and bottom padding stay.
        container.setPadding(container.getPaddingLeft(), ScreenUtils2.getStatusBarHeight(getContext()),
                container.getPaddingRight(), container.getPaddingBottom());
    }

    /**
     * Forwards the full text on every change, so each keystroke can start a suggestion request.
     */
    class KeywordTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onKeywordChanged(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
