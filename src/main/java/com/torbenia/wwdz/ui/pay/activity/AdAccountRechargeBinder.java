/*
 * Binds the recharge screen's views onto an AdAccountRechargeActivity: the constructor resolves
 * each resource id through the supplied Finder and writes the view straight into the activity's
 * fields. Those fields must therefore be reachable from this package, and the layout must already
 * be inflated under source when the binder is built.
 */
package com.torbenia.wwdz.ui.pay.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.pay.view.PayWayView;
import com.torbenia.wwdz.ui.pay.view.RechargeMoneyView;
import com.torbenia.wwdz.view.LoadView;

/**
 * 充值页面代码绑定类
 */
public class AdAccountRechargeBinder<T extends AdAccountRechargeActivity> implements Unbinder {

    /**
     * Each lookup uses findRequiredViewAsType, which throws with the quoted field name when the id
     * is absent from the layout or the view is not of the requested class, so a layout missing any
     * of these nine ids stops binding at that line and leaves the later fields unset.
     */
    public AdAccountRechargeBinder(T target, Finder finder, Object source) {
        target.rechargeMoneyView = finder.findRequiredViewAsType(source, R.id.view_recharge_money, "field 'rechargeMoneyView'", RechargeMoneyView.class);
        target.payWayView = finder.findRequiredViewAsType(source, R.id.view_pay_way, "field 'payWayView'", PayWayView.class);
        target.tvConfirmPay = finder.findRequiredViewAsType(source, R.id.tv_confirm_pay, "field 'tvConfirmPay'", TextView.class);
        target.tvRechargeTip = finder.findRequiredViewAsType(source, R.id.tv_recharge_tip, "field 'tvRechargeTip'", TextView.class);
        target.rlProtocol = finder.findRequiredViewAsType(source, R.id.rl_protocol, "field 'rlProtocol'", View.class);
        target.imgCheck = finder.findRequiredViewAsType(source, R.id.img_check, "field 'imgCheck'", ImageView.class);
        target.tvRechargeProtocol = finder.findRequiredViewAsType(source, R.id.tv_recharge_protocol, "field 'tvRechargeProtocol'", TextView.class);
        target.loadView = finder.findRequiredViewAsType(source, R.id.lv_load, "field 'loadView'", LoadView.class);
        target.mTextRechargeTitle = finder.findRequiredViewAsType(source, R.id.text_recharge_title, "field 'mTextRechargeTitle'", TextView.class);
    }

    /**
     * Required by Unbinder; the body is empty, so the activity keeps its view references after
     * this call.
     */
    @Override
    public void unbind() {

    }
}
