package com.torbenia.wwdz.ui.player.activity;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.androidkun.xtablayout.XTabLayout;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.NoScrollViewPager;

/**
 * Binds 6 view fields of PlayerInvitationActivity.
 * Created by PlayerInvitationActivity_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class PlayerInvitationActivity_ViewBinding<T extends PlayerInvitationActivity> implements Unbinder {
  protected T target;

  public PlayerInvitationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    target.xtbIncome = finder.findRequiredViewAsType(source, R.id.xtb_income, "field 'xtbIncome'", XTabLayout.class);
    target.vpIncome = finder.findRequiredViewAsType(source, R.id.vp_income, "field 'vpIncome'", NoScrollViewPager.class);
    target.tvPlayerCustomNumber1 = finder.findRequiredViewAsType(source, R.id.tv_player_custom_number1, "field 'tvPlayerCustomNumber1'", TextView.class);
    target.tvPlayerCustomNumber2 = finder.findRequiredViewAsType(source, R.id.tv_player_custom_number2, "field 'tvPlayerCustomNumber2'", TextView.class);
    target.tvPlayerCustomText1 = finder.findRequiredViewAsType(source, R.id.tv_player_custom_text1, "field 'tvPlayerCustomText1'", TextView.class);
    target.tvPlayerCustomText2 = finder.findRequiredViewAsType(source, R.id.tv_player_custom_text2, "field 'tvPlayerCustomText2'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.xtbIncome = null;
    target.vpIncome = null;
    target.tvPlayerCustomNumber1 = null;
    target.tvPlayerCustomNumber2 = null;
    target.tvPlayerCustomText1 = null;
    target.tvPlayerCustomText2 = null;
    this.target = null;
  }
}
