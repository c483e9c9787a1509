/*
 * A search bar: it inflates its layout, binds its child views, and listens to its own edit field
 * for text changes, focus and the IME done action. Typing switches between a search and a cancel
 * button, and shows the clear icon only when the text is not blank. Gaining focus shows the button
 * row, and cancel hides it again. The done key clears focus, hides the keyboard and clicks the
 * search button. Keyboard and tap searches therefore both reach onTvSearchClicked, which passes
 * non-empty text to the OnSearchListener.
 */
package com.torbenia.wwdz.view.searchInputView;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import butterknife.ButterKnife;
import com.torbenia.wwdz.util.StringUtil;
import com.example.modelcommon.R;

public class SearchInputView extends FrameLayout
    implements TextWatcher, TextView.OnEditorActionListener, View.OnFocusChangeListener {

  /**
   * These fields are package-visible, not private, because SearchInputViewUnbinder assigns them
   * directly. They stay null until binding has run in initView.
   */
  @BindView(R.id.iv_search) ImageView ivSearch;
  @BindView(R.id.et_search_input) AppCompatEditText etSearchInput;
  @BindView(R.id.tv_search) TextView tvSearch;
  @BindView(R.id.tv_cancel) TextView tvCancel;
  @BindView(R.id.iv_clear) ImageView ivClear;
  @BindView(R.id.rl_tv) RelativeLayout rlButton;

  /**
   * All three listeners are optional. Each call site checks for null, so leaving one unset just
   * skips that callback.
   */
  private OnSearchListener searchListener;
  private OnCancelListener cancelListener;
  private OnTextChangeListener textChangeListener;
  // 是否在点击搜索之后，隐藏键盘
  private boolean hideInputMethod = false;

  /**
   * This is the only constructor, so code that creates the view directly must still pass an
   * AttributeSet argument; the annotation allows null.
   */
  public SearchInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  private void initView() {
    // The layout is inflated with this view as root, so its children attach straight to the
    // FrameLayout. Binding must follow at once, because the listener registrations below
    // dereference etSearchInput.
    View v = LayoutInflater.from(getContext()).inflate(2131493996, this);
    ButterKnife.bind(this, v);
    // The view is its own text, focus and editor-action listener, so all three callbacks below
    // share the same fields.
    etSearchInput.addTextChangedListener(this);
    etSearchInput.setOnFocusChangeListener(this);
    etSearchInput.setOnEditorActionListener(this);
  }

  private void showCancelButton() {
    tvSearch.setVisibility(GONE);
    tvCancel.setVisibility(VISIBLE);
  }

  private void showSearchButton() {
    tvSearch.setVisibility(VISIBLE);
    tvCancel.setVisibility(GONE);
  }

  @Override
  public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {}

  @Override
  public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {}

  @Override
  public void afterTextChanged(@Nullable Editable s) {
    // The listener is called before the null check, so it also receives null. It also fires on
    // programmatic changes such as the setText("") calls in the clear and cancel handlers.
    if (textChangeListener != null) {
      textChangeListener.onTextChange(s);
    }
    if (s == null) {
      return;
    }
    // The text is trimmed, so whitespace counts as empty. For example, "  " trims to "", which
    // shows the cancel button and hides the clear icon; "ab " shows the search button and the
    // clear icon.
    String string = s.toString().trim();
    boolean checkNull = StringUtil.isEmpty("" + string);
    if (!checkNull) {
      this.showSearchButton();
      ivClear.setVisibility(VISIBLE);
    } else {
      this.showCancelButton();
      ivClear.setVisibility(GONE);
    }
  }

  /**
   * 选择搜索按钮以后, 进行搜索的动作
   */
  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // 修改回车键功能
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      // Any exception while hiding the keyboard is swallowed. When that happens, the performClick
      // below is skipped as well.
      try {
        // 隐藏软键盘
        InputMethodManager inputMethodManager =
            (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The search click fires only while the input method manager reports active. Otherwise,
        // done only consumes the event.
        if (inputMethodManager.isActive()) {
          etSearchInput.clearFocus();
          inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
          // 手动触发点击确认事件
          tvSearch.performClick();
        }
      } catch (Exception e) {
      }
    }
    // The method returns true for every action ID, so each editor action is consumed, not just
    // IME_ACTION_DONE.
    return true;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    // Only gaining focus while the row is hidden does anything. Losing focus never changes the
    // buttons or the row.
    if (hasFocus) {
      if (rlButton.getVisibility() == GONE) {
        rlButton.setVisibility(VISIBLE);
        Editable text = etSearchInput.getText();
        // Unlike afterTextChanged, the text is not trimmed here before the emptiness check.
        if (text == null || StringUtil.isEmpty("" + etSearchInput.getText().toString())) {
          showCancelButton();
        } else {
          showSearchButton();
        }
      }
    }
  }

  @OnClick(R.id.iv_clear)
  public void onIvClearClicked() {
    // Clearing the text fires afterTextChanged, which shows the cancel button and hides the clear
    // icon.
    etSearchInput.setText("");
  }

  @OnClick(R.id.tv_cancel)
  public void onTvCancelClicked() {
    // Clearing the text first lets afterTextChanged reset the buttons. The row is then hidden, the
    // keyboard dismissed, and the listener told last.
    etSearchInput.setText("");
    etSearchInput.clearFocus();
    rlButton.setVisibility(GONE);
    try {
      InputMethodManager imm =
          (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
    } catch (Exception e) {
    }
    // cancel() is called even if hiding the keyboard threw.
    if (cancelListener != null) {
      cancelListener.cancel();
    }
  }

  @OnClick(R.id.tv_search)
  public void onTvSearchClicked() {
    etSearchInput.clearFocus();
    // The keyword is not trimmed, so "  " passes the emptiness check below, although
    // afterTextChanged treats it as empty.
    String keyword =
            "" + (etSearchInput.getText() == null ? "" : etSearchInput.getText().toString());
    // The cancel button shows after every search tap, even when the keyword is empty.
    this.showCancelButton();
    // The keyboard is hidden here only after setHideInputMethod(true); the default false leaves it
    // open. The done key hides it separately.
    if (hideInputMethod) {
      try {
        InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getApplicationWindowToken(), 0);
      } catch (Exception e) {
      }
    }
    // An empty keyword produces no callback at all.
    if (!StringUtil.isEmpty(keyword)) {
      if (searchListener != null) {
        searchListener.onSearch(keyword);
      }
    }
  }

  public void setEditTextHint(String hint) {
    // A null or empty hint is ignored, which keeps the hint already set.
    if (etSearchInput != null && !StringUtil.isEmpty(hint)) {
      etSearchInput.setHint(hint);
    }
  }

  public void setHideInputMethod(boolean hideInputMethod) {
    this.hideInputMethod = hideInputMethod;
  }

  public void setOnCancelListener(OnCancelListener cancelListener) {
    this.cancelListener = cancelListener;
  }

  public void setOnSearchListener(OnSearchListener searchListener) {
    this.searchListener = searchListener;
  }

  public void setOnTextChangeListener(OnTextChangeListener textChangeListener) {
    this.textChangeListener = textChangeListener;
  }

  /**
   * This receives the untrimmed, non-empty text of the edit field.
   */
  public interface OnSearchListener {
    void onSearch(String keyword);
  }

  public interface OnCancelListener {
    void cancel();
  }

  /**
   * This receives the raw Editable from afterTextChanged, which may be null.
   */
  public interface OnTextChangeListener {
    void onTextChange(Editable content);
  }
}
