/*
 * Plays a local video file, named by the "filePath" extra, in a looping view and lets the user
 * confirm it as a picker result. Confirming wraps the path in a single LocalMedia with a MIME type
 * looked up from the file Uri. It returns that LocalMedia through PictureSelector's result intent
 * with RESULT_OK. The back bar only finishes, and the player is released in onDestroy.
 */
package com.torbenia.wwdz.android.mediaselect.preview;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.yalantis.ucrop.util.MimeType;
import com.torbenia.wwdz.android.mediaselect.R;
import com.torbenia.wwdz.android.mediaselect.preview.video.MVideoView;
import com.torbenia.wwdz.android.mediaselect.utils.MediaFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地视频预览页，确认后将视频作为选择结果返回
 */
public class WwdzPreviewVideoActivity extends AppCompatActivity {
    private MVideoView videoView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_video_activity);

        // This extra must be present, because new File(null) throws when confirm is tapped.
        String filePath = getIntent().getStringExtra("filePath");

        TextView tvConfirmClick = findViewById(R.id.tv_confirm_click);

        GradientDrawable gradient = new GradientDrawable();
        // Green fill with 4dp corners, converted to pixels for the drawable.
        gradient.setColor(Color.parseColor("#07C160"));
        gradient.setCornerRadius(MediaFileUtils.dpToPx(4.0F));
        tvConfirmClick.setBackground(gradient);

        tvConfirmClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<LocalMedia> localMediaList = new ArrayList<>();
                // 将文件路径添加到 localMediaList 中
                LocalMedia localMedia = new LocalMedia();
                // 根据文件路径获取 Uri
                Uri fileUri = Uri.fromFile(new File(filePath));
                // The MIME type comes from the file Uri, while realPath keeps the plain path
                // string.
                localMedia.setMimeType(MimeType.getMimeTypeFromMediaContentUri(WwdzPreviewVideoActivity.this, fileUri));
                localMedia.setRealPath(filePath);
                localMediaList.add(localMedia);
                // 设置返回结果
                Intent resultIntent = PictureSelector.putIntentResult(localMediaList);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });

        findViewById(R.id.ll_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without setResult, so the caller gets the default cancelled result.
                finish();
            }
        });

        videoView = findViewById(R.id.video_view);
        // Starts the file at once and repeats it until the page closes.
        videoView.setAutoPlay(true);
        videoView.setLoop(true);
        videoView.play(filePath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player when the page is destroyed.
        if (videoView != null) {
            videoView.release();
        }
    }
}
