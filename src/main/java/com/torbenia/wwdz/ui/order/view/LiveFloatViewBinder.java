/*
 * Binds a LiveFloatView's image, status text and background container from a layout source. It
 * routes debounced clicks on the wrapping view to the target's onViewClick, and unbind detaches
 * that click listener again.
 */
package com.torbenia.wwdz.ui.order.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;

/**
 * Desc: 直播悬浮View的ViewBinder
 */
public class LiveFloatViewBinder<T extends LiveFloatView> implements Unbinder {
    /**
     * Kept only so unbind can remove the listener set below and drop the reference.
     */
    private View clickView;

    public LiveFloatViewBinder(final T target, Finder finder, Object source) {
        target.ivAnimal = (ImageView)finder.findRequiredViewAsType(source, R.id.iv_animal, "field 'ivAnimal'", ImageView.class);
        target.tvStatus = (TextView)finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.rlAnimalBg = finder.findRequiredViewAsType(source, R.id.rl_animal_bg, "field 'rlAnimalBg'", RelativeLayout.class);
        View view = finder.findRequiredView(source, R.id.fl_wrap, "field '2131299202' and method 'click'");
        clickView = view;
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession before
        // forwarding to the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Only the listener is cleared here; the view fields already written into the target keep
        // their views.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
