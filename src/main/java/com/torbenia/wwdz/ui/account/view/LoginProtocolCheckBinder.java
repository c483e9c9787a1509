/*
 * Finds the protocol-agree check box and its text view in the source and assigns them to the
 * target's fields. Either lookup throws if its id is missing, and unbind leaves both references in
 * place.
 */
package com.torbenia.wwdz.ui.account.view;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class LoginProtocolCheckBinder<T extends LoginProtocolCheckView> implements Unbinder {
    public LoginProtocolCheckBinder(T target, Finder finder, Object source) {
          /*
              findRequiredViewAsType，如果找不到会抛出异常
          */

        target.cb_protocol_agree = finder.findRequiredViewAsType(source, R.id.cb_protocol_agree, "field 'cb_protocol_agree'", CheckBox.class);
        target.tv_protocol_text = finder.findRequiredViewAsType(source, R.id.tv_protocol_text, "field 'tv_protocol_text'", TextView.class);
    }

    public void unbind() {

    }
}
