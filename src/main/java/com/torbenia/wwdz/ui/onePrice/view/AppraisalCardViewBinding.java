/*
 * Binds the appraisal card's child views into the fields of an AppraisalCardView when the binding
 * is built. Butter Knife's Finder looks each view up by resource id in the given source and casts
 * it to the declared widget type. Every lookup is required, so a layout that lacks any listed id,
 * or holds a view of another type there, makes construction throw instead of leaving a field null.
 * No listeners are attached, so unbind has nothing to release.
 */
package com.torbenia.wwdz.ui.onePrice.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.home.view.MultiLineLabelView;
import com.torbenia.wwdz.view.UserAvatarRoundView;

/**
 * The type parameter lets subclasses of AppraisalCardView reuse this binding, but only fields
 * declared on AppraisalCardView are written.
 */
public class AppraisalCardViewBinding<T extends AppraisalCardView> implements Unbinder {
    /**
     * Fields are assigned in the listed order. If one lookup throws, the fields before it are
     * already set and the ones after it stay unset. The description string passed with each id
     * appears only in the error raised for a missing or mistyped view.
     */
    public AppraisalCardViewBinding(T target, Finder finder, Object source) {
        // The two jump-click containers and the vouchers container are bound as plain
        // LinearLayouts. This binding wires no click handling for them, so any listener on them
        // has to be set by the card itself.
        target.view_teacher_jump_click = finder.findRequiredViewAsType(source, R.id.view_teacher_jump_click, "field 'view_teacher_jump_click'", LinearLayout.class);
        target.tv_appraise_price = finder.findRequiredViewAsType(source, R.id.tv_appraise_price, "field 'tv_appraise_price'", TextView.class);
        target.iv_user_avatar = finder.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'iv_user_avatar'", UserAvatarRoundView.class);
        target.tv_teacher_name = finder.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
        target.tv_employment_years = finder.findRequiredViewAsType(source, R.id.tv_employment_years, "field 'tv_employment_years'", TextView.class);
        target.tv_appraisal_order_num = finder.findRequiredViewAsType(source, R.id.tv_appraisal_order_num, "field 'tv_appraisal_order_num'", TextView.class);
        target.view_identification_service_jump_click = finder.findRequiredViewAsType(source, R.id.view_identification_service_jump_click, "field 'view_identification_service_jump_click'", LinearLayout.class);
        // The three tag rows share one pattern: a LinearLayout container, an ImageView icon and a
        // TextView label, each carrying the same numeric suffix.
        target.ll_tag_1 = finder.findRequiredViewAsType(source, R.id.ll_tag_1, "field 'll_tag_1'", LinearLayout.class);
        target.iv_item_1 = finder.findRequiredViewAsType(source, R.id.iv_item_1, "field 'iv_item_1'", ImageView.class);
        target.tv_item_1 = finder.findRequiredViewAsType(source, R.id.tv_item_1, "field 'tv_item_1'", TextView.class);
        target.ll_tag_2 = finder.findRequiredViewAsType(source, R.id.ll_tag_2, "field 'll_tag_2'", LinearLayout.class);
        target.iv_item_2 = finder.findRequiredViewAsType(source, R.id.iv_item_2, "field 'iv_item_2'", ImageView.class);
        target.tv_item_2 = finder.findRequiredViewAsType(source, R.id.tv_item_2, "field 'tv_item_2'", TextView.class);
        target.ll_tag_3 = finder.findRequiredViewAsType(source, R.id.ll_tag_3, "field 'll_tag_3'", LinearLayout.class);
        target.iv_item_3 = finder.findRequiredViewAsType(source, R.id.iv_item_3, "field 'iv_item_3'", ImageView.class);
        target.tv_item_3 = finder.findRequiredViewAsType(source, R.id.tv_item_3, "field 'tv_item_3'", TextView.class);
        target.tv_evaluate_view = finder.findRequiredViewAsType(source, R.id.tv_evaluate_view, "field 'tv_evaluate_view'", TextView.class);
        target.rl_evaluate_view = finder.findRequiredViewAsType(source, R.id.rl_evaluate_view, "field 'rl_evaluate_view'", RelativeLayout.class);
        target.iv_evaluate_view = finder.findRequiredViewAsType(source, R.id.iv_evaluate_view, "field 'iv_evaluate_view'", ImageView.class);
        target.ll_teacher_title = finder.findRequiredViewAsType(source, R.id.ll_teacher_title, "field 'll_teacher_title'", LinearLayout.class);
        target.tv_teacher_title = finder.findRequiredViewAsType(source, R.id.tv_teacher_title, "field 'tv_teacher_title'", TextView.class);
        target.iv_teacher_title = finder.findRequiredViewAsType(source, R.id.iv_teacher_title, "field 'iv_teacher_title'", ImageView.class);
        target.multi_line_label_view_card = finder.findRequiredViewAsType(source, R.id.multi_line_label_view_card, "field 'multi_line_label_view_card'", MultiLineLabelView.class);
        target.ll_vouchers_click = finder.findRequiredViewAsType(source, R.id.ll_vouchers_click, "field 'll_vouchers_click'", LinearLayout.class);
    }

    /**
     * Empty because the constructor keeps no references of its own and registers no listeners. The
     * target's fields are not cleared.
     */
    @Override
    public void unbind() {
    }
}
