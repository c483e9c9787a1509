/*
 * Runs a still-photo camera screen: it shows a live preview, collects each shot in a horizontal
 * thumbnail strip, and hands the list back to the host activity as its result. onActivityCreated
 * sets things up in a fixed order: config first (initView reads it), then views, camera manager,
 * layout, and adapter (isReachedLimit and the handler use it). A capture goes from canCapture to
 * takePhoto, then the manager's success callback, onMediaCaptured, and a main-thread message that
 * appends to the adapter. Tapping a thumbnail sets mode to 1, which pauses the camera and shows
 * that image full size. resetCapture returns to mode 0. The mode and streamState fields decide
 * whether the capture button is enabled and what it does.
 */
package com.torbenia.wwdz.android.mediaselect.camera;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.wwdz.picture.model.MediaSelectorConfig;
import com.torbenia.wwdz.android.mediaselect.R;
import com.torbenia.wwdz.android.mediaselect.camera.adapter.TakePicAdapter;
import com.torbenia.wwdz.android.mediaselect.camera.manager.CameraXPicManager;
import com.torbenia.wwdz.android.mediaselect.dialog.base.WwdzMediaNewTipsDialog;
import com.torbenia.wwdz.android.mediaselect.utils.WwdzMediaCommonDecoration;
import com.torbenia.wwdz.android.mediaselect.utils.MediaFileUtils;
import com.torbenia.wwdz.android.mediaselect.view.WwdzCaptureView;
import com.torbenia.wwdz.android.mediaselect.view.WwdzFocusView;
import com.torbenia.wwdz.android.mediaselect.view.WwdzTakePicFlashBlackView;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.ToastUtils;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * Lifecycle-bound fragment created through newInstance; all view fields stay null until initView
 * runs from onActivityCreated.
 */
public class WwdzTakePicFragment extends Fragment {

    // 相机变量
    private CameraXPicManager cameraManager;
    // recyclerView适配器
    private TakePicAdapter adapter;
    // 参数配置实体
    private MediaSelectorConfig config;
    // 0 拍摄，1 预览
    private int mode = 0;
    // 默认预览流是IDLE
    private PreviewView.StreamState streamState = PreviewView.StreamState.IDLE;

    // 主线程处理拍摄结果
    private Handler handler = new Handler(Looper.getMainLooper()) {
        // Only what == 1 is handled, carrying the LocalMedia posted by onMediaCaptured. The limit
        // is checked again here because the adapter grows only when a message is handled. Two
        // successes posted back to back both pass the earlier check, and this second check stops
        // the extra one.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // capturedList is null until initView has bound the views, so there is no list to
                // add to yet.
                if (capturedList == null) {
                    return;
                }
                if (isReachedLimit()) {
                    return;
                }
                LocalMedia obj = (LocalMedia) msg.obj;
                if (obj != null) {
                    adapter.addMedia(obj);
                    // 将列表滚到最右侧
                    int position = adapter.getItemCount() - 1;
                    // Scrolls to the last index. For example, after the third photo the count is 3
                    // and the list shows position 2.
                    capturedList.scrollToPosition(position);
                    // Keeps the confirm label's count in step with the adapter after every
                    // addition.
                    updateConfirmButton();
                }
            }
        }
    };

    private View dashView;
    private PreviewView previewView;
    private ConstraintLayout bottomContainer;
    private WwdzCaptureView captureView;
    private WwdzFocusView focusView;
    private WwdzTakePicFlashBlackView flashBlackView;
    private CheckBox flashCheckBox;
    private ImageButton switchButton;
    private ImageView singlePreviewView;
    private TextView bottomInfoView;
    private ImageView cancelView;
    private Group cameraGroup;

    private RecyclerView capturedList;
    private TextView confirmView;

    public static WwdzTakePicFragment newInstance(MediaSelectorConfig config) {
        WwdzTakePicFragment fragment = new WwdzTakePicFragment();
        Bundle args = new Bundle();
        // The key must match the one readArguments reads back.
        args.putParcelable("extra_value_config", config);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without being attached here; findViewById calls happen later in
        // initView, which is safe because onActivityCreated runs after this returns.
        return inflater.inflate(R.layout.fragment_wwdz_take_pic, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //把config数据拿出来
        readArguments();
        //初始化View
        initView();
        //初始化相机
        setupCamera();
        //设置控件大小与位置
        adjustLayout();
        //初始化Recycler
        initRecyclerView();
        //监听流状态
        previewView.getPreviewStreamState().observe(getViewLifecycleOwner(), new Observer<PreviewView.StreamState>() {
            @Override
            public void onChanged(PreviewView.StreamState streamState) {
                // While shooting, an IDLE stream means no frames, so capture is blocked. In
                // preview mode the camera is paused on purpose and the button stays enabled,
                // because tapping it in mode 1 returns to shooting.
                if (streamState == PreviewView.StreamState.IDLE) {
                    // 如果当前处于拍摄模式，则禁止拍摄
                    if (mode == 0) {
                        captureView.setEnabled(false);
                    } else {
                        // 如果在预览模式，则恢复按钮可点击性
                        captureView.setEnabled(true);
                    }
                } else {
                    captureView.setEnabled(true);
                }
                // Cached for canCapture, which allows a shot only while this equals STREAMING.
                WwdzTakePicFragment.this.streamState = streamState;
            }
        });
        // Deferred through the preview view's queue, so the first resetCapture runs after setup
        // and after the view is attached. resetRunnable also checks that cameraManager exists.
        previewView.post(resetRunnable);

        //拦截返回
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                //如果是在看大图
                if (mode == 1) {
                    resetCapture();
                } else {
                    //如果在正常拍照状态下，可以判断之前有没有拍过
                    confirmExit();
                }
            }
        });
    }

    /**
     * 获取外部传入参数
     */
    private void readArguments() {
        // Without arguments config stays null; isReachedLimit tolerates that, but initView reads
        // config directly.
        if (getArguments() != null) {
            config = getArguments().getParcelable("extra_value_config");
        }
    }

    //return true 说明命中条件
    private boolean isReachedLimit() {
        // Each call that hits a limit also shows a toast, so callers must not call it for a silent
        // check.
        int itemCount = adapter.getItemCount();
        //如果是单选则只能选一个
        if (config != null && config.isSingle() && itemCount >= 1) {
            ToastUtils.showToastText(getContext(), getString(R.string.wwdz_media_at_most_old, 1));
            return true;
        }
        //如果是多选则校验图片数量
        if (config != null && itemCount >= config.getMaxCount() - config.getHasSelectCount()) {
            ToastUtils.showToastText(getContext(), getString(R.string.wwdz_media_at_most_pic_toast, config.getMaxCount()));
            return true;
        }
        return false;
    }

    private void finishActivity() {
        // getActivity is null once the fragment is detached, so finishing is skipped then.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    private void setupCamera() {
        // The manager is bound to the view lifecycle owner, so its camera use follows the view's
        // lifecycle rather than the fragment's.
        cameraManager = new CameraXPicManager(getContext(), previewView, getViewLifecycleOwner());
        cameraManager.setCaptureListener(new CameraXPicManager.CaptureListener() {
            @Override
            public void onFlashAvailable(boolean available) {
                if (flashCheckBox != null) {
                    // The flash toggle is hidden whenever the manager reports no flash for the
                    // current camera.
                    flashCheckBox.setVisibility(available ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onCameraAvailable(boolean available) {
                // The switch button is shown only while the manager reports the camera as
                // available.
                switchButton.setVisibility(available ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTorchStateChanged(boolean isOpen) {
                if (flashCheckBox != null) {
                    // setChecked triggers the checkbox listener only when the checked state
                    // actually changes, so echoing the manager's torch state does not loop.
                    flashCheckBox.setChecked(isOpen);
                }
            }

            @Override
            public void onCaptureError() {
                // 拍摄失败，恢复可点击能力
                if (captureView != null) {
                    captureView.setEnabled(true);
                }
            }

            @Override
            public void onCaptureSuccess(LocalMedia media) {
                // The success callback goes through onMediaCaptured, which re-enables the button
                // and checks the limit before queueing the result.
                onMediaCaptured(media);

            }
        });
        // 触摸回调
        cameraManager.setFocusListener(new CameraXPicManager.FocusListener() {
            @Override
            public void onFocusStarted(float x, float y) {
                if (focusView != null) {
                    // 需要额外限制不能越过底部
                    int limit = previewView != null ? previewView.getBottom() : 0;
                    focusView.showAt(x, y, limit);
                }
            }

            @Override
            public void onFocusSuccess() {
                // 提前消除
                MainThreadUtils.runOnMainThread(hideFocusRunnable);
            }

            @Override
            public void onFocusFailed() {

            }
        });
    }

    /**
     * 根据设备屏幕宽长比调整UI
     */
    private void adjustLayout() {
        // rate is height over width in pixels. For example, 2340x1080 gives 2.17 and 1920x1080
        // gives 1.78, so both take the tall branch; 1280x800 gives 1.6 and uses the fixed-height
        // panel.
        int deviceHeight = ScreenUtils2.getScreenHeight(getContext());
        int deviceWidth = ScreenUtils2.getScreenWidth(getContext());
        float rate = deviceHeight / (deviceWidth * 1.0f);

        ConstraintLayout.LayoutParams containerParams = (ConstraintLayout.LayoutParams) bottomContainer.getLayoutParams();
        ConstraintLayout.LayoutParams dashLayoutParams = (ConstraintLayout.LayoutParams) dashView.getLayoutParams();

        //高屏幕机型需要适配
        if (rate > 1.73f) {
            //下面的ui面板
            containerParams.topToBottom = R.id.preview_view;
            // Height 0 with topToBottom on the preview makes the panel fill the space from the
            // preview's bottom down, instead of having a fixed height.
            containerParams.height = 0;
            bottomContainer.setLayoutParams(containerParams);
            //拍摄范围提示框
            dashLayoutParams.bottomToBottom = R.id.preview_view;
            dashLayoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
            dashLayoutParams.topMargin = 0;
            dashLayoutParams.bottomMargin = 0;
            // The framing box takes a 3:4 ratio anchored to the preview's bottom edge; its margins
            // are cleared so the ratio alone sizes it.
            dashLayoutParams.dimensionRatio = "3:4";
            dashView.setLayoutParams(dashLayoutParams);
            // The pixel screen height is checked a second time: above 2100 px the capture button
            // grows to 72dp and moves lower, otherwise the 54dp size is used.
            if (ScreenUtils2.getScreenHeight(getContext()) > 2100) {
                //大的拍照内圈
                ViewGroup.MarginLayoutParams captureLayoutParams = (ViewGroup.MarginLayoutParams) captureView.getLayoutParams();
                captureLayoutParams.height = captureLayoutParams.width = MediaFileUtils.dpToPx(72);
                captureLayoutParams.topMargin = MediaFileUtils.dpToPx(102);
                captureView.setLayoutParams(captureLayoutParams);
                //小方格
                ViewGroup.MarginLayoutParams recyclerLayoutParams = (ViewGroup.MarginLayoutParams) capturedList.getLayoutParams();
                recyclerLayoutParams.topMargin = MediaFileUtils.dpToPx(8);
                capturedList.setLayoutParams(recyclerLayoutParams);
            } else {
                //小的拍照内圈
                ViewGroup.MarginLayoutParams captureLayoutParams = (ViewGroup.MarginLayoutParams) captureView.getLayoutParams();
                captureLayoutParams.height = captureLayoutParams.width = MediaFileUtils.dpToPx(54);
                captureLayoutParams.topMargin = MediaFileUtils.dpToPx(68);
                captureView.setLayoutParams(captureLayoutParams);
                //小方格
                ViewGroup.MarginLayoutParams recyclerLayoutParams = (ViewGroup.MarginLayoutParams) capturedList.getLayoutParams();
                recyclerLayoutParams.topMargin = MediaFileUtils.dpToPx(6);
                capturedList.setLayoutParams(recyclerLayoutParams);
            }
        } else {
            containerParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            // On shorter screens the panel is a fixed 160dp. The framing box hangs between a 50dp
            // top margin and the panel, with the ratio cleared so the constraints size it.
            containerParams.height = ScreenUtils2.dp2px(getContext(), 160);
            bottomContainer.setLayoutParams(containerParams);
            //拍摄范围提示框
            dashLayoutParams.topMargin = ScreenUtils2.dp2px(getContext(), 50);
            dashLayoutParams.bottomMargin = ScreenUtils2.dp2px(getContext(), 50);
            dashLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            dashLayoutParams.bottomToTop = R.id.csl_bottom_container;
            dashLayoutParams.dimensionRatio = null;
            dashView.setLayoutParams(dashLayoutParams);
            //小的拍照内圈
            ViewGroup.MarginLayoutParams captureLayoutParams = (ViewGroup.MarginLayoutParams) captureView.getLayoutParams();
            captureLayoutParams.height = captureLayoutParams.width = MediaFileUtils.dpToPx(54);
            captureLayoutParams.topMargin = MediaFileUtils.dpToPx(68);
            captureView.setLayoutParams(captureLayoutParams);
            //小方格
            ViewGroup.MarginLayoutParams recyclerLayoutParams = (ViewGroup.MarginLayoutParams) capturedList.getLayoutParams();
            recyclerLayoutParams.topMargin = MediaFileUtils.dpToPx(6);
            capturedList.setLayoutParams(recyclerLayoutParams);
        }
    }

    private Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            // This only returns to shooting if setupCamera has already created the manager.
            if (cameraManager != null) {
                resetCapture();
            }
        }
    };

    /**
     * Fades the focus ring out; onFocusSuccess posts it and onDestroy removes any pending run.
     */
    private Runnable hideFocusRunnable = new Runnable() {
        @Override
        public void run() {
            if (focusView != null) {
                focusView.fadeOut();
            }
        }
    };

    private Runnable clearFocusRunnable = new Runnable() {
        @Override
        public void run() {
            if (focusView != null) {
                focusView.fadeOut();
            }
        }
    };

    private void confirmExit() {
        //退出时判断列表是不是还存在拍摄好的东西
        if (adapter.getData().size() > 0 && !PreferenceUtil.getInstance().getBoolean("dont_show_exit_take_media")) {
            WwdzMediaNewTipsDialog dialog = WwdzMediaNewTipsDialog.newInstance();
            dialog.setContent("确定退出拍摄？");
            dialog.setGravity(Gravity.CENTER);
            dialog.setShowCheckBox(true);
            dialog.setCheckBoxText("下次不再提示");
            dialog.setCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    // The opt-out is saved as soon as the box is toggled, even if the user then
                    // chooses to stay.
                    PreferenceUtil.getInstance().putBoolean("dont_show_exit_take_media", isChecked);
                }
            });
            dialog.setLeftActionText("我再想想");
            dialog.setActionText("确定");
            dialog.setActionListener(new WwdzMediaNewTipsDialog.ActionCallback() {
                @Override
                public void onAction(WwdzMediaNewTipsDialog dialog) {
                    finishActivity();
                }
            });
            // Tapping outside does not close the dialog, so leaving needs an explicit choice.
            dialog.setDismissOutSide(false);
            dialog.show(getContext());
        } else {
            finishActivity();
        }
    }

    /**
     * 重置拍摄状态，这个方法是预览恢复拍摄的方法，所以底部选中的图片如果原来是被选中的要去掉选中状态
     */
    private void resetCapture() {
        //清除选中
        List<LocalMedia> data = adapter.getData();
        // Each checked item is cleared and notified by its index, so only the changed rows rebind.
        int size = data.size();
        for (int i = 0; i < size; i++) {
            LocalMedia media = data.get(i);
            if (media.isChecked()) {
                media.setChecked(false);
                adapter.notifyCheckedChanged(i);
            }
        }


        // Setting mode back to 0 first means a later IDLE stream state disables capture again.
        mode = 0;
        //重置图片
        singlePreviewView.setImageDrawable(null);
        singlePreviewView.setVisibility(View.GONE);
        //显示预览
        if (cameraManager != null) {
            // This is the counterpart of pausePreview in showSingleImage.
            cameraManager.showPreview();
        }
        cameraGroup.setVisibility(View.VISIBLE);
        bottomInfoView.setVisibility(View.GONE);
    }

    private void initRecyclerView() {
        // The adapter exists only from here on, so anything calling isReachedLimit or
        // updateConfirmButton must run after this.
        adapter = new TakePicAdapter();
        adapter.setMediaSelectorConfig(config);
        adapter.setItemClickListener(new TakePicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // If the removed item is the one shown full size, the screen returns to the camera
                // before removal, while the index still refers to that item.
                if (v.getId() == R.id.iv_close) {
                    // 如果是选中的
                    LocalMedia media = adapter.getData().get(position);
                    if (media.isChecked()) {
                        // 复位到拍摄状态
                        resetCapture();
                    }
                    adapter.removeMedia(position);
                    updateConfirmButton();
                } else if (v.getId() == R.id.iv_image) {
                    // Only one item can be checked at a time: every check is cleared, then the
                    // tapped position is marked and opened full size.
                    List<LocalMedia> data = adapter.getData();
                    int size = data.size();
                    // 先清除所有已选中项
                    for (int i = 0; i < size; i++) {
                        LocalMedia media = data.get(i);
                        if (media.isChecked()) {
                            media.setChecked(false);
                            adapter.notifyCheckedChanged(i);
                        }
                    }
                    LocalMedia media = data.get(position);
                    media.setChecked(true);
                    adapter.notifyCheckedChanged(position);
                    showSingleImage(media);
                }
            }
        });

        // A horizontal decoration puts 3dp at the strip's outer edges and 5dp between thumbnails.
        WwdzMediaCommonDecoration decoration = new WwdzMediaCommonDecoration(getContext(), RecyclerView.HORIZONTAL);
        decoration.setEdgeOffset(MediaFileUtils.dpToPx(3));
        decoration.setDividerOffset(MediaFileUtils.dpToPx(5));
        capturedList.addItemDecoration(decoration);
        capturedList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        capturedList.setAdapter(adapter);
        // With an empty adapter this hides the confirm button at start.
        updateConfirmButton();
    }

    private void initView() {
        // getView is non-null here because onCreateView has already returned the inflated layout.
        focusView = getView().findViewById(R.id.wwdz_focus_view);
        bottomContainer = getView().findViewById(R.id.csl_bottom_container);
        dashView = getView().findViewById(R.id.view_dash_rec);
        previewView = getView().findViewById(R.id.preview_view);
        captureView = getView().findViewById(R.id.btn_capture);
        switchButton = getView().findViewById(R.id.btn_switch);
        capturedList = getView().findViewById(R.id.recycler_view_captured);
        confirmView = getView().findViewById(R.id.tv_confirm);
        flashBlackView = getView().findViewById(R.id.wwdz_flash_black_view);
        singlePreviewView = getView().findViewById(R.id.iv_preview_single);
        cameraGroup = getView().findViewById(R.id.group_preview_camera);
        bottomInfoView = getView().findViewById(R.id.tv_bottom_info);
        cancelView = getView().findViewById(R.id.iv_cancel);
        // The cancel button finishes right away and never shows the exit dialog that back can
        // show.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });

        // 闪光灯
        flashCheckBox = getView().findViewById(R.id.cb_flash);
        flashCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cameraManager != null) {
                    // The torch follows the checkbox; a null manager (before setupCamera) makes
                    // the toggle do nothing.
                    cameraManager.enableTorch(isChecked);
                }
            }
        });

        captureView.setType(1);
        captureView.setOnClickEventListener(new WwdzCaptureView.CaptureListenerAdapter() {
            @Override
            public boolean canCapture() {
                if (mode == 0) {
                    // 看是否达到照片上限
                    if (isReachedLimit()) {
                        return false;
                    }
                    if (cameraManager != null) {
                        // 不在STREAMING状态期间，禁止拍摄
                        if (streamState != PreviewView.StreamState.STREAMING) {
                            return false;
                        }
                        File pic = MediaFileUtils.createTempImageFile(getContext());
                        cameraManager.takePhoto(pic.getAbsolutePath());
                        flashBlackView.flash();
                    }
                } else if (mode == 1) {
                    resetCapture();
                }
                return true;
            }
        });

        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cameraManager != null) {
                    cameraManager.switchCamera();
                }
            }
        });

        // 主题颜色处理
        if (config.getUiMainColor() != 0) {
            try {
                GradientDrawable drawable = (GradientDrawable) confirmView.getBackground();
                if (drawable != null) {
                    drawable.setColor(config.getUiMainColor());
                }
            } catch (Exception e) {
                confirmView.setBackgroundResource(R.drawable.shape_red_btn);
            }
        }
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                // A result is returned only when at least one photo exists, and it wraps the
                // adapter's current list in PictureSelector's result intent.
                if (adapter != null && adapter.getItemCount() > 0 && activity != null) {
                    activity.setResult(Activity.RESULT_OK, PictureSelector.putIntentResult(adapter.getData()));
                    activity.finish();
                }
            }
        });
    }

    /**
     * 显示单个图片
     */
    private void showSingleImage(LocalMedia media) {
        // Mode is set to 1 before the preview is paused, so if the stream goes IDLE the observer
        // keeps the capture button usable.
        mode = 1;
        singlePreviewView.setVisibility(View.VISIBLE);
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromFragmentUrl(this, media.getPath());
        // Placeholder and error images are cleared, so the view shows nothing until the file has
        // loaded.
        builder.clearPlaceholderAndError();
        ImageLoader.load(builder.build(), singlePreviewView);
        if (cameraManager != null) {
            cameraManager.pausePreview();
        }
        cameraGroup.setVisibility(View.GONE);
        focusView.setVisibility(View.GONE);
        switchButton.setVisibility(View.GONE);
        flashCheckBox.setVisibility(View.GONE);
        bottomInfoView.setVisibility(View.VISIBLE);
    }

    private void onMediaCaptured(LocalMedia media) {
        // The button is re-enabled even when the limit turns out to be reached, so the screen is
        // never left without a working capture button.
        if (captureView != null) {
            captureView.setEnabled(true);
        }
        if (isReachedLimit()) {
            return;
        }
        // handler is null after onDestroy, so a capture that finishes late is dropped instead of
        // posted.
        if (handler != null){
            handler.sendMessage(Message.obtain(handler, 1, media));
        }
    }

    private void updateConfirmButton() {
        int count = adapter.getItemCount();
        if (count == 0) {
            // INVISIBLE keeps the button's layout space, so the bottom panel does not shift when
            // the first photo arrives.
            confirmView.setVisibility(View.INVISIBLE);
        } else {
            confirmView.setVisibility(View.VISIBLE);
            // The label carries the count; three photos give "确认(3)".
            confirmView.setText(String.format(Locale.getDefault(), "确认(%1$d)", count));
        }
    }

    @Override
    public void onDestroy() {
        // The camera is released before the pending work is cleared, so no new capture begins
        // while teardown runs.
        if (cameraManager != null) {
            cameraManager.release();
        }
        // 销毁时如果没执行过，removeCallbacks才能生效，否则啥都不会发生
        if (previewView != null) {
            previewView.removeCallbacks(resetRunnable);
        }
        // Both focus runnables are removed in case a fade is still queued on the main thread.
        MainThreadUtils.removeFromMainThread(hideFocusRunnable);
        MainThreadUtils.removeFromMainThread(clearFocusRunnable);

        resetRunnable = null;

        // removeMessages(1) drops queued captures, and removeCallbacksAndMessages(null) clears
        // anything else. Setting the field to null also stops onMediaCaptured from posting
        // afterward.
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        super.onDestroy();
    }
}
