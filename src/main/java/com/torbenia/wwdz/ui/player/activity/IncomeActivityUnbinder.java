package com.torbenia.wwdz.ui.player.activity;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.player.view.PlayerIncomeView;

/**
 * Binds 7 view fields of IncomeActivity and wires 3 click listeners to it.
 * Created by IncomeActivity_ViewBinder; unbind() clears the fields and detaches the listeners.
 */
public class IncomeActivityUnbinder<T extends IncomeActivity> implements Unbinder {
  protected T target;

  private View viewPivCommission;

  private View viewPivIncentives;

  private View viewPivInvitationPlayers;

  public IncomeActivityUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.pivCommission = finder.findRequiredViewAsType(source, R.id.piv_commission, "field 'pivCommission'", PlayerIncomeView.class);
    target.pivIncentives = finder.findRequiredViewAsType(source, R.id.piv_incentives, "field 'pivIncentives'", PlayerIncomeView.class);
    target.pivInvitationPlayers = finder.findRequiredViewAsType(source, R.id.piv_invitation_players, "field 'pivInvitationPlayers'", PlayerIncomeView.class);
    target.tvPlayerCustomNumber1 = finder.findRequiredViewAsType(source, R.id.tv_player_custom_number1, "field 'tvPlayerCustomNumber1'", TextView.class);
    target.tvPlayerCustomNumber2 = finder.findRequiredViewAsType(source, R.id.tv_player_custom_number2, "field 'tvPlayerCustomNumber2'", TextView.class);
    target.tvPlayerCustomText1 = finder.findRequiredViewAsType(source, R.id.tv_player_custom_text1, "field 'tvPlayerCustomText1'", TextView.class);
    target.tvPlayerCustomText2 = finder.findRequiredViewAsType(source, R.id.tv_player_custom_text2, "field 'tvPlayerCustomText2'", TextView.class);
    viewPivCommission = finder.findRequiredView(source, R.id.piv_commission, "method 'click'");
    viewPivCommission.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewPivIncentives = finder.findRequiredView(source, R.id.piv_incentives, "method 'click'");
    viewPivIncentives.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    viewPivInvitationPlayers = finder.findRequiredView(source, R.id.piv_invitation_players, "method 'click'");
    viewPivInvitationPlayers.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.pivCommission = null;
    target.pivIncentives = null;
    target.pivInvitationPlayers = null;
    target.tvPlayerCustomNumber1 = null;
    target.tvPlayerCustomNumber2 = null;
    target.tvPlayerCustomText1 = null;
    target.tvPlayerCustomText2 = null;
    viewPivCommission.setOnClickListener(null);
    viewPivCommission = null;
    viewPivIncentives.setOnClickListener(null);
    viewPivIncentives = null;
    viewPivInvitationPlayers.setOnClickListener(null);
    viewPivInvitationPlayers = null;
    this.target = null;
  }
}
