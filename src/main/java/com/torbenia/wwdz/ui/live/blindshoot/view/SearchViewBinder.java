/*
 * Fills a BlindBoxSearchView's search field and search button from the inflated layout. Each
 * lookup throws if its view is missing or of the wrong type. unbind does nothing.
 */
package com.torbenia.wwdz.ui.live.blindshoot.view;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.ClearEditText;

public class SearchViewBinder<T extends BlindBoxSearchView> implements Unbinder {
  public SearchViewBinder(T target, Finder finder, Object source) {
    target.search = finder.findRequiredViewAsType(source, R.id.search, "field 'search'", ClearEditText.class);
    target.toSearch = finder.findRequiredViewAsType(source, R.id.to_search, "field 'toSearch'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
