/*
 * Binds the header views of a HeaderTitleWithRightButtonView: the constructor uses the Finder to
 * find each required view in source, cast it to the listed class and store it on target. The title
 * id comes from the shared common module's R class, while the others are numeric ids. A missing
 * view, or one of the wrong class, fails during construction.
 */
package com.torbenia.wwdz.ui.home.view;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.bigFont.CustomFontSizeTextView;

public class HeaderTitleWithRightButtonViewBinding<T extends HeaderTitleWithRightButtonView> implements Unbinder {
    public HeaderTitleWithRightButtonViewBinding(T target, Finder finder, Object source) {
        target.clHeader = finder.findRequiredViewAsType(source, 2131296861, "field 'clHeader'", ConstraintLayout.class);
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CustomFontSizeTextView.class);
        target.tvSubTitle = finder.findRequiredViewAsType(source, 2131302794, "field 'tvSubTitle'", TextView.class);
        target.ivAfterTitle = finder.findRequiredViewAsType(source, 2131297823, "field 'ivAfterTitle'", ImageView.class);
        // llDesc holds the composite cash-back tip view, whose own fields are the ones
        // ActivityCashBackTipBinding fills.
        target.llDesc = finder.findRequiredViewAsType(source, 2131299439, "field 'llDesc'", ActivityCashBackTip.class);
    }

    @Override
    public void unbind() {
    }
}
