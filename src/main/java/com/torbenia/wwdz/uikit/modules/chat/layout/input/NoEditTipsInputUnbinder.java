/*
 * Looks up NoEditTipsInput's two required text views by id and assigns them to the target's
 * fields. No listeners are set, so unbind has nothing to undo.
 */
package com.torbenia.wwdz.uikit.modules.chat.layout.input;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class NoEditTipsInputUnbinder<T extends NoEditTipsInput> implements Unbinder {
  public NoEditTipsInputUnbinder(T target, Finder finder, Object source) {
    target.tvNoEditTips = finder.findRequiredViewAsType(source, R.id.tvNoEditTips, "field 'tvNoEditTips'", TextView.class);
    target.tvForceTransfer = finder.findRequiredViewAsType(source, R.id.tvForceTransfer, "field 'tvForceTransfer'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
