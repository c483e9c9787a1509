/*
 * Assigns the two panel views of LiveRedPackageSendFragment in its constructor. It looks up each
 * id in source through the Finder and casts the view to the field's type; the string names the
 * target field. unbind does nothing, so the fields stay assigned after unbinding.
 */
package com.torbenia.wwdz.ui.live.liveredpackage.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.liveredpackage.view.LiveRedPackageRevokeView;
import com.torbenia.wwdz.ui.live.liveredpackage.view.LiveRedPackageSendView;

public class SendFragmentUnbinder<T extends LiveRedPackageSendFragment> implements Unbinder {

    public SendFragmentUnbinder(T target, Finder finder, Object source) {
        target.viewSendRedPackage = finder.findRequiredViewAsType(source, R.id.view_send_red_package, "field 'viewSendRedPackage'", LiveRedPackageSendView.class);

        target.viewRevokeRedPackage = finder.findRequiredViewAsType(source, R.id.view_revoke_red_package, "field 'viewRevokeRedPackage'", LiveRedPackageRevokeView.class);
    }

    @Override
    public void unbind() {
    }
}
