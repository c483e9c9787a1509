package com.torbenia.wwdz.uikit.modules.chat.layout.message.holder;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torbenia.wwdz.uikit.component.video.VideoViewActivity;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;

/**
 * Video row: the snapshot (dataPath) with a play mark. A tap opens VideoViewActivity with the
 * snapshot path and the video uri (the extras that activity reads).
 */
public class MessageVideoHolder extends MessageImageHolder {

    private TextView playMark;

    public MessageVideoHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initViews() {
        super.initViews();
        playMark = new TextView(rootView.getContext());
        playMark.setText("▶");
        playMark.setTextSize(28);
        playMark.setTextColor(Color.WHITE);
        playMark.setGravity(Gravity.CENTER);
    }

    @Override
    protected void layoutContent(MessageInfo msg, int position) {
        super.layoutContent(msg, position);
        msgContentFrame.addView(playMark, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        playMark.setOnClickListener(v -> openImage(msg));
    }

    @Override
    protected void openImage(MessageInfo msg) {
        if (msg.getDataUri() == null) {
            return;
        }
        Intent intent = new Intent(rootView.getContext(), VideoViewActivity.class);
        intent.putExtra("camera_image_path", msg.getDataPath());
        intent.putExtra("camera_video_path", msg.getDataUri());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        rootView.getContext().startActivity(intent);
    }
}
