/*
 * Binds the second switch fragment's recycler view, text view and edit text by id, mirroring the
 * first fragment's binder; the layout must contain all three ids or the finder throws.
 */
package com.torbenia.wwdz.ui;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class AppSwitchTwoFragmentBinder<T extends AppSwitchTwoFragment> implements Unbinder {
  public AppSwitchTwoFragmentBinder(T target, Finder finder, Object source) {
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.textView = finder.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.editText = finder.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
  }

  /**
   * No-op, since binding only stored view references in the fragment.
   */
  @Override
  public void unbind() {
  }
}
