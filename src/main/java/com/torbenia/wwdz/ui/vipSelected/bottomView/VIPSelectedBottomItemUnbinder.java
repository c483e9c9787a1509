/*
 * Copies six child views of a bottom tab item layout into the target item's fields, each looked up
 * by ID in the given source with its expected type. All binding happens in the constructor, and
 * unbind is empty, so the fields keep their views.
 */
package com.torbenia.wwdz.ui.vipSelected.bottomView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.view.base.lottie.WwdzLottieAnimationView;

public class VIPSelectedBottomItemUnbinder<T extends VIPSelectedBottomItemView> implements Unbinder {
    public VIPSelectedBottomItemUnbinder(T target, Finder finder, Object source) {
        // findRequiredViewAsType requires each view to exist and match the given class; the quoted
        // field name is used in the error raised when one is missing.
        target.wwdzLottieAnimationView = finder.findRequiredViewAsType(source, R.id.wlav_tab, "field 'wwdzLottieAnimationView'", WwdzLottieAnimationView.class);
        target.tvTabName = finder.findRequiredViewAsType(source, R.id.tv_tab_name, "field 'tvTabName'", TextView.class);
        target.tvBottomMessageUnread = finder.findRequiredViewAsType(source, R.id.tv_bottom_message_unread, "field 'tvBottomMessageUnread'", TextView.class);
        target.ivBottomMessageUnread = finder.findRequiredViewAsType(source, R.id.iv_message_bottom_view, "field 'ivBottomMessageUnread'", ImageView.class);
        target.dotBottomMessageUnread = finder.findRequiredViewAsType(source, R.id.iv_message_bottom_view_dot, "field 'dotBottomMessageUnread'", View.class);
        target.clickView = finder.findRequiredViewAsType(source, R.id.v_message_click_view, "field 'clickView'", View.class);
    }

    @Override
    public void unbind() {

    }
}
