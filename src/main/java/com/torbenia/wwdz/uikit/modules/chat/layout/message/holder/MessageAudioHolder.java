package com.torbenia.wwdz.uikit.modules.chat.layout.message.holder;

import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torbenia.wwdz.uikit.component.AudioPlayer;
import com.torbenia.wwdz.uikit.data.bean.MessageInfo;
import com.torbenia.wwdz.uikit.utils.ScreenUtil;
import com.torbenia.wwdz.uikit.utils.ToastUtil;

import java.io.File;

/**
 * Voice row: a bubble with the length in seconds (read from the cached file, as the SDK stand-in
 * gives no duration). A tap plays it through AudioPlayer, a second tap stops it. A file that is
 * not downloaded yet shows a toast.
 */
public class MessageAudioHolder extends MessageContentHolder {

    private TextView audioText;

    public MessageAudioHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initViews() {
        super.initViews();
        audioText = new TextView(rootView.getContext());
        audioText.setTextSize(15);
        int pad = ScreenUtil.dp2px(rootView.getContext(), 10);
        audioText.setPadding(pad * 2, pad, pad * 2, pad);
    }

    @Override
    protected void layoutContent(final MessageInfo msg, int position) {
        msgContentFrame.addView(audioText);
        applyBubble(audioText, msg);
        audioText.setTextColor(msg.isSelf() ? Color.WHITE : Color.BLACK);
        int seconds = durationSeconds(msg.getDataPath());
        audioText.setText(seconds > 0 ? seconds + "''" : "[语音]");
        audioText.setOnClickListener(v -> play(msg));
        audioText.setOnLongClickListener(v -> msgContentFrame.performLongClick());
    }

    private void play(MessageInfo msg) {
        AudioPlayer player = AudioPlayer.getInstance();
        String path = msg.getDataPath();
        if (player.isPlaying() && TextUtils.equals(path, player.getPlayPath())) {
            player.stopPlay();
            return;
        }
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            ToastUtil.showToastMessage("语音文件还未下载完成");
            return;
        }
        msg.setRead(true);
        player.startPlay(path, null);
    }

    private static int durationSeconds(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : (int) Math.max(1, Math.round(Long.parseLong(ms) / 1000.0));
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignore) {
            }
        }
    }
}
