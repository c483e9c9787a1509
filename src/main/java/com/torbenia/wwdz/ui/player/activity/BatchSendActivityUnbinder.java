/*
 * Butter Knife unbinder for BatchSendActivity that only looks up tv_right_title into tvRightTitle;
 * with no listeners set, unbind has nothing to clear.
 */
package com.torbenia.wwdz.ui.player.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

public class BatchSendActivityUnbinder<T extends BatchSendActivity> implements Unbinder {

    public BatchSendActivityUnbinder(T target, Finder finder, Object source) {


        target.tvRightTitle = finder.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
