/*
 * Binds the live-setting screen's views onto an IdentifyLiveSettingActivity and routes the
 * screen's taps to one handler. The constructor looks up every required view by resource id and
 * stores it in the target's fields. It then attaches a debouncing click listener to five clickable
 * views, each of which calls target.click with the tapped view. The binder keeps its own
 * references to those five views so that unbind can detach the listeners later.
 */
package com.torbenia.wwdz.ui.live.identifylive.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.torbenia.wwdz.ui.live.identifylive.view.SlideEditText;
import com.torbenia.wwdz.ui.live.view.LiveAgreementView;

/**
 * Generic over T so that subclasses of IdentifyLiveSettingActivity can reuse the binder; the five
 * private View fields exist only so unbind can reach the clickable views again.
 */
public class IdentifyLiveSettingActivity_ViewBinder2<T extends IdentifyLiveSettingActivity> implements Unbinder {
    private View viewStart;

    private View viewUpload;

    private View viewSelectRoom;

    private View viewStartTime;

    private View viewDetailTips;
    /**
     * Each findRequiredViewAsType call resolves the id against source and casts the result to the
     * given class; ButterKnife raises an error quoting the description string if the view is
     * missing or of the wrong type, so the layout must contain every id listed here.
     */
    public IdentifyLiveSettingActivity_ViewBinder2(final T target, Finder finder, Object source) {
        target.ivLiveSettingUpload = finder.findRequiredViewAsType(source, R.id.iv_live_setting_upload, "field 'ivLiveSettingUpload'", ImageView.class);
        target.etLiveNickName = finder.findRequiredViewAsType(source, R.id.et_live_nick_name, "field 'etLiveNickName'", EditText.class);
        target.etLiveRange = finder.findRequiredViewAsType(source, R.id.et_live_range, "field 'etLiveRange'", EditText.class);
        target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", SlideEditText.class);
        target.releaseRvImgVideo = finder.findRequiredViewAsType(source, R.id.release_rv_img_video, "field 'releaseRvImgVideo'", RecyclerView.class);
        target.tvLiveSelectRoom = finder.findRequiredViewAsType(source, R.id.tv_live_select_room, "field 'tvLiveSelectRoom'", TextView.class);
        target.vLiveSettingStartTime = finder.findRequiredViewAsType(source, R.id.v_live_setting_start_time, "field 'vLiveSettingStartTime'", View.class);
        target.rlLiveSettingStartTime = finder.findRequiredViewAsType(source, R.id.rl_live_setting_start_time, "field 'rlLiveSettingStartTime'", RelativeLayout.class);
        target.tvLiveStartTime = finder.findRequiredViewAsType(source, R.id.tv_live_start_time, "field 'tvLiveStartTime'", TextView.class);
        target.cbLiveSettingShareFlag = finder.findRequiredViewAsType(source, R.id.cb_live_setting_share_flag, "field 'cbLiveSettingShareFlag'", CheckBox.class);
        target.vLiveSettingGroupSend = finder.findRequiredViewAsType(source, R.id.v_live_setting_group_send, "field 'vLiveSettingGroupSend'", View.class);
        target.rlLiveSettingGroupSend = finder.findRequiredViewAsType(source, R.id.rl_live_setting_group_send, "field 'rlLiveSettingGroupSend'", RelativeLayout.class);
        target.cbLiveSettingGroupSendFlag = finder.findRequiredViewAsType(source, R.id.cb_live_setting_group_send_flag, "field 'cbLiveSettingGroupSendFlag'", CheckBox.class);
        target.tvLiveSettingGroupSendMessage = finder.findRequiredViewAsType(source, R.id.tv_live_setting_group_send_message, "field 'tvLiveSettingGroupSendMessage'", TextView.class);
        target.btnLiveSettingStart = finder.findRequiredViewAsType(source, R.id.btn_live_setting_start, "field 'btnLiveSettingStart'", Button.class);
        target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.lavAgreement = finder.findRequiredViewAsType(source, R.id.lav_agreement, "field 'lavAgreement'", LiveAgreementView.class);
        // Reuses the button already stored on the target instead of looking it up a second time,
        // so the field and the listener refer to the same view.
        viewStart = target.btnLiveSettingStart;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat taps; every listener here
        // forwards to the single target.click, which must tell the views apart by the View it
        // receives.
        viewStart.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        viewUpload = target.ivLiveSettingUpload;
        viewUpload.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        viewSelectRoom = target.tvLiveSelectRoom;
        viewSelectRoom.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        viewStartTime = target.tvLiveStartTime;
        viewStartTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The target has no field for this view, so it is fetched as a plain View and kept only in
        // viewDetailTips, solely to receive clicks.
        viewDetailTips = finder.findRequiredView(source, R.id.rl_detail_tips, "field '2131300843' and method 'click'");
        viewDetailTips.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Removes the five click listeners, which capture the target, and drops the binder's
     * references; the target's own view fields are not cleared. The fields are null afterwards, so
     * unbind must run at most once.
     */
    @Override
    public void unbind() {
        viewStart.setOnClickListener(null);
        viewStart = null;
        viewUpload.setOnClickListener(null);
        viewUpload = null;
        viewSelectRoom.setOnClickListener(null);
        viewSelectRoom = null;
        viewStartTime.setOnClickListener(null);
        viewStartTime = null;
        viewDetailTips.setOnClickListener(null);
        viewDetailTips = null;
    }
}
