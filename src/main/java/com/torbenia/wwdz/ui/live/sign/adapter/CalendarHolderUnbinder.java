/*
 * Looks up the calendar cell's date text, state icon and root layout in the source through the
 * Finder and stores them in the holder's fields. The required lookup raises an error when a view
 * is absent or of another type.
 */
package com.torbenia.wwdz.ui.live.sign.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class CalendarHolderUnbinder<T extends SignCalendarAdapter.CalendarHolder> implements Unbinder {
    public CalendarHolderUnbinder(T target, Finder finder, Object source) {
        target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivState = finder.findRequiredViewAsType(source, 2131298644, "field 'ivState'", ImageView.class);
        target.rlRoot = finder.findRequiredViewAsType(source, 2131300127, "field 'rlRoot'", RelativeLayout.class);
    }

    /**
     * Nothing to undo: no listener is attached here, and the holder's view fields stay set.
     */
    @Override
    public void unbind() {
    }
}
