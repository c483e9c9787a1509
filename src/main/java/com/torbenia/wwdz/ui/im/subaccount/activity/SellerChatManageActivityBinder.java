/*
 * Binds the seller chat settings screen. The constructor assigns eight required views to the
 * target: three setting groups, three check boxes, a template row and a tips label. It then
 * attaches debounced click listeners to three further views, each of which forwards the tapped
 * view to target.click. Those three views live only in private fields, so unbind can remove each
 * listener and clear each reference in the same order the constructor set them.
 */
package com.torbenia.wwdz.ui.im.subaccount.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.me.view.MineCommonHroView;

public class SellerChatManageActivityBinder<T extends com.torbenia.wwdz.ui.im.subaccount.activity.SellerChatManageActivity>
        implements Unbinder {

    /**
     * Holds the view with id tv_welcome_setting; the field name does not match that id.
     */
    private View viewTvWelcomeTemplate;

    /**
     * Holds the view with id tv_add_quick_entrance, whatever the field name suggests.
     */
    private View viewTvWelcomeTemplateSelect;

    /**
     * Holds the view with id tv_find_rule.
     */
    private View viewTvSettingRecord;

    /**
     * The three clickable views are the ids click() switches on (its @OnClick ids). They are held
     * here only, so unbind can reach them.
     */
    public SellerChatManageActivityBinder(final T target, Finder finder, Object source) {
        target.smallBSettingGroup = finder.findRequiredViewAsType(source, R.id.small_b_setting_group, "field 'smallBSettingGroup'", LinearLayout.class);
        target.sellerSettingGroup = finder.findRequiredViewAsType(source, R.id.seller_setting_group, "field 'sellerSettingGroup'", LinearLayout.class);
        target.serviceSettingGroup = finder.findRequiredViewAsType(source, R.id.service_setting_group, "field 'serviceSettingGroup'", LinearLayout.class);
        target.cbWelcomeSetting = finder.findRequiredViewAsType(source, R.id.cb_welcome_setting, "field 'cbWelcomeSetting'", CheckBox.class);
        target.tvWelcomeTemplate = finder.findRequiredViewAsType(source, R.id.tv_welcome_template, "field 'tvWelcomeTemplate'", MineCommonHroView.class);
        target.cbNotifySetting = finder.findRequiredViewAsType(source, R.id.cb_notify_setting, "field 'cbNotifySetting'", CheckBox.class);
        target.cbNotifySoundSetting = finder.findRequiredViewAsType(source, R.id.cb_notify_sound_setting, "field 'cbNotifySoundSetting'", CheckBox.class);
        target.tvNotifySoundTips = finder.findRequiredViewAsType(source, R.id.tv_notify_sound_tips, "field 'tvNotifySoundTips'", TextView.class);
        // findRequiredView throws when the id is absent from the layout, and the description
        // string is the text that error message names.
        viewTvWelcomeTemplate = finder.findRequiredView(source, R.id.tv_welcome_setting, "method 'click'");
        // DebouncingOnClickListener merges rapid repeated taps into one doClick, so target.click
        // sees a single call per burst and receives the tapped view itself.
        viewTvWelcomeTemplate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        viewTvWelcomeTemplateSelect = finder.findRequiredView(source, R.id.tv_add_quick_entrance, "method 'click'");
        viewTvWelcomeTemplateSelect.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        viewTvSettingRecord = finder.findRequiredView(source, R.id.tv_find_rule, "method 'click'");
        viewTvSettingRecord.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Each listener is removed before its reference is dropped, so the view no longer holds
        // the target through the anonymous listener.
        viewTvWelcomeTemplate.setOnClickListener(null);
        viewTvWelcomeTemplate = null;
        viewTvWelcomeTemplateSelect.setOnClickListener(null);
        viewTvWelcomeTemplateSelect = null;
        viewTvSettingRecord.setOnClickListener(null);
        viewTvSettingRecord = null;
    }
}
