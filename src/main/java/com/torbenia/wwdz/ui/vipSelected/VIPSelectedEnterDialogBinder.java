/*
 * Fills a dialog's view fields: the constructor looks up eighteen views in source and assigns each
 * to the matching field of target, typed as ImageView, TextView or ConstraintLayout. The views
 * form three container groups (one, two, three) plus title, close, tip and outer container views.
 * Look-ups run in the listed order, and the first missing required view throws, which leaves every
 * later field unset.
 */
package com.torbenia.wwdz.ui.vipSelected;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class VIPSelectedEnterDialogBinder<T extends VIPSelectedEnterDialog> implements Unbinder {

    /**
     * The description string passed with each look-up names the field, and ButterKnife uses it
     * only in the error message when that id is absent or the view has another type.
     */
    public VIPSelectedEnterDialogBinder(T target, Finder finder, Object source) {

        target.ivTitle = finder.findRequiredViewAsType(source, 2131298679, "field 'ivTitle'", ImageView.class);

        // tv_title here, like iv_close below, is resolved through the imported R class of the
        // com.example.modelcommon package, not this app's own R, so both ids must exist in that
        // class.
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        target.clOneContainer = finder.findRequiredViewAsType(source, 2131296880, "field 'clOneContainer'", ConstraintLayout.class);

        target.tvOneTitle = finder.findRequiredViewAsType(source, 2131302114, "field 'tvOneTitle'", TextView.class);

        target.tvOneDesc = finder.findRequiredViewAsType(source, 2131302111, "field 'tvOneDesc'", TextView.class);

        target.tvOneTip = finder.findRequiredViewAsType(source, 2131302113, "field 'tvOneTip'", TextView.class);

        target.ivOne = finder.findRequiredViewAsType(source, 2131298411, "field 'ivOne'", ImageView.class);

        target.tvOneButton = finder.findRequiredViewAsType(source, 2131302110, "field 'tvOneButton'", TextView.class);

        target.clTwoContainer = finder.findRequiredViewAsType(source, 2131296919, "field 'clTwoContainer'", ConstraintLayout.class);

        target.tvTypeTwoTitle = finder.findRequiredViewAsType(source, 2131302941, "field 'tvTypeTwoTitle'", TextView.class);

        target.tvTypeTwoDesc = finder.findRequiredViewAsType(source, 2131302940, "field 'tvTypeTwoDesc'", TextView.class);

        target.tvTypeThreeTitle = finder.findRequiredViewAsType(source, 2131302939, "field 'tvTypeThreeTitle'", TextView.class);

        target.tvTypeThreeDesc = finder.findRequiredViewAsType(source, 2131302938, "field 'tvTypeThreeDesc'", TextView.class);

        target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);

        target.clThreeContainer = finder.findRequiredViewAsType(source, 2131296913, "field 'clThreeContainer'", ConstraintLayout.class);

        target.clContainer = finder.findRequiredViewAsType(source, 2131296838, "field 'clContainer'", ConstraintLayout.class);

        target.clOneButton = finder.findRequiredViewAsType(source, 2131296879, "field 'clOneButton'", ConstraintLayout.class);

        target.ivTips = finder.findRequiredViewAsType(source, 2131298677, "field 'ivTips'", ImageView.class);
    }

    /**
     * Does nothing; target keeps its eighteen view references after unbind.
     */
    @Override
    public void unbind() {

    }
}
