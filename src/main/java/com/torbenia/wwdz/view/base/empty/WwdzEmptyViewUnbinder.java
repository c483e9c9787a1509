/*
 * Binds the empty view's six panel fields to views found by ID in the given source.
 * findRequiredViewAsType fails with an error naming the field when a view is missing or has
 * another type, so the inflated layout must contain all six IDs. unbind does nothing here, so the
 * fields stay set afterwards.
 */
package com.torbenia.wwdz.view.base.empty;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.loading.WwdzLoadingView;

public class WwdzEmptyViewUnbinder<T extends WwdzEmptyView> implements Unbinder {

    public WwdzEmptyViewUnbinder(T target, Finder finder, Object source) {
    	 target.rlNewEmpty = finder.findRequiredViewAsType(source, R.id.rl_new_empty, "field 'rlNewEmpty'", RelativeLayout.class);
    	 target.ivEmptyLoading = finder.findRequiredViewAsType(source, R.id.iv_empty_loading, "field 'ivEmptyLoading'", WwdzLoadingView.class);
    	 target.ivEmptyImage = finder.findRequiredViewAsType(source, R.id.iv_empty_image, "field 'ivEmptyImage'", ImageView.class);
    	 target.tvEmptyText = finder.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tvEmptyText'", TextView.class);
    	 target.flEmptyCustom = finder.findRequiredViewAsType(source, R.id.fl_empty_custom, "field 'flEmptyCustom'", FrameLayout.class);
    	 target.tvLoadingText = finder.findRequiredViewAsType(source, R.id.tv_loading_text, "field 'tvLoadingText'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
