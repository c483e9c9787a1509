/*
 * Binds the child views of a SellerCenterStallView from an inflated layout. The constructor fills
 * the target's fields by id through the Finder. No listeners are attached, so the returned
 * Unbinder has nothing to release.
 */
package com.torbenia.wwdz.ui.seller.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.view.TrackView.TrackImageView;
import com.torbenia.wwdz.view.base.TextView_;

/**
 * Binding happens entirely in the constructor.
 */
public class SellerCenterStallViewBinder<T extends SellerCenterStallView> implements Unbinder {
    /**
     * Every lookup is required and type-checked. A missing id or a view of another type makes the
     * constructor throw, so the layout must hold all of these ids.
     */
    public SellerCenterStallViewBinder(T t, Finder finder, Object source) {
        // The outer container and the two divider views.
        t.ll_stall_view = finder.findRequiredViewAsType(source, R.id.ll_stall_view, "field 'll_stall_view'", LinearLayout.class);
        t.view_bottom_divider = finder.findRequiredViewAsType(source, R.id.view_bottom_divider, "field 'view_bottom_divider'", View.class);
        t.view_divider = finder.findRequiredViewAsType(source, R.id.view_divider, "field 'view_divider'", View.class);
        // The state row, with its image and its TextView_ label, plus the separate offline text.
        t.ll_stall_state = finder.findRequiredViewAsType(source, R.id.ll_stall_state, "field 'll_stall_state'", LinearLayout.class);
        t.iv_stall_state_image = finder.findRequiredViewAsType(source, R.id.iv_stall_state_image, "field 'iv_stall_state_image'", ImageView.class);
        t.tv_stall_state = finder.findRequiredViewAsType(source, R.id.tv_stall_state, "field 'tv_stall_state'", TextView_.class);
        t.tv_stall_off_line = finder.findRequiredViewAsType(source, R.id.tv_stall_off_line, "field 'tv_stall_off_line'", TextView.class);
        // The banner group, its start text and the TrackImageView banner image.
        t.ll_stall_banner = finder.findRequiredViewAsType(source, R.id.ll_stall_banner, "field 'll_stall_banner'", LinearLayout.class);
        t.tv_stall_start = finder.findRequiredViewAsType(source, R.id.tv_stall_start, "field 'tv_stall_start'", TextView.class);
        t.iv_m_banner = finder.findRequiredViewAsType(source, R.id.iv_m_banner, "field 'iv_m_banner'", TrackImageView.class);
        // The online group, with the response-rate and visit-count values and the tip text for
        // each.
        t.ll_stall_on_line = finder.findRequiredViewAsType(source, R.id.ll_stall_on_line, "field 'll_stall_on_line'", LinearLayout.class);
        t.tv_response_rate = finder.findRequiredViewAsType(source, R.id.tv_response_rate, "field 'tv_response_rate'", TextView.class);
        t.tv_response_rate_tip = finder.findRequiredViewAsType(source, R.id.tv_response_rate_tip, "field 'tv_response_rate_tip'", TextView.class);
        t.tv_visit_num = finder.findRequiredViewAsType(source, R.id.tv_visit_num, "field 'tv_visit_num'", TextView.class);
        t.tv_visit_tip = finder.findRequiredViewAsType(source, R.id.tv_visit_tip, "field 'tv_visit_tip'", TextView.class);
        // The welcome-message row, with its image, content text, label and arrow.
        t.ll_set_welcome = finder.findRequiredViewAsType(source, R.id.ll_set_welcome, "field 'll_set_welcome'", LinearLayout.class);
        t.iv_set_welcome_image = finder.findRequiredViewAsType(source, R.id.iv_set_welcome_image, "field 'iv_set_welcome_image'", ImageView.class);
        t.tv_set_welcome_content = finder.findRequiredViewAsType(source, R.id.tv_set_welcome_content, "field 'tv_set_welcome_content'", TextView_.class);
        t.tv_set_welcome = finder.findRequiredViewAsType(source, R.id.tv_set_welcome, "field 'tv_set_welcome'", TextView.class);
        t.iv_set_welcome_arrow = finder.findRequiredViewAsType(source, R.id.iv_set_welcome_arrow, "field 'iv_set_welcome_arrow'", ImageView.class);
    }

    /**
     * This is empty because the constructor registers no listeners, so the target's fields stay
     * assigned after unbind.
     */
    @Override
    public void unbind() {
    }
}
