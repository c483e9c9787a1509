/*
 * Plays one video and can hand it on to the publish flow. initView takes the path from a
 * serialized "video" extra or, failing that, a "videoPath" string. It then sets up the player,
 * restyles its back button and starts playback. The edit view is shown only when the intent asks
 * for it; it passes the video and topic extras to publishNewVideo, which routes to the publish
 * screen and finishes. All playback is released in onPause.
 */
package com.torbenia.wwdz.ui.live.activity;

import com.torbenia.wwdz.view.statebar.StatusBarHelper;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.dawn.videoplayerlibrary.JZVideoPlayer;
import com.torbenia.lib.router.business.WWDZRouterJump;
import com.torbenia.wwdz.base.BaseActivity;
import com.torbenia.wwdz.ui.community.model.VideoListModel;
import com.torbenia.wwdz.ui.live.view.CustomerJZVideoplayer;
import com.torbenia.wwdz.util.ViewUtil;

/**
 * 视频播放页
 */
public class VideoPlayerActivity extends BaseActivity {
    @BindView(2131303264)
    CustomerJZVideoplayer jzvdPlayer;
    @BindView(2131301555)
    public View goEditView;

    @Override
    protected void initStatusBar() {
        StatusBarHelper.setStatusBarColor(this, Color.BLACK);
    }

    @Override
    public int getLayoutId() {
        return 2131493087;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initView() {
        // getExtras() returns null when the intent has no extras, so the caller must pass at least
        // one extra or this line throws.
        VideoListModel.DataListBean video = (VideoListModel.DataListBean) getIntent().getExtras().getSerializable("video");
        String path;

        if (video != null) {
            path = video.getVideoURL();
        } else {
            // Used only when there is no video object; a missing extra leaves path null.
            path = getIntent().getStringExtra("videoPath");
        }

        final String topicId = getIntent().getStringExtra("topicId");
        final String topicName = getIntent().getStringExtra("topicName");

        // 是否展示编辑button
        if (getIntent().getBooleanExtra("needShowEditButton", false)) {
            goEditView.setVisibility(View.VISIBLE);
        }

        jzvdPlayer.setUp(path, 0, "");
        jzvdPlayer.fullscreenButton.setVisibility(View.INVISIBLE);
        ImageView backBtn = jzvdPlayer.backButton;
        // 重新自定义backBtn逻辑
        backBtn.setImageResource(2131231701);
        backBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The 48dp size is applied only if the button already has layout params; otherwise it
        // keeps its current size.
        if (backBtn.getLayoutParams() != null) {
            backBtn.getLayoutParams().width = ViewUtil.dpToPx(48.0F);
            backBtn.getLayoutParams().height = ViewUtil.dpToPx(48.0F);
        }
        backBtn.setVisibility(View.VISIBLE);

        backBtn.setOnClickListener(v -> closeActivity(v));

        goEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // video may be null here, and publishNewVideo then leaves out contentId and type.
                publishNewVideo(video, topicId, topicName);
            }
        });
        jzvdPlayer.startVideo();
    }

    private void publishNewVideo(VideoListModel.DataListBean video, String topicId, String topicName) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("video", video);
        bundle.putString("topicId", topicId);
        bundle.putString("topicName", topicName);
        if (video != null) {
            bundle.putLong("contentId", video.getContentId());
            bundle.putString("type", String.valueOf(video.getContentPublishType()));
        }
        bundle.putString("controlBtnType", String.valueOf(0));
        bundle.putInt("status", 2);
        WWDZRouterJump.publishNew(this, bundle);
        finish();
    }

    private void closeActivity(View view) {
        finish();

    }


    @Override
    public void onBackPressed() {
        // backPress() returns true when the player itself handled the press, in which case the
        // activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops every player instance when the activity pauses; nothing in this class starts
        // playback again afterwards.
        JZVideoPlayer.releaseAllVideos();
    }

}
