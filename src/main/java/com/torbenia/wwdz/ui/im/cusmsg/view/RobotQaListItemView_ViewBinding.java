/*
 * Assigns the two row views to a RobotQaListItemView's fields from the given source using
 * ButterKnife's findRequiredViewAsType. That call fails with the quoted field name if a view is
 * missing or has the wrong type. unbind leaves the fields set.
 */
package com.torbenia.wwdz.ui.im.cusmsg.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class RobotQaListItemView_ViewBinding<T extends RobotQaListItemView> implements Unbinder {
    public RobotQaListItemView_ViewBinding(T target, Finder finder, Object source) {
        target.ll_question = finder.findRequiredViewAsType(source, R.id.ll_question, "field 'll_question'", LinearLayout.class);
        target.tv_question = finder.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
