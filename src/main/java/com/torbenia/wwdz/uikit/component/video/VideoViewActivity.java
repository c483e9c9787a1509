/*
 * Plays one local video full screen from the Uri in the launching intent's camera_video_path
 * extra, and closes at once if that Uri or its path is missing. Player events flow one way into
 * the seek bar and play icon, while taps, seek-bar releases and lifecycle calls flow back into the
 * MVideoView. The pausedByUser flag links the tap handler and onResume, so returning to the screen
 * restarts only a video the user did not pause. A long press offers to save the video: it asks for
 * storage permissions, then copies the file on an IO thread.
 */
package com.torbenia.wwdz.uikit.component.video;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import com.example.modelcommon.R;
import com.torbenia.wwdz.dialog.WwdzBaseDialog;
import com.torbenia.wwdz.dialog.WwdzBottomListDialog;
import com.torbenia.wwdz.permission.PermissionCallback;
import com.torbenia.wwdz.permission.PermissionResult;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.uikit.utils.FileNameUtils;
import com.torbenia.wwdz.util.AppUtils;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.FileUtil;
import com.torbenia.wwdz.util.ToastUtils;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.ViewUtil;
import com.torbenia.wwdz.util.ViewUtils;
import com.torbenia.wwdz.view.statebar.StatusBarHelper;
import com.torbenia.wwdz.view.videoview.MVideoView;
import com.torbenia.wwdz.view.videoview.PlayerCallbackAdapter;
import com.torbenia.wwdz.view.videoview.PlayerConfig;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class VideoViewActivity extends FragmentActivity {
    private ImageView closeIcon;
    private ImageView playIcon;
    private SeekBar progressBar;
    private Uri videoUri;
    private MVideoView videoView;
    /**
     * Set by each tap that pauses and cleared by each tap that resumes; onPause leaves it alone,
     * so onResume can tell a user pause from a lifecycle pause.
     */
    private boolean pausedByUser;
    
    /**
     * Sends a tracking event with the player's error code, the error bundle converted to a map,
     * and the video path. Every Throwable is swallowed, including one from a null videoUri or from
     * the tracker, so a reporting failure cannot escape the player callback.
     */
    private void reportPlayError(int code, Bundle bundle){
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("event", code);
            params.put("bundle", ValueUtils.bundleToMap(bundle));
            params.put("videoPath", videoUri.getPath());
            TrackUtil.get().report().uploadAndroidTrack("IM视频播放失败", params);
        } catch (Throwable ignored) {
        }
    }
    
    /**
     * Toggles playback when the video surface is tapped, keeping the play icon visible exactly
     * while the video is paused.
     */
    private class PlayPauseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (videoView != null) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    pausedByUser = true;
                    ViewUtils.setVisible(playIcon, true);
                } else {
                    videoView.resume();
                    pausedByUser = false;
                    ViewUtils.setVisible(playIcon, false);
                }
            }
        }
    }
    
    private class SaveLongClickListener implements View.OnLongClickListener {
        
        /**
         * Requests read and write external storage together; saveVideo runs only when every
         * permission is granted, otherwise the denied dialog is shown with the per-permission
         * results.
         */
        private void requestSavePermission() {
            String[] permissions = new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            PermissionUtil.requestPermissions(VideoViewActivity.this, permissions, new PermissionCallback() {
                @Override
                public void onResult(boolean allGranted, List<PermissionResult> resultList) {
                    if (allGranted) {
                        saveVideo();
                    } else {
                        PermissionUtil.showDeniedDialog(VideoViewActivity.this, resultList);
                    }
                }
            });
        }
        
        /**
         * Called when a view has been clicked and held.
         *
         * @param v The view that was clicked and held.
         * @return true if the callback consumed the long click, false otherwise.
         */
        @Override
        public boolean onLongClick(View v) {
            
            // A 100 ms vibration confirms the long press before the bottom sheet opens.
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(100);
            
            ((WwdzBaseDialog) WwdzBottomListDialog.newInstance()
                    .setDataString(new String[]{ "保存视频" })
                    .setOnItemClickListener(new WwdzBottomListDialog.ItemClickListener() {
                        @Override
                        public void onItemClick(WwdzBottomListDialog dialog, int position) {
                            // The sheet has a single entry, so any position starts the permission
                            // request.
                            requestSavePermission();
                        }
                    }))
                    .show(VideoViewActivity.this);
            
            // Returning true consumes the long press, so the view's click listener does not also
            // toggle playback when the finger lifts.
            return true;
        }
    }
    
    
    private void onCloseClick(View view) {
        finish();
    }
    
    /**
     * The copy runs on an RxJava IO thread and the result is delivered on the main thread. Any
     * exception from FileUtil.copyFile reaches onError and shows the failure toast; otherwise the
     * success toast is shown.
     */
    private void copyVideoAsync(String srcPath, String targetPath) {
        Callable<Boolean> callable = new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                FileUtil.copyFile(srcPath, targetPath, true);
                return true;
            }
        };
        Single
                .fromCallable(callable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        ToastUtils.showToastText(VideoViewActivity.this, "已保存视频到本地");
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastMessage("视频保存失败，请稍后再试");
                    }
                });
    }
    
    /**
     * Checks the source before copying: a null Uri, an empty path, or a path with no file on disk
     * each end with a toast and no copy. The target path joins AppUtils.getCameraPath() and a
     * generated name by plain concatenation, with no separator added here.
     */
    private void saveVideo() {
        if (videoUri == null || TextUtils.isEmpty(videoUri.getPath())) {
            ToastUtil.showToastMessage("未获取到视频路径");
            return;
        }
        
        File file = new File(videoUri.getPath());
        if (!file.exists()) {
            ToastUtil.showToastMessage("视频路径不存在");
            return;
        }
        
        copyVideoAsync(videoUri.getPath(), AppUtils.getCameraPath() + FileNameUtils.getVideoFileName());
    }
    
    
    /**
     * Seeks only when the finger is lifted from the bar; moves during a drag and the updates that
     * onProgress pushes in are ignored by the empty callbacks.
     */
    private class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {
        /**
         * 触发操作，滑动停止事件
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The bar's max is the duration reported by onProgress. The progress is divided by
            // 1000 before seeking, so a release at 45000 seeks with 45.
            int progress = seekBar.getProgress();
            if (videoView != null) {
                videoView.seekTo(progress / 1000);
            }
        }
        
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
        
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }
    }
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setImmersive(this);
        setContentView(2131493088);
        getIntent().getStringExtra("camera_image_path");
        videoUri = getIntent().getParcelableExtra("camera_video_path");
        // Without a usable path there is nothing to play, so the activity closes before any view
        // is looked up.
        if (videoUri == null || TextUtils.isEmpty(videoUri.getPath())) {
            finish();
            return;
        }
        
        closeIcon = (ImageView) findViewById(R.id.iv_close_icon);
        playIcon = (ImageView) findViewById(R.id.iv_play_icon);
        progressBar = (SeekBar) findViewById(R.id.sb_video_progress);
        videoView = (MVideoView) findViewById(R.id.m_video_view);
        
        // The immersive status bar lets content draw under the status bar, so the close icon gets
        // a top margin to stay clear of it.
        ViewUtil.addStatusBarTopMargin(closeIcon);
        closeIcon.setOnClickListener((view)->onCloseClick(view));
        
        progressBar.setOnSeekBarChangeListener(new SeekChangeListener());
        // Tap and long press both target the video view, so the whole video surface acts as the
        // play and save control.
        videoView.setOnClickListener(new PlayPauseClickListener());
        videoView.setOnLongClickListener(new SaveLongClickListener());
        
        // 开启硬件解码
        PlayerConfig playerConfig = new PlayerConfig();
        playerConfig.setHardwareDecode(true);
        videoView.setPlayerConfig(playerConfig, false);
        // 设置自动播放
        videoView.setAutoPlay(true);
        // 不循环播放
        videoView.setLoop(false);
        // 设置显示尺寸类型
        videoView.updateDisplaySize(1, -2);
        
        // Bridges player events to the UI: errors go to tracking, progress drives the seek bar,
        // and begin and end events toggle the play icon.
        videoView.setPlayerCallback(new PlayerCallbackAdapter() {
            @Override
            public void onError(int code, Bundle bundle) {
                reportPlayError(code, bundle);
            }
            
            @Override
            public void onProgress(int curPos, int bufferPos, int duration) {
                if (progressBar != null) {
                    // Max is reset to the reported duration on every tick. A duration of 0 or less
                    // pins progress at 0, so an unknown length shows no stale position.
                    progressBar.setMax(duration);
                    if (duration > 0) {
                        progressBar.setProgress(curPos);
                    } else {
                        progressBar.setProgress(0);
                    }
                }
            }
            
            /**
             * 播放完成
             */
            @Override
            public void onPlayEnd() {
                // Looping is off, so the end of the video is a resting state and the play icon is
                // shown for it.
                ViewUtils.setVisible(playIcon, true);
            }
            
            @Override
            public void onPlayBegin(int durationMs) {
                ViewUtils.setVisible(playIcon, false);
            }
            
            @Override
            public void onSeekComplete(int currentPosition) {
            }
            
            @Override
            public void onBufferingChanged(boolean isBuffering) {
            }
        });
        
        // Playback starts only after the config and callback are installed, so the first begin and
        // progress events reach the listener above.
        videoView.play(videoUri.getPath());
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // Releases the player and drops the reference; the null checks in the listeners,
            // onPause and onResume then turn later events into no-ops.
            videoView.releasePlayer(true);
            videoView = null;
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            // Pauses on every onPause without touching pausedByUser, so onResume restarts playback
            // only if the user had not paused it.
            videoView.pause();
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null && !pausedByUser) {
            videoView.resume();
        }
    }
}
