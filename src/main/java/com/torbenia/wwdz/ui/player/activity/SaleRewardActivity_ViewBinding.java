package com.torbenia.wwdz.ui.player.activity;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Binds 4 view fields of SaleRewardActivity.
 * Created by SaleRewardActivity_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class SaleRewardActivity_ViewBinding<T extends SaleRewardActivity> implements Unbinder {
  protected T target;

  public SaleRewardActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.tvPlayerCustomNumber1 = finder.findRequiredViewAsType(source, R.id.tv_player_custom_number1, "field 'tvPlayerCustomNumber1'", TextView.class);
    target.tvPlayerCustomNumber2 = finder.findRequiredViewAsType(source, R.id.tv_player_custom_number2, "field 'tvPlayerCustomNumber2'", TextView.class);
    target.tvPlayerCustomText1 = finder.findRequiredViewAsType(source, R.id.tv_player_custom_text1, "field 'tvPlayerCustomText1'", TextView.class);
    target.tvPlayerCustomText2 = finder.findRequiredViewAsType(source, R.id.tv_player_custom_text2, "field 'tvPlayerCustomText2'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvPlayerCustomNumber1 = null;
    target.tvPlayerCustomNumber2 = null;
    target.tvPlayerCustomText1 = null;
    target.tvPlayerCustomText2 = null;
    this.target = null;
  }
}
