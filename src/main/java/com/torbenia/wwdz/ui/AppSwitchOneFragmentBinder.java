/*
 * Binds the fragment's recycler view, text view and edit text by id into its fields; only lookups
 * happen, so any adapter or input handling must be set up by the fragment.
 */
package com.torbenia.wwdz.ui;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class AppSwitchOneFragmentBinder<T extends AppSwitchOneFragment> implements Unbinder {
  public AppSwitchOneFragmentBinder(T target, Finder finder, Object source) {
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.textView = finder.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.editText = finder.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
  }

  /**
   * Has no work, since binding only stored view references in the fragment.
   */
  @Override
  public void unbind() {
  }
}
