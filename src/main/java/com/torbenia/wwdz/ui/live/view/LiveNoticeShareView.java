/*
 * Live-start reminder prompt that offers a share. The share button sends the room to WeChat as a
 * mini program card and then hides the prompt, and the close button only hides it. setData must
 * supply the DoPushModel first, since shareLive returns without sharing while the model is null.
 */
package com.torbenia.wwdz.ui.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.live.model.DoPushModel;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.WxShareUtil;

/**
 * 开播提醒分享.
 */
public class LiveNoticeShareView extends RelativeLayout {
    private ImageView shareBtn;
    private ImageView closeBtn;
    private DoPushModel pushModel;

    public LiveNoticeShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveNoticeShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View view = View.inflate(getContext(), R.layout.live_notice_share_layout, this);
        shareBtn = view.findViewById(R.id.image_share);
        closeBtn = view.findViewById(R.id.image_close);
        shareBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shareLive();
                setVisibility(GONE);
            }
        });
        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
    }

    private void shareLive() {
        if (pushModel == null) {
            return;
        }
        // The share image prefers shareImg and falls back to roomImg when shareImg is null or
        // empty.
        String imageUrl;
        if (!TextUtils.isEmpty(pushModel.getShareImg())) {
            imageUrl = pushModel.getShareImg();
        } else {
            imageUrl = pushModel.getRoomImg();
        }
        String title = pushModel.getLiveShareCharacters();
        // The mini program path carries the room, invite code and sharer id as query parameters.
        // For example, roomId 88 with no invite code gives
        // /pages/live/room?roomId=88&inviteCode=&shareUserId= followed by the user id.
        WxShareUtil.getInstance(getContext()).shareMiniProgramAsync(imageUrl, "/pages/live/room"
                + "?roomId=" + pushModel.getRoomId() + "&inviteCode=" + getInvitationCode() + "&shareUserId=" + AccountUtil.getInstance().getUserId2(),
                "http://www.qq.com", title);

    }

    /**
     * Maps a null or empty invitation code to an empty string, so the query parameter stays blank
     * instead of holding the text null.
     */
    private String getInvitationCode() {
        return TextUtils.isEmpty(AccountUtil.getInstance().getInvitationCode2()) ? "" : AccountUtil.getInstance().getInvitationCode2();
    }

    public void setData(DoPushModel doPushModel) {
        pushModel = doPushModel;
    }
}
