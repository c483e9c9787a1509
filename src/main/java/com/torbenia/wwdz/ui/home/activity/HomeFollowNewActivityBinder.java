/*
 * Binds a HomeFollowNewActivity. The constructor fills four of the target's view fields by
 * required lookup, each checked against its expected type. It then keeps the back view in
 * __view__2131297869 and forwards that view's debounced clicks to target.onClick. unbind detaches
 * only that click listener and clears the kept reference, while the four target fields stay
 * assigned.
 */
package com.torbenia.wwdz.ui.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;

public class HomeFollowNewActivityBinder <T extends HomeFollowNewActivity> implements Unbinder {
    private View __view__2131297869;

    public HomeFollowNewActivityBinder(final T target, Finder finder, Object source) {
        target.flContent = finder.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.topContainerMessage = finder.findRequiredViewAsType(source, R.id.top_container_message, "field 'topContainerMessage'", ConstraintLayout.class);
        target.tvBottomMessageUnread = finder.findRequiredViewAsType(source, R.id.tv_bottom_message_unread, "field 'tvBottomMessageUnread'", TextView.class);
        target.ivBottomMessageUnread = finder.findRequiredViewAsType(source, R.id.iv_bottom_message_unread, "field 'ivBottomMessageUnread'", ImageView.class);
        // The back view is kept so that unbind can remove its listener later; the other four views
        // get no listeners, so they need no cleanup.
        View view = finder.findRequiredView(source, R.id.iv_back, "field '2131297869' and method 'click'");
        __view__2131297869 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                target.onClick(view1);
            }
        });
    }

    @Override
    public void unbind() {
        this.__view__2131297869.setOnClickListener(null);
        this.__view__2131297869 = null;
    }
}
