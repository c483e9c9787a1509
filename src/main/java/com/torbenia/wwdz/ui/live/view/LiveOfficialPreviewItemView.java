/*
 * One card in an official live preview list, showing a blurred cover, a bordered avatar, a name, a
 * start description and a reserve button. setData binds a LiveOfficialPreviewChildModel, sets the
 * reserve state from its preview status, picks one of two color schemes and installs the tap
 * handlers. A tap on the card opens its jump URL. Reserving goes through
 * SubscribeLivePreNoticeHelper, and whatever the helper reports, the card ends in the reserved
 * state, posts an event with the preview id and writes status 1 back into the model.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.ui.live.common.SubscribeLivePreNoticeHelper;
import com.torbenia.wwdz.ui.live.model.LiveOfficialPreviewChildModel;
import com.torbenia.wwdz.util.ScreenUtils2;
import com.torbenia.wwdz.util.SchemeUtil;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.view.SpecialAvatarView;

public class LiveOfficialPreviewItemView extends FrameLayout {

    private ImageView coverView;
    private SpecialAvatarView avatarView;
    private TextView nameView;
    private TextView descView;
    private TextView reserveBtn;
    private View divider;
    /**
     * Tracks the button state: it is true while the button shows the reserved label and is
     * disabled. Both setReserveBtn and onReserveSuccess set it.
     */
    private boolean isReserved;
    private SubscribeLivePreNoticeHelper noticeHelper;

    public LiveOfficialPreviewItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveOfficialPreviewItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_live_official_preview_item, this);
        coverView = findViewById(R.id.iv_live_cover);
        avatarView = findViewById(R.id.iv_live_avatar);
        nameView = findViewById(R.id.tv_live_name);
        descView = findViewById(R.id.tv_live_desc);
        reserveBtn = findViewById(R.id.tv_btn_reserve);
        divider = findViewById(R.id.layout_divider);
    }

    public void setData(LiveOfficialPreviewChildModel model) {
        // A new helper is made on every bind, and onReserveClick returns without action while it
        // is still null.
        noticeHelper = new SubscribeLivePreNoticeHelper(getContext());
        // Only status 1 counts as reserved, so 0 or any other value leaves the button enabled with
        // the reserve label.
        setReserveBtn(model.getPreviewStatus() == 1);
        ImageLoader.RequestBuilder coverRequestBuilder = ImageLoader.RequestBuilder.fromContextUrl(getContext(), model.getCover());
        // The blur radius is 4 dp, passed in pixels as converted by ScreenUtils2.dpToPx.
        coverRequestBuilder.setBlurRadius(ScreenUtils2.dpToPx(getContext(), 4));
        coverRequestBuilder.setSkipMemoryCache(true);
        ImageLoader.load(coverRequestBuilder.build(), coverView);
        avatarView.setBorderWidth(ViewUtil.dpToPx(1));
        avatarView.loadAvatar(getContext(), model.getAvatar());
        nameView.setText(model.getName());
        descView.setText(model.getStartLiveDesc());
        reserveBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onReserveClick(model);
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ValueUtils.isNotEmptyText(model.getJumpUrl())) {
                    SchemeUtil.openUrl(getContext(), model.getJumpUrl());
                }
            }
        });
        // A uiStyleType of 2 selects one scheme for the description text, button and divider, and
        // every other value, including 0, gets the second scheme.
        if (model.getUiStyleType() == 2) {
            descView.setTextColor(Color.parseColor("#989CA8"));
            reserveBtn.setBackgroundResource(R.drawable.shape_bg_243449_r2v);
            divider.setBackgroundResource(R.drawable.shape_divider_color_f0f2f6_1dp);
        } else {
            descView.setTextColor(Color.parseColor("#9E7052"));
            reserveBtn.setBackgroundResource(R.drawable.shape_bg_ffbf44_r4);
            divider.setBackgroundResource(R.drawable.shape_divider_color_f5d7ab_1dp);
        }
    }

    private void onReserveClick(final LiveOfficialPreviewChildModel model) {
        if (model == null) {
            return;
        }
        // This check backs up the disabled button by answering a repeat attempt with a toast
        // saying the reminder is already set.
        if (isReserved) {
            ToastUtils.showToastText(getContext(), "已设置过当前直播的提醒,请勿重复操作");
        } else {
            if (noticeHelper == null) {
                return;
            }
            // All five callbacks, the failure ones included, call onReserveSuccess, so the card
            // turns reserved however the request ends.
            noticeHelper.subscribe2(model.getPreviewId(), new SubscribeLivePreNoticeHelper.SubscribeCallback() {
                @Override
                public void onEventInserted() {
                    onReserveSuccess(model);
                }

                @Override
                public void onSubscribed() {
                    onReserveSuccess(model);
                }

                @Override
                public void onInsertFailed() {
                    onReserveSuccess(model);
                }

                @Override
                public void onRequestFailed() {
                    onReserveSuccess(model);
                }

                @Override
                public void onAlreadySubscribed() {
                    onReserveSuccess(model);
                }
            });
        }
    }

    private void onReserveSuccess(LiveOfficialPreviewChildModel model) {
        ToastUtil.showToastMessage("预约成功");
        // Posts event code 3025 on the event bus with the preview id as its payload.
        EventBusUtils.postEvent(new EventMessage<>(3025, model.getPreviewId()));
        if (model != null && reserveBtn != null) {
            reserveBtn.setText("已预约");
            reserveBtn.setEnabled(false);
            // Writing status 1 into the model makes a later setData with this model show the
            // reserved state.
            model.setPreviewStatus(1);
            isReserved = true;
        }
    }

    /**
     * Sets the flag and the button together so they stay in step. Reserved disables the button
     * with the reserved label, and otherwise the button is enabled with the reserve label.
     */
    public void setReserveBtn(boolean isReserved) {
        if (isReserved) {
            this.isReserved = true;
            reserveBtn.setEnabled(false);
            reserveBtn.setText("已预约");
        } else {
            this.isReserved = false;
            reserveBtn.setEnabled(true);
            reserveBtn.setText("预约");
        }

    }

}
