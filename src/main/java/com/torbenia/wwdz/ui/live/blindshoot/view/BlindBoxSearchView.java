/*
 * A search bar with a text field and a search button that reports the trimmed query to one
 * OnSearchListener. A search runs on a button tap, on the keyboard's search action, from
 * ClearEditText's edit listener, or when the field becomes empty. Every trigger goes through
 * performSearch, which also hides the keyboard.
 */
package com.torbenia.wwdz.ui.live.blindshoot.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import butterknife.ButterKnife;
import com.torbenia.wwdz.util.InputMethodUtil;
import com.torbenia.wwdz.view.ClearEditText;
import com.torbenia.wwdz.R;

public class BlindBoxSearchView extends ConstraintLayout {


    @BindView(R.id.search)
    ClearEditText search;
    @BindView(R.id.to_search)
    TextView toSearch;

    /**
     * The single receiver of search queries; a newer listener replaces the old one, and while it
     * is null, searches only hide the keyboard.
     */
    private OnSearchListener searchListener;

    public BlindBoxSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    public BlindBoxSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this, View.inflate(getContext(), 2131494579, this));
        toSearch.setOnClickListener(view ->onSearchButtonClick(view));
        search.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field fires a search with an empty string, so the list reloads
                // without the typed filter and the user does not have to press search again.
                if(editable == null || TextUtils.isEmpty(editable.toString())){
                    performSearch();
                }
            }
        });
        search.setEditListener(() -> performSearch());
    }

    /**
     * Returning true consumes the keyboard's search action. Any other action returns false, so the
     * default editor handling still runs.
     */
    private boolean onEditorAction(final TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSearch();
            return true;
        }
        return false;
    }

    private void onSearchButtonClick(final View v) {
        performSearch();
    }

    /**
     * 搜索接口触发
     */
    private void performSearch() {
        // If the field has no text object, the listener is not called, but the keyboard is still
        // hidden below.
        if (getSearchView() != null && getSearchView().getText() != null) {
            String name = getSearchView().getText().toString().trim();
            if (searchListener != null) {
                searchListener.toSearch(name);
            }
        }
        InputMethodUtil.hideKeyboardForEditText(search);
    }

    public ClearEditText getSearchView() {
        return this.search;
    }

    public void setBarName(String barName) {
        toSearch.setText(barName);
    }

    public void setHintContent(String promptContent) {
        search.setHint(promptContent);
    }

    public void setOnBlindBoxSearchClickInterface(OnSearchListener i) {
        this.searchListener = i;
    }

    public interface OnSearchListener {
        void toSearch(String keyword);
    }
}
