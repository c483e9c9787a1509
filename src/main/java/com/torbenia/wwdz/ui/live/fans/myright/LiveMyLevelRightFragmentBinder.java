/*
 * Fills seven view fields of a LiveMyLevelRightFragment from the given source by id: an empty
 * view, the rights list, the intimacy status block, two level texts and two level images. unbind
 * has nothing to undo, since no listeners or references of its own are held here.
 */
package com.torbenia.wwdz.ui.live.fans.myright;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.view.EmptyView;

public class LiveMyLevelRightFragmentBinder<T extends LiveMyLevelRightFragment> implements Unbinder {

  public LiveMyLevelRightFragmentBinder(T target, Finder finder, Object source) {
    // Every lookup is required, so a missing id or a view of another class stops binding with an
    // exception before the later fields are set.
    target.emptyView = finder.findRequiredViewAsType(source, 2131298905, "field 'emptyView'", EmptyView.class);
    target.myLevelRightListView = finder.findRequiredViewAsType(source, 2131298909, "field 'myLevelRightListView'", RecyclerView.class);
    target.layoutFansIntimacyStatus = finder.findRequiredViewAsType(source, 2131298908, "field 'layoutFansIntimacyStatus'", View.class);
    target.levelNameTextView = finder.findRequiredViewAsType(source, 2131298913, "field 'levelNameTextView'", TextView.class);
    target.levelDescTextView = finder.findRequiredViewAsType(source, 2131298912, "field 'levelDescTextView'", TextView.class);
    target.levelSmallImageView = finder.findRequiredViewAsType(source, 2131298907, "field 'levelSmallImageView'", ImageView.class);
    target.levelBigImageView = finder.findRequiredViewAsType(source, 2131298906, "field 'levelBigImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
