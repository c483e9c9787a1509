/*
 * Binds the withdrawal-apply screen: the amount, card view, input field, hints, reason row and two
 * action texts are looked up by id and assigned to the activity. Then tvApplyWithdrawal and
 * tvQueryReason forward clicks to the activity's click. Both listeners are attached only after
 * their fields are filled, because they are read back from the target. The binder keeps both views
 * so unbind can detach them.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.player.view.CustomWithdrawalView;

public class WithdrawalApplyBinder<T extends WithdrawalApplyActivity> implements Unbinder {
  private View tvApplyWithdrawal;
  private View tvQueryReason;

  public WithdrawalApplyBinder(T target, Finder finder, Object source) {
    target.tvWithdrawalPrice = finder.findRequiredViewAsType(source, 2131303031, "field 'tvWithdrawalPrice'", TextView.class);
    // The view at this id is cast to CustomWithdrawalView, so the layout must declare that class
    // there or the lookup throws.
    target.cwvWithdrawalCard = finder.findRequiredViewAsType(source, 2131297056, "field 'cwvWithdrawalCard'", CustomWithdrawalView.class);
    target.etWithdrawalPrice = finder.findRequiredViewAsType(source, 2131297297, "field 'etWithdrawalPrice'", EditText.class);
    target.tvWithdrawalDesc = finder.findRequiredViewAsType(source, 2131303030, "field 'tvWithdrawalDesc'", TextView.class);
    target.lyC2CHint = finder.findRequiredViewAsType(source, 2131299550, "field 'lyC2CHint'", LinearLayout.class);
    target.tvToOpenShop = finder.findRequiredViewAsType(source, 2131302899, "field 'tvToOpenShop'", TextView.class);
    target.tvC2CFeeRate = finder.findRequiredViewAsType(source, 2131301093, "field 'tvC2CFeeRate'", TextView.class);
    target.tvApplyWithdrawal = finder.findRequiredViewAsType(source, 2131300887, "field 'tvApplyWithdrawal'", TextView.class);
    // Unlike the others, tvDesc's id comes from the imported R class of the modelcommon package,
    // so it follows that package's resource table rather than a fixed number.
    target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.rlWithdrawalReason = finder.findRequiredViewAsType(source, 2131300199, "field 'rlWithdrawalReason'", RelativeLayout.class);
    target.tvReasonContent = finder.findRequiredViewAsType(source, 2131302351, "field 'tvReasonContent'", TextView.class);
    target.tvQueryReason = finder.findRequiredViewAsType(source, 2131302323, "field 'tvQueryReason'", TextView.class);
    tvApplyWithdrawal = target.tvApplyWithdrawal;
    // Both listeners call the same click(view); the activity tells apply from query by the view it
    // receives.
    tvApplyWithdrawal.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    tvQueryReason = target.tvQueryReason;
    tvQueryReason.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  /**
   * Clears both listeners and the binder's references; meant to run once.
   */
  @Override
  public void unbind() {
    tvApplyWithdrawal.setOnClickListener(null);
    tvApplyWithdrawal = null;
    tvQueryReason.setOnClickListener(null);
    tvQueryReason = null;
  }
}
