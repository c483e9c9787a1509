/*
 * Looks up three required views in the dialog's layout and stores them on the target; no listener
 * is attached, so unbind has nothing to release.
 */
package com.torbenia.wwdz.ui.live.dialog;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class EasyDialogBinding<T extends EasyDialog> implements Unbinder {

    public EasyDialogBinding(T target, Finder finder, Object source) {

        target.iv = finder.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        // The tv field is fetched as an ImageView, so the target must declare it with a compatible
        // type.
        target.tv = finder.findRequiredViewAsType(source, 2131300794, "field 'tv'", ImageView.class);
        target.rootView = finder.findRequiredViewAsType(source, 2131300207, "field 'rootView'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {

    }
}
