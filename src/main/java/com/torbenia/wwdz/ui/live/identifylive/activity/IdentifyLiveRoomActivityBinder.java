/*
 * Binds the live-room activity's view fields from the source, failing through the finder when a
 * required view is missing or of the wrong type. Two views also get debounced listeners that
 * forward taps to the activity's click method. The binder keeps those two views so unbind can
 * detach their listeners.
 */
package com.torbenia.wwdz.ui.live.identifylive.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.example.modelcommon.R;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.torbenia.wwdz.ui.live.gift.view.GiftFullScreenAnimationView;
import com.torbenia.wwdz.ui.live.gift.view.GiftViewGroup;
import com.torbenia.wwdz.ui.live.identifylive.view.IdentifyLiveBottomView;
import com.torbenia.wwdz.ui.live.identifylive.view.IdentifyLiveTopView;
import com.torbenia.wwdz.ui.live.view.ConstraintHeightListView;
import com.torbenia.wwdz.ui.live.view.LiveSpecialView;
import com.torbenia.wwdz.ui.live.view.LiveWelcomeView;

public class IdentifyLiveRoomActivityBinder<T extends IdentifyLiveRoomActivity> implements Unbinder {
    private View msgFailView;
    private View fullClickAreaView;

    public IdentifyLiveRoomActivityBinder(final T t, Finder finder, Object source) {
        // Each lookup both finds and casts the view, and writes the result straight into the
        // activity's field, so the activity must expose these fields for the binder to assign.
        t.vLiveState = finder.findRequiredViewAsType(source, R.id.v_live_state, "field 'vLiveState'", View.class);
        t.tvWelcome = finder.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tvWelcome'", LiveWelcomeView.class);
        t.identifyLiveTopView = finder.findRequiredViewAsType(source, R.id.identify_live_top_view, "field 'identifyLiveTopView'", IdentifyLiveTopView.class);
        t.identifyLiveBottomView = finder.findRequiredViewAsType(source, R.id.identify_live_bottom_view, "field 'identifyLiveBottomView'", IdentifyLiveBottomView.class);
        t.mLiveSpecialView = finder.findRequiredViewAsType(source, R.id.live_special_view, "field 'mLiveSpecialView'", LiveSpecialView.class);
        t.mVideoView = finder.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", TXCloudVideoView.class);
        t.LMVideoView = finder.findRequiredViewAsType(source, R.id.lm_video_view, "field 'LMVideoView'", TXCloudVideoView.class);
        t.llMsgLayout = finder.findRequiredViewAsType(source, R.id.ll_msg_layout, "field 'llMsgLayout'", LinearLayout.class);
        t.lvMsgGroup = finder.findRequiredViewAsType(source, R.id.lv_msg_group, "field 'lvMsgGroup'", ConstraintHeightListView.class);
        t.tvMsgFail = finder.findRequiredViewAsType(source, R.id.tv_msg_fail, "field 'tvMsgFail'", TextView.class);
        t.ivLiveBg = finder.findRequiredViewAsType(source, R.id.iv_live_bg, "field 'ivLiveBg'", ImageView.class);
        t.leftGiftView = finder.findRequiredViewAsType(source, R.id.leftGiftView, "field 'leftGiftView'", GiftViewGroup.class);
        t.viewGiftFull = finder.findRequiredViewAsType(source, R.id.gift_full_screen, "field 'viewGiftFull'", GiftFullScreenAnimationView.class);
        // Reuses the field assigned just above instead of doing a second lookup, so this step must
        // stay after the tvMsgFail assignment.
        View msgFailView = t.tvMsgFail;
        this.msgFailView = msgFailView;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
        // main-thread post, so a rapid double tap reaches click once.
        msgFailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.click(view);
            }
        });
        // The full click area is looked up only to receive clicks and is not stored on the
        // activity, so the binder's field is its only reference here.
        View fullClickAreaView = finder.findRequiredView(source, R.id.ll_live_full_click_area, "field '2131298277' and method 'click'");
        this.fullClickAreaView = fullClickAreaView;
        fullClickAreaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.click(view);
            }
        });
    }

    @Override
    public void unbind() {
        this.msgFailView.setOnClickListener(null);
        this.msgFailView = null;
        this.fullClickAreaView.setOnClickListener(null);
        this.fullClickAreaView = null;
    }
}
