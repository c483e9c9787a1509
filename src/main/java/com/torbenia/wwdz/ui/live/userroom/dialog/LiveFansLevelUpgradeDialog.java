/*
 * Full-width, undimmed tip dialog for a fans level upgrade that can be closed only by its own
 * buttons. Callers must chain setRoomId and setFansIntimacyEx before its view is set up, otherwise
 * initView closes it at once. Otherwise the model's image is loaded into a CustomViewTarget on the
 * background layout. Only when that image arrives does the dialog container become visible and get
 * its title, subtitle and button text, while a failed load closes the dialog. The action tap
 * either posts an event to an already open LiveFansIntimateDialog or opens a new one, then closes,
 * and makeTrackData reports the target level and the two button names.
 */
package com.torbenia.wwdz.ui.live.userroom.dialog;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.modelcommon.R;
import com.torbenia.tracker.model.TrackDialogData;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzBaseTipsDialog;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.fans.dialog.LiveFansIntimateDialog;
import com.torbenia.wwdz.ui.live.model.liveextend.FansIntimacyEx;
import com.torbenia.wwdz.util.ClickFilter;

public class LiveFansLevelUpgradeDialog extends WwdzBaseTipsDialog {

    /**
     * Made visible only in onResourceReady, once the background image has loaded.
     */
    @BindView(2131297085)
    RelativeLayout dialog_container;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(2131299113)
    LinearLayout ll_dialog_background;
    @BindView(2131301073)
    TextView tv_button;
    @BindView(2131302794)
    TextView tv_sub_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Required together with roomId, since initView closes the dialog if either is missing.
     */
    private FansIntimacyEx fansIntimacyEx;
    private String roomId;

    public static LiveFansLevelUpgradeDialog newInstance() {
        return new LiveFansLevelUpgradeDialog();
    }

    @Override
    protected int getDialogWidth() {
        // -1 equals the platform's MATCH_PARENT value, used here as the dialog width.
        return -1;
    }

    @Override
    public int getLayoutId() {
        return 2131493288;
    }

    @Override
    public void initView() {
        // An empty or null room id or a missing model ends here, before any image request is made.
        if (TextUtils.isEmpty(this.roomId) || this.fansIntimacyEx == null) {
            close();
            return;
        }
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), this.fansIntimacyEx.getImageUrl());
        builder.clearPlaceholderAndError();
        // The callbacks run after initView returns, so the dialog may already be closing.
        // isFragmentEnable and the dialog_container null check guard the view updates against
        // that.
        ImageLoader.loadTarget(builder.build(), new CustomViewTarget<LinearLayout, Drawable>(this.ll_dialog_background) {

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                try {
                    if (LiveFansLevelUpgradeDialog.this.isFragmentEnable()) {
                        if (LiveFansLevelUpgradeDialog.this.dialog_container != null) {
                            LiveFansLevelUpgradeDialog.this.dialog_container.setVisibility(View.VISIBLE);
                            LiveFansLevelUpgradeDialog.this.ll_dialog_background.setBackground(resource);
                            LiveFansLevelUpgradeDialog.this.tv_title.setText(LiveFansLevelUpgradeDialog.this.fansIntimacyEx.getTitle());
                            LiveFansLevelUpgradeDialog.this.tv_sub_title.setText(LiveFansLevelUpgradeDialog.this.fansIntimacyEx.getSubTitle());
                            LiveFansLevelUpgradeDialog.this.tv_button.setText(LiveFansLevelUpgradeDialog.this.fansIntimacyEx.getButton());
                        }
                    }
                } catch (Exception e) {
                    // Any exception while filling the views closes the dialog instead of leaving
                    // it partly filled.
                    e.printStackTrace();
                    LiveFansLevelUpgradeDialog.this.close();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed image load closes the dialog, so it is never shown without its
                // background.
                LiveFansLevelUpgradeDialog.this.close();
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public TrackDialogData makeTrackData(View view, boolean isClick) {
        TrackDialogData data = new TrackDialogData();
        data.setTitle("\u7c89\u4e1d\u5347\u7ea7\u5f39\u7a97");
        if (fansIntimacyEx != null) {
            data.setContent("" + fansIntimacyEx.getTargetFansLevel());
        }
        data.bindButtonName(R.id.iv_close, "\u5173\u95ed").bindButtonName(R.id.tv_button, "\u4e00\u952e\u9886\u53d6").toBind(view);
        return data;
    }

    public LiveFansLevelUpgradeDialog setFansIntimacyEx(FansIntimacyEx fansIntimacyEx) {
        this.fansIntimacyEx = fansIntimacyEx;
        return this;
    }

    public LiveFansLevelUpgradeDialog setRoomId(String roomId) {
        this.roomId = roomId;
        return this;
    }

    @OnClick({R.id.iv_close, 2131301073})
    public void onViewClicked(View view) {
        // Quick repeated taps are dropped for both buttons, so a double tap cannot open two
        // LiveFansIntimateDialog instances.
        if (!ClickFilter.isQuickClick()) {
            int id = view.getId();
            if (id != R.id.iv_close) {
                if (id == R.id.tv_button) {
                    // If a LiveFansIntimateDialog is already shown, event 8048 is posted to it
                    // instead of opening a second one. In either case this dialog closes.
                    if (LiveFansIntimateDialog.isDialogShow) {
                        EventBusUtils.postEvent(new EventMessage<>(8048));
                    } else {
                        ((WwdzBaseDialog) LiveFansIntimateDialog.newInstance().setRoomId(this.roomId)).show(this.mContext);
                    }
                    close();
                }
            } else {
                close();
            }
        }
    }

    @Override
    protected boolean backgroundDimEnabled() {
        // No dim behind the dialog.
        return false;
    }

    @Override
    protected boolean canDismissOutSide() {
        // Taps outside the dialog do not dismiss it, so the close and action buttons are the
        // dialog's own ways to close.
        return false;
    }
}
