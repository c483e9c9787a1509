package com.torbenia.wwdz.ui.live.dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Looks up LiveBlackListReasonDialog's bound views.
 */
public class LiveBlackListReasonDialogUnbinder<T extends LiveBlackListReasonDialog> implements Unbinder {
  private T target;

  public LiveBlackListReasonDialogUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.etDetailReason = finder.findRequiredViewAsType(source, R.id.et_detail_reason, "field 'etDetailReason'", EditText.class);
    target.cancelTxt = finder.findRequiredViewAsType(source, R.id.cancel_txt, "field 'cancelTxt'", TextView.class);
    target.submitTxt = finder.findRequiredViewAsType(source, R.id.submit_txt, "field 'submitTxt'", TextView.class);
    target.redInfoTipTxt = finder.findRequiredViewAsType(source, R.id.red_info_tip_txt, "field 'redInfoTipTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.etDetailReason = null;
    target.cancelTxt = null;
    target.submitTxt = null;
    target.redInfoTipTxt = null;
    target = null;
  }
}
