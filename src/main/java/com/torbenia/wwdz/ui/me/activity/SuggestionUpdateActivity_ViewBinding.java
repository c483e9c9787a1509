package com.torbenia.wwdz.ui.me.activity;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.LoadView;

/**
 * Binds the views and click handlers of SuggestionUpdateActivity (the worker SuggestionUpdateActivity_ViewBinder creates).
 */
public class SuggestionUpdateActivity_ViewBinding<T extends SuggestionUpdateActivity> implements Unbinder {
  private T target;
  private View view_click_0;
  private View view_click_1;

  public SuggestionUpdateActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.etSuggestion = finder.findRequiredViewAsType(source, R.id.et_suggestion, "field 'etSuggestion'", EditText.class);
    target.uploadTxt = finder.findRequiredViewAsType(source, R.id.upload_txt, "field 'uploadTxt'", TextView.class);
    target.tvCommitFeedback = finder.findRequiredViewAsType(source, R.id.tv_commit_feedback, "field 'tvCommitFeedback'", TextView.class);
    target.tvCountOfWord = finder.findRequiredViewAsType(source, R.id.tv_count_of_word, "field 'tvCountOfWord'", TextView.class);
    target.tvSuggestionTitle = finder.findRequiredViewAsType(source, R.id.tv_suggestion_title, "field 'tvSuggestionTitle'", TextView.class);
    target.rvSuggestionUpdate = finder.findRequiredViewAsType(source, R.id.rv_suggestion_update, "field 'rvSuggestionUpdate'", RecyclerView.class);
    target.loadView = finder.findRequiredViewAsType(source, R.id.loadView, "field 'loadView'", LoadView.class);
    view = finder.findRequiredView(source, R.id.tv_commit_feedback, "method 'click'");
    view_click_0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exception_upload, "method 'click'");
    view_click_1 = view;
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
    target.etSuggestion = null;
    target.uploadTxt = null;
    target.tvCommitFeedback = null;
    target.tvCountOfWord = null;
    target.tvSuggestionTitle = null;
    target.rvSuggestionUpdate = null;
    target.loadView = null;

    view_click_0.setOnClickListener(null);
    view_click_0 = null;
    view_click_1.setOnClickListener(null);
    view_click_1 = null;
    this.target = null;
  }
}
