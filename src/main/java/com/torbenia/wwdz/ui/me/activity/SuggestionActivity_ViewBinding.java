package com.torbenia.wwdz.ui.me.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import com.torbenia.wwdz.R;

/**
 * Binds the views and click handlers of SuggestionActivity (the worker SuggestionActivity_ViewBinder creates).
 */
public class SuggestionActivity_ViewBinding<T extends SuggestionActivity> implements Unbinder {
  private T target;
  private View view_click_0;

  public SuggestionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.tvCountOfWord = finder.findRequiredViewAsType(source, R.id.tv_count_of_word, "field 'tvCountOfWord'", TextView.class);
    target.tvCommitFeedback = finder.findRequiredViewAsType(source, R.id.tv_commit_feedback, "field 'tvCommitFeedback'", TextView.class);
    target.etSuggestion = finder.findRequiredViewAsType(source, R.id.et_suggestion, "field 'etSuggestion'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_commit_feedback, "method 'click'");
    view_click_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvCountOfWord = null;
    target.tvCommitFeedback = null;
    target.etSuggestion = null;

    view_click_0.setOnClickListener(null);
    view_click_0 = null;
    this.target = null;
  }
}
