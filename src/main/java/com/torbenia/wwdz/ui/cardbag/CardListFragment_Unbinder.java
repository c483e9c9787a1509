/*
 * Looks up the explain TextView of a CardListFragment by id on construction. unbind is empty
 * because no listener or reference needs releasing.
 */
package com.torbenia.wwdz.ui.cardbag;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class CardListFragment_Unbinder<T extends CardListFragment> implements Unbinder {
  public CardListFragment_Unbinder(T target, Finder finder, Object source) {
    target.cardBagExplainTextView = finder.findRequiredViewAsType(source, R.id.card_bag_explain, "field 'cardBagExplainTextView'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
