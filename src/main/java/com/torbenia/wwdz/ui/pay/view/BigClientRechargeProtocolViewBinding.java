/*
 * Wires BigClientRechargeProtocolView to its layout: the constructor finds the protocol check box
 * and its label by id and stores them in the view's fields.
 */
package com.torbenia.wwdz.ui.pay.view;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class BigClientRechargeProtocolViewBinding<T extends BigClientRechargeProtocolView> implements Unbinder {
    public BigClientRechargeProtocolViewBinding(T t, Finder finder, Object source) {
        t.cbBigClientProtocol = finder.findRequiredViewAsType(source, R.id.cb_big_client_protocol, "field 'cbBigClientProtocol'", CheckBox.class);
        t.tvBigClientProtocol = finder.findRequiredViewAsType(source, R.id.tv_big_client_protocol, "field 'tvBigClientProtocol'", TextView.class);
    }

    /**
     * Nothing is released here, so the bound fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
