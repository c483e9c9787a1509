/*
 * Assigns ten view fields of a RechargeFragment by resource id and attaches debouncing listeners
 * to the confirm view, the checkbox and the protocol text, each of which calls the fragment's
 * click. The clickable views are read back from the fragment fields that were just assigned, so
 * the lookups must run before the listeners are attached. unbind removes the three listeners and
 * drops this binder's references, but leaves the fragment's view fields set.
 */
package com.torbenia.wwdz.ui.pay.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.ui.pay.view.BigClientRechargeProtocolView;
import com.torbenia.wwdz.ui.pay.view.PayWayView;
import com.torbenia.wwdz.ui.pay.view.RechargeMoneyView;
import com.torbenia.wwdz.view.LoadView;

public class RechargeFragmentBinder<T extends RechargeFragment> implements Unbinder {
  private View view2131301220;

  private View view2131297625;

  private View view2131302374;

  public RechargeFragmentBinder(final T target, Finder finder, Object source) {
    target.rechargeMoneyView = finder.findRequiredViewAsType(source, 2131299848, "field 'rechargeMoneyView'", RechargeMoneyView.class);
    target.payWayView = finder.findRequiredViewAsType(source, 2131299827, "field 'payWayView'", PayWayView.class);
    target.tvConfirmPay = finder.findRequiredViewAsType(source, 2131301220, "field 'tvConfirmPay'", TextView.class);
    target.tvRechargeTipTitle = finder.findRequiredViewAsType(source, 2131302377, "field 'tvRechargeTipTitle'", TextView.class);
    target.tvRechargeTip = finder.findRequiredViewAsType(source, 2131302376, "field 'tvRechargeTip'", TextView.class);
    target.rlProtocol = finder.findRequiredViewAsType(source, 2131300110, "field 'rlProtocol'", View.class);
    target.imgCheck = finder.findRequiredViewAsType(source, 2131297625, "field 'imgCheck'", ImageView.class);
    target.tvRechargeProtocol = finder.findRequiredViewAsType(source, 2131302374, "field 'tvRechargeProtocol'", TextView.class);
    target.viewBigClientProtocol = finder.findRequiredViewAsType(source, 2131303297, "field 'viewBigClientProtocol'", BigClientRechargeProtocolView.class);
    target.loadView = finder.findRequiredViewAsType(source, 2131299490, "field 'loadView'", LoadView.class);
    // These three ids match the @OnClick ids on RechargeFragment.click, so the same handler runs
    // whichever view is tapped.
    view2131301220 = target.tvConfirmPay;
    view2131301220.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view2131297625 = target.imgCheck;
    view2131297625.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view2131302374 = target.tvRechargeProtocol;
    view2131302374.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    // After the first unbind these fields are null, so a second call would throw.
    view2131301220.setOnClickListener(null);
    view2131301220 = null;
    view2131297625.setOnClickListener(null);
    view2131297625 = null;
    view2131302374.setOnClickListener(null);
    view2131302374 = null;
  }
}
