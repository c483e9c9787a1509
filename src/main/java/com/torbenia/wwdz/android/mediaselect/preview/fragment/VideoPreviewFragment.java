/*
 * Shows one video inside the preview pager. The flow is: newInstance packs the model into the
 * arguments, onCreateView inflates the layout, onActivityCreated reads the model and calls
 * initView, and onResume starts playback or resumes it. Player callbacks drive the SeekBar and
 * play icon, and they release the postponed enter transition. A long press opens a save dialog
 * that asks for storage permission. The flags userSeeking, saveDialogShowing, canSave and
 * needsReload are shared by the listeners and lifecycle methods, and onResume resets all four.
 */
package com.torbenia.wwdz.android.mediaselect.preview.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.BarUtils;
import com.torbenia.wwdz.android.mediaselect.R;
import com.torbenia.wwdz.android.mediaselect.permission.PermissionHelper;
import com.torbenia.wwdz.android.mediaselect.permission.PermissionUtils;
import com.torbenia.wwdz.android.mediaselect.preview.TransitionHelper;
import com.torbenia.wwdz.android.mediaselect.preview.WwdzPreviewActivity;
import com.torbenia.wwdz.android.mediaselect.preview.WwdzPreviewConfig;
import com.torbenia.wwdz.android.mediaselect.preview.c.TransitionPage;
import com.torbenia.wwdz.android.mediaselect.preview.model.TransitionExtendData;
import com.torbenia.wwdz.android.mediaselect.preview.model.WwdzPreviewModel;
import com.torbenia.wwdz.android.mediaselect.preview.save.MediaSaver;
import com.torbenia.wwdz.android.mediaselect.preview.video.MVideoView;
import com.torbenia.wwdz.android.mediaselect.preview.video.PlayerCallbackAdapter;
import com.torbenia.wwdz.android.mediaselect.preview.video.PlayerConfig;
import com.torbenia.wwdz.wwdznet.util.ToastUtils;
import com.torbenia.wwdz.util.MainThreadUtils;

/**
 * 视频预览碎片
 */
public class VideoPreviewFragment extends Fragment implements TransitionPage {

    /**
     * 视频预览数据实体类
     */
    private WwdzPreviewModel model;

    /**
     * 视频播放控件
     */
    private MVideoView videoView;

    /**
     * 播放进度条
     */
    private SeekBar progressBar;

    /**
     * 播放点击控件
     */
    private ImageView playIcon;

    /**
     * 退出点击控件
     */
    private ImageView closeIcon;

    /**
     * 预览点击保存弹框任务标记
     */
    private boolean saveDialogShowing = false;

    /**
     * 是否拖动进度条
     */
    private boolean userSeeking = false;

    /**
     * 是否允许弹出保存框
     */
    private boolean canSave = true;

    /**
     * view 第一次渲染标记
     */
    private boolean needsReload = true;

    /**
     * 过度动画执行任务
     */
    private Runnable startTransitionTask = new Runnable() {
        @Override
        public void run() {
            // The activity may already be gone or finishing when this runs, so it returns early.
            // onSeekComplete, onError and onDestroy remove this task from the main-thread queue.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            getActivity().supportStartPostponedEnterTransition();
        }
    };

    /**
     * 视频播放任务
     */
    private Runnable loadVideoTask = new Runnable() {
        @Override
        public void run() {
            // onResume posts this task, so it can run after onDestroy has set videoView to null.
            // onDestroy also removes it from the queue.
            if (videoView != null && model != null) {
                videoView.play(model.getUrl());
            }
        }
    };

    /**
     * 设置预览大图 ViewPager 滚动可用状态
     * 只在需要保存，或保存完毕后调用
     *
     * @param enable true | false
     */
    private void setViewPagerScrollEnabled(boolean enable) {
        FragmentActivity activity = getActivity();
        // Only WwdzPreviewActivity exposes pager scrolling, so any other host is left unchanged.
        if (activity instanceof WwdzPreviewActivity) {
            ((WwdzPreviewActivity) activity).enableViewPagerScroll(enable);
        }
    }

    /**
     * 结束预览过渡动画
     */
    private void finishWithTransition(View view) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Runs the return transition before the activity closes, rather than finishing it at once.
        getActivity().supportFinishAfterTransition();
    }

    /**
     * 创建新的碎片
     *
     * @param model  数据实体类
     * @param config 预览配置
     * @return VideoPreviewFragment
     */
    public static VideoPreviewFragment newInstance(WwdzPreviewModel model, WwdzPreviewConfig config) {
        Bundle args = new Bundle();
        // These keys must match the ones onActivityCreated reads, and both values travel as
        // Serializable.
        args.putSerializable("extra_model", model);
        args.putSerializable("extra_preview_config", config);
        VideoPreviewFragment fragment = new VideoPreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置视图控件
     *
     * @param savedInstanceState 保存实例数据包
     */
    private void initView(Bundle savedInstanceState) {
        // Needs getView() to be non-null, which holds because onActivityCreated calls it after
        // onCreateView has inflated the layout.
        needsReload = true;
        closeIcon = getView().findViewById(R.id.iv_close_icon);
        playIcon = getView().findViewById(R.id.iv_play_icon);
        progressBar = getView().findViewById(R.id.sb_video_progress);
        videoView = getView().findViewById(R.id.m_video_view);
        // Moves the close icon below the status bar so the bar does not cover it.
        BarUtils.addMarginTopEqualStatusBarHeight(closeIcon);

        // 退出视频预览
        closeIcon.setOnClickListener(view -> finishWithTransition(view));

        // 拖动事件监听
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                userSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // userSeeking is cleared before the seek, so onProgress may move the bar again.
                // Integer division truncates, so progress 15999 becomes seekTo(15).
                userSeeking = false;
                // 获取拖动进度位置
                int currentPosition = seekBar.getProgress();
                if (videoView != null) {
                    // 设置视频拖动
                    videoView.seekTo(currentPosition / 1000);
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
        });

        // 获取触摸事件
        progressBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Sets userSeeking on down and up before the SeekBar's own tracking starts.
                // Returning false lets the SeekBar still handle the touch.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    userSeeking = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    userSeeking = false;
                }
                return false;
            }
        });

        // 点击暂停或继续播放
        videoView.setOnClickListener(new PlayClickListener());
        // 长按保存预览的视频
        videoView.setOnLongClickListener(new SaveLongClickListener());

        // Uses hardware decoding, with auto-play and looping on, so playback starts without a tap
        // and repeats.
        PlayerConfig playerConfig = new PlayerConfig();
        playerConfig.setHardwareDecode(true);
        videoView.setPlayerConfig(playerConfig, false);
        videoView.setAutoPlay(true);
        videoView.setLoop(true);
        videoView.setScreenSize(1, -2);
        videoView.setPlayerCallback(new PlayerCallbackAdapter() {

            @Override
            public void onProgress(int currentDuration, int bufferedDuration, int totalDuration) {
                // 不是正在滑动状态，则更新进度条
                if (!userSeeking && progressBar != null) {
                    // Max is reset on every callback because the total may only be known after
                    // loading. A total of 0 sets the progress to 0. Updates are skipped while
                    // userSeeking is set, so the thumb does not jump under the finger.
                    progressBar.setMax(totalDuration);
                    if (totalDuration > 0) {
                        progressBar.setProgress(currentDuration);
                    } else {
                        progressBar.setProgress(0);
                    }
                }
            }

            @Override
            public void onBufferingChanged(boolean isBuffering) {

            }

            @Override
            public void onSeekComplete(int duration) {
                // The first seek completion cancels the pending transition task and starts the
                // postponed enter transition directly.
                MainThreadUtils.removeFromMainThread(startTransitionTask);
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().supportStartPostponedEnterTransition();
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int extra, Bundle extraBundle) {
                // A failed video also releases the postponed enter transition, so the page is not
                // left waiting on playback.
                MainThreadUtils.removeFromMainThread(startTransitionTask);
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().supportStartPostponedEnterTransition();
                }
            }

            @Override
            public void onPlayStart(int duration) {
                // playIcon is dereferenced without a null check, which relies on initView having
                // run.
                playIcon.setVisibility(View.GONE);
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPlayEnd() {
                playIcon.setVisibility(View.VISIBLE);
            }
        });

        // 设置视频封面
        videoView.setCover(MediaSaver.buildVideoFrameUrl(model.getUrl()));
        videoView.showCover();

        // 设置转换动画方式
        TransitionHelper.bindTransitionData(videoView, model.getTransitionName(), new TransitionExtendData().setCircle(false).setRadius(0));

        // 开始延迟的转场动画
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().supportStartPostponedEnterTransition();
        }
    }

    @Override
    public void setTransitionFinished(boolean transitionFinished) {
        // Long-press saving is blocked while this is false. onResume sets it back to true.
        canSave = transitionFinished;
    }

    /**
     * 当前SeekBar是否在滑动状态,或手指当前是否触摸到进度条
     */
    public boolean isTouchOnSeekBar(MotionEvent event) {
        // A drag in progress counts as touching the bar even if the finger has left its bounds.
        if (userSeeking) {
            return true;
        }
        if (progressBar != null) {
            int[] l = new int[2];
            progressBar.getLocationInWindow(l);
            int x = l[0];
            int y = l[1];
            int w = progressBar.getMeasuredWidth();
            int h = progressBar.getMeasuredHeight();
            float rawX = event.getRawX();
            float rawY = event.getRawY();
            // Compares raw screen coordinates with the bar's location in the window, with
            // inclusive edges. For example, a bar at (0,1800) sized 1080x60 gives true for rawY
            // 1830 and false for 1861.
            return rawX >= x && rawX <= x + w && rawY >= y && rawY <= y + h;
        }
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 获取参数
        Bundle args = getArguments();
        // Without arguments, model stays null.
        if (args != null) {
            model = (WwdzPreviewModel) args.getSerializable("extra_model");
            WwdzPreviewConfig previewConfig = (WwdzPreviewConfig) args.getSerializable("extra_preview_config");
        }
        // With no model, initView is skipped and the views stay null, so onResume's null check
        // makes it do nothing.
        if (model == null) {
            return;
        }

        initView(savedInstanceState);
        // Makes sure the next onResume posts loadVideoTask instead of resuming a player that has
        // nothing loaded.
        needsReload = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_view, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // Releases the player and clears the field so later callbacks and queued tasks see
            // null. Then both queued tasks are removed.
            videoView.releasePlayer(true);
            videoView = null;
        }
        MainThreadUtils.removeFromMainThread(startTransitionTask);
        MainThreadUtils.removeFromMainThread(loadVideoTask);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view needs a fresh play call, so the next onResume reloads instead of
        // resuming.
        needsReload = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            // Pauses while the page is not in the foreground, and onResume continues from here.
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            // On the first resume, or after the view was destroyed, the URL is loaded through the
            // posted task. Otherwise the paused player resumes.
            if (needsReload && model != null) {
                // 在主线程中加载视频播放
                MainThreadUtils.runOnMainThread(loadVideoTask);
            } else {
                videoView.resume();
            }
        }
        // Resets the gesture, dialog and save flags, and clears needsReload so later resumes just
        // resume.
        userSeeking = false;
        saveDialogShowing = false;
        canSave = true;
        needsReload = false;
    }

    @Override
    public boolean isReadyToTransition() {
        // Reports true while the save dialog is showing. The long-press handler sets the flag and
        // the dialog's dismiss listener clears it.
        return saveDialogShowing;
    }

    @Override
    public View getSharedElementView() {
        // 判断当前 videoView 是否显示在屏幕当中
        boolean isVisible = MediaSaver.isViewVisible(getActivity().getWindow().getDecorView(), videoView);
        return (isVisible ? videoView : null);
    }

    /**
     * 点击播放监听器
     */
    private class PlayClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // 正在播放，则改为暂停
            if (videoView != null && videoView.isPlaying()) {
                videoView.pause();
                playIcon.setVisibility(View.VISIBLE);
            } else {// 否则播放
                if (videoView != null) {
                    videoView.resume();
                }
                playIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 长按监听器
     */
    private class SaveLongClickListener implements View.OnLongClickListener {

        /**
         * 发起保存媒体权限询问
         */
        private void requestSavePermission() {
            // Asks for the STORAGE permission. When granted, the video is saved with this
            // fragment's lifecycle. When denied, a toast appears only if the fragment still has a
            // context.
            PermissionHelper.requestPermissions(getContext(), new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted() {
                    // 保存视频
                    MediaSaver.saveVideo(getContext(), model.getUrl(), getLifecycle());
                }

                @Override
                public void onDenied() {
                    if (getContext() != null) {
                        ToastUtils.showShortToast(getContext(), "保存视频失败");
                    }
                }
            }, "STORAGE");
        }

        /**
         * 对话框确认点击操作
         *
         * @param dialog  对话框对象
         * @param which 点击位置
         */
        private void onSaveConfirmed(DialogInterface dialog, int which) {
            // The dialog can outlive the fragment's attachment, so a null context stops the
            // request.
            if (getContext() == null) {
                return;
            }
            requestSavePermission();
        }

        @Override
        public boolean onLongClick(View view) {
            // 地址非空且不是http开头时不支持保存
            if (!TextUtils.isEmpty(model.getUrl()) && !model.getUrl().startsWith("http")) {
                return false;
            }
            // 当前不能保存，返回
            if (!canSave) {
                return false;
            }
            // 标记保存提示框正在显示
            saveDialogShowing = true;
            // 此时保存视频弹出框弹出，则暂时将大图不可滑动
            setViewPagerScrollEnabled(false);

            // 弹出确认对话框
            new AlertDialog.Builder(getContext())
                    .setMessage(getContext().getString(R.string.if_save_video_to_local))
                    .setNegativeButton(R.string.wwdz_media_cancel, null)
                    .setPositiveButton(R.string.wwdz_media_save, (dialog, which) -> onSaveConfirmed(dialog, which))
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // 弹框关闭后，大图恢复可滑动
                            saveDialogShowing = false;
                            setViewPagerScrollEnabled(true);
                        }
                    })
                    .show();
            // Consuming the long press stops the same gesture from also firing PlayClickListener.
            return true;
        }
    }
}
