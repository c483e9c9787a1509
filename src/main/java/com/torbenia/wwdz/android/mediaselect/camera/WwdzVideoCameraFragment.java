/*
 * Runs a camera screen that takes photos and records video, collects the captured photos in a
 * horizontal strip and returns them to the host activity. The config is read from the arguments,
 * and then init wires the views, the CameraXManager callbacks, the layout and the strip, in that
 * order. A photo goes from the manager's onPictureTaken through onMediaCaptured to a main-looper
 * Handler message, which adds it to the adapter and updates the confirm button and hint. A
 * finished video opens a preview activity instead. The field mode switches the screen between the
 * live camera and a full-size preview of one strip item, releasing and resuming the camera as it
 * switches.
 */
package com.torbenia.wwdz.android.mediaselect.camera;

import com.torbenia.wwdz.util.ScreenUtils2;
import android.app.Activity;
import android.content.Intent;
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
import android.widget.LinearLayout;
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
import com.torbenia.wwdz.android.mediaselect.MediaSelectApp;
import com.torbenia.wwdz.android.mediaselect.R;
import com.torbenia.wwdz.android.mediaselect.camera.adapter.TakePicAdapter;
import com.torbenia.wwdz.android.mediaselect.camera.manager.CameraXManager;
import com.torbenia.wwdz.android.mediaselect.dialog.base.WwdzMediaNewTipsDialog;
import com.torbenia.wwdz.android.mediaselect.preview.WwdzPreviewVideoActivity;
import com.torbenia.wwdz.android.mediaselect.utils.WwdzMediaCommonDecoration;
import com.torbenia.wwdz.android.mediaselect.utils.MediaFileUtils;
import com.torbenia.wwdz.android.mediaselect.view.WwdzFocusView;
import com.torbenia.wwdz.android.mediaselect.view.WwdzShootView;
import com.torbenia.wwdz.android.mediaselect.view.WwdzTakePicFlashBlackView;
import com.torbenia.wwdz.image.ImageLoader;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.MainThreadUtils;
import com.torbenia.wwdz.util.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A Fragment hosting the camera preview, the shutter, the captured-media strip and the confirm and
 * exit controls.
 */
public class WwdzVideoCameraFragment extends Fragment {

    private TextView bottomInfoText;
    private PreviewView previewView;
    private WwdzShootView shootView;
    private ImageButton switchButton;
    private RecyclerView capturedRecycler;
    private TextView confirmView;
    private WwdzTakePicFlashBlackView flashBlackView;
    private ImageView singlePreviewImage;
    private WwdzFocusView focusView;
    private ImageView cancelButton;
    
    private ConstraintLayout bottomContainer;
    private View dashRecView;

    /**
     * Comes from the fragment arguments under "extra_value_config". It must be set before init
     * runs, because initView and updateShootDuration read it without a null check.
     */
    private MediaSelectorConfig config;

    private TakePicAdapter adapter;
    /**
     * Both counts are copied from config. updateHintText uses a zero in either one to choose
     * photo-only or video-only mode.
     */
    private int maxCount;
    private int maxVideoCount;
    // 0: camera capturing, 1: previewing a captured item
    private int mode = 0;

    private Group previewGroup;
    private CameraXManager cameraManager;
    /**
     * Updated by the PreviewView stream-state observer. onPress refuses to take a photo until this
     * is STREAMING.
     */
    private PreviewView.StreamState streamState = PreviewView.StreamState.IDLE;
    private CheckBox flashCheckBox;

    /**
     * Bound to the main looper, so strip and text updates run on the UI thread whatever thread
     * posted the message. Message what == 1 carries a captured LocalMedia in obj, sent by
     * onMediaCaptured.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The limit is checked again here, because messages are queued and the strip may
                // have filled between posting and handling.
                if (capturedRecycler == null || isCaptureLimitReached()) return;
                LocalMedia media = (LocalMedia) msg.obj;
                if (media != null) {
                    adapter.addMedia(media);
                    int lastIndex = adapter.getItemCount() - 1;
                    capturedRecycler.scrollToPosition(lastIndex);
                    updateConfirmButton();
                }
                if (shootView != null) {
                    // The hint is cleared once the strip reaches the same cap isCaptureLimitReached uses.
                    int cap = config == null ? Integer.MAX_VALUE
                            : (config.isSingle() ? 1 : config.getMaxCount() - config.getHasSelectCount());
                    bottomInfoText.setText(adapter.getData().size() >= cap ? "" : "点击继续拍摄");
                    // 恢复按钮特性
                    int features = 257;
                    shootView.setButtonFeatures(features);
                }
            }
        }
    };
    /**
     * Kept in a field so that onDestroy can remove the posted runnable from previewView if it has
     * not run yet.
     */
    private Runnable resetRunnable;

    /**
     * Returns true when no more photos may be taken, and shows a toast as a side effect every time
     * it returns true. Single mode allows 1 item. Otherwise the limit is maxCount minus
     * hasSelectCount, so 9 and 3 block at 6 items, but the toast shows maxCount (9). With no
     * config, this always returns false.
     */
    private boolean isCaptureLimitReached() {
        int count = adapter.getItemCount();
        if (config != null && config.isSingle() && count >= 1) {
            ToastUtils.showToastText(getContext(), getString(R.string.wwdz_media_at_most_old, 1));
            return true;
        }
        if (config != null && count >= (config.getMaxCount() - config.getHasSelectCount())) {
            ToastUtils.showToastText(getContext(), getString(R.string.wwdz_media_at_most_old, config.getMaxCount()));
            return true;
        }
        return false;
    }
    /**
     * Posted to the main thread when focusing succeeds, to fade the focus indicator out. It is
     * removed in onDestroy.
     */
    private Runnable focusHideRunnable = new Runnable() {
        @Override
        public void run() {
            if (focusView != null) {
                focusView.fadeOut();
            }
        }
    };
    private Runnable focusResetRunnable = new Runnable() {
        @Override
        public void run() {
            if (focusView != null) {
                focusView.fadeOut();
            }
        }
    };

    private void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Builds the CameraXManager from the preview views and the view lifecycle owner. Video support
     * is enabled only when maxVideoCount > 0, so readConfigArguments must run first.
     */
    private void setupCameraManager() {
        cameraManager = new CameraXManager(
                getContext(),
                maxVideoCount > 0,
                previewView,
                singlePreviewImage,
                getViewLifecycleOwner()
        );

        cameraManager.setCaptureCallback(new CameraXManager.CameraCallback() {
            @Override
            public void onCameraSwitchAvailable(boolean available) {
                // The camera manager reports whether another lens exists, and the switch button is
                // hidden when none does.
                switchButton.setVisibility(available ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTorchStateChanged(boolean enabled) {
                if (flashCheckBox != null) {
                    // Keeps the checkbox in step with the torch state the camera reports. The
                    // checkbox listener passes the value back to enableTorch.
                    flashCheckBox.setChecked(enabled);
                }
            }

            @Override
            public void onFlashAvailable(boolean available) {
                if (flashCheckBox != null) {
                    flashCheckBox.setVisibility(available ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onCaptureFailed() {
                if (shootView != null) {
                    // Re-enables the shutter after a failed capture so the user can try again.
                    shootView.setEnabled(true);
                }
            }

            @Override
            public void onPictureTaken(LocalMedia media) {
                onMediaCaptured(media);
            }

            @Override
            public void onVideoSaved(String videoPath) {
                // 视频录制完成，跳转到预览页
                updateHintText();
                // Opens the preview through the activity, so the result for request code 188 goes
                // to the activity's onActivityResult and not to this fragment.
                shootView.setCurrentState(1);
                Intent intent = new Intent(getActivity(), WwdzPreviewVideoActivity.class);
                intent.putExtra("filePath", videoPath);
                getActivity().startActivityForResult(intent,188);
            }
        });

        cameraManager.setFocusCallback(new CameraXManager.FocusListener() {
            @Override
            public void onFocusStart(float x, float y) {
                if (focusView != null) {
                    // Passes the bottom of the preview as a bound for the focus view, or 0 if the
                    // preview is gone.
                    focusView.showAt(x, y, previewView != null ? previewView.getBottom() : 0);
                }
            }
            @Override
            public void onFocusSuccess() {
                MainThreadUtils.postToMainThread(focusHideRunnable);
            }
            // A failed focus does nothing here, so the indicator stays until something else hides
            // it.
            @Override
            public void onFocusFailed() {
            }
        });
    }

    private void readConfigArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            config = bundle.getParcelable("extra_value_config");
            // The counts are only copied when arguments exist. Otherwise they stay 0.
            maxCount = config.getMaxCount();
            maxVideoCount = config.getMaxVideoCount();
        }
    }

    /**
     * Stores the config under the key that readConfigArguments reads back in onActivityCreated.
     */
    public static WwdzVideoCameraFragment newInstance(MediaSelectorConfig config) {
        WwdzVideoCameraFragment fragment = new WwdzVideoCameraFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_value_config", config);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets up the horizontal strip of captured items. Tapping an item's image previews it full
     * size, and tapping its close icon removes it.
     */
    private void initRecyclerView() {
        adapter = new TakePicAdapter();
        adapter.setMediaSelectorConfig(config);
        adapter.setItemClickListener(new TakePicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (view.getId() == R.id.iv_close) {
                    // If the removed item is the one being previewed, the screen returns to the
                    // camera before the item goes away.
                    if (adapter.getData().get(position).isChecked()) {
                        resetToCapture();
                    }
                    adapter.removeMedia(position);
                    updateConfirmButton();
                    int count = adapter.getData().size();
                    // An empty strip restores the mode-dependent hint and durations. A non-empty
                    // one keeps the "continue shooting" hint.
                    if (count == 0) {
                        updateShootDuration();
                    } else {
                        bottomInfoText.setText("点击继续拍摄");
                    }
                } else if (view.getId() == R.id.iv_image) {
                    List<LocalMedia> data = adapter.getData();
                    int count = data.size();
                    // Unchecks every item first, so at most one item is checked: the one whose
                    // preview is showing.
                    for (int i = 0; i < count; i++) {
                        LocalMedia media = data.get(i);
                        if (media.isChecked()) {
                            media.setChecked(false);
                            adapter.notifyCheckedChanged(i);
                        }
                    }
                    LocalMedia media = data.get(position);
                    media.setChecked(true);
                    adapter.notifyCheckedChanged(position);
                    showPreviewImage(media);
                }
            }
        });
        WwdzMediaCommonDecoration decoration = new WwdzMediaCommonDecoration(getContext(), LinearLayout.HORIZONTAL);
        // Leaves 3dp at the strip edges and 5dp between items.
        decoration.setEdgeOffset(MediaFileUtils.dpToPx( 3f));
        decoration.setDividerOffset(MediaFileUtils.dpToPx( 5f));
        capturedRecycler.addItemDecoration(decoration);
        capturedRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayout.HORIZONTAL, false));
        capturedRecycler.setAdapter(adapter);
        updateConfirmButton();
    }

    /**
     * Finds every view and attaches the listeners. It needs config to be non-null, because
     * updateShootDuration and getUiMainColor read it directly.
     */
    private void initView() {
        focusView = getView().findViewById(R.id.wwdz_focus_view);
        bottomContainer = getView().findViewById(R.id.csl_bottom_container);
        dashRecView = getView().findViewById(R.id.view_dash_rec);
        previewView = getView().findViewById(R.id.preview_view);
        shootView = getView().findViewById(R.id.shoot_view);
        switchButton = getView().findViewById(R.id.btn_switch);
        capturedRecycler = getView().findViewById(R.id.recycler_view_captured);
        confirmView = getView().findViewById(R.id.tv_confirm);
        flashBlackView = getView().findViewById(R.id.wwdz_flash_black_view);
        singlePreviewImage = getView().findViewById(R.id.iv_preview_single);
        previewGroup = getView().findViewById(R.id.group_preview_camera);
        bottomInfoText = getView().findViewById(R.id.tv_bottom_info);
        updateShootDuration();
        cancelButton = getView().findViewById(R.id.iv_cancel);
        // Finishes the activity at once, without the confirmation that the back button's
        // confirmExit can show.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        flashCheckBox = getView().findViewById(R.id.cb_flash);
        flashCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cameraManager != null) {
                    cameraManager.enableTorch(isChecked);
                }
            }
        });
        // Tap and long-press events from the shutter view. A tap in preview mode returns to the
        // camera, and a tap in camera mode takes a photo.
        shootView.setOnClickEventListener(new WwdzShootView.ShootListener() {
            @Override
            public boolean onPress() {
                if (mode == 1) {
                    // 切换拍摄状态
                    resetToCapture();
                } else if (mode == 0) {
                    if (isCaptureLimitReached()) {
                        // Returning false tells the shutter view the press was refused, whether
                        // the limit is reached or the stream is not yet STREAMING.
                        return false;
                    }
                    if (cameraManager != null) {
                        if (streamState != PreviewView.StreamState.STREAMING) {
                            // 相机未就绪
                            return false;
                        }
                        File tempFile = MediaFileUtils.createTempImageFile(getContext());
                        cameraManager.capturePhoto(tempFile.getAbsolutePath());
                        // The photo is written to a new temp file, and the black flash overlay
                        // plays while the capture runs.
                        flashBlackView.flash();
                    }
                }
                return true;
            }

            @Override
            public void onPrepare() {
                // 开始录制视频
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                String videoFileName = "video_" + timeStamp + ".mp4";
                String videoPath = MediaFileUtils.getVideoTempDir(MediaSelectApp.getInstance().getContext()) + "/" + videoFileName;
                cameraManager.startRecording(videoPath);
            }

            @Override
            public void onReady() {
                // Binds the video use cases in the camera manager when the shutter view reports it
                // is ready.
                cameraManager.bindVideoUseCases();
            }

            @Override
            public void onRecordFinish(boolean stop) {
                // 停止录制
                if (stop) {
                    bottomInfoText.setText("视频处理中");
                }
                shootView.setCurrentState(5);
                cameraManager.stopRecording(stop);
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
        // A color of 0 keeps the layout's background. Otherwise the background is recolored as a
        // GradientDrawable. If the cast throws, the code falls back to the shape_red_btn drawable,
        // which leaves the configured color unapplied.
        if (config.getUiMainColor() != 0) {
            try {
                GradientDrawable drawable = (GradientDrawable) confirmView.getBackground();
                if (drawable != null) {
                    drawable.setColor(config.getUiMainColor());
                }
            } catch (Exception ignored) {
                confirmView.setBackgroundResource(R.drawable.shape_red_btn);
            }
        }
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                // Does nothing while the strip is empty. Otherwise it returns every strip item as
                // RESULT_OK and closes the screen.
                if (adapter != null && adapter.getItemCount() > 0 && activity != null) {
                    List<LocalMedia> data = adapter.getData();
                    activity.setResult(Activity.RESULT_OK, PictureSelector.putIntentResult(data));
                    activity.finish();
                }
            }
        });
    }

    /**
     * Chooses the layout from the height/width ratio. For example, 2400x1080 gives 2.22 and
     * 1920x1080 gives 1.78. Both exceed 1.73, so the bottom panel fills the space below the
     * preview and the dashed frame is 3:4, anchored to the preview's bottom. A ratio such as
     * 1280x800 gives 1.6, which takes the else branch: a fixed 160dp bottom panel with 50dp
     * margins on the frame.
     */
    private void adjustLayoutForScreen() {
        int height = ScreenUtils2.getScreenHeight(getContext());
        int weight = ScreenUtils2.getScreenWidth(getContext());
        float scale = height / (weight * 1.0f);
        ConstraintLayout.LayoutParams bottomParams = (ConstraintLayout.LayoutParams) bottomContainer.getLayoutParams();
        ConstraintLayout.LayoutParams dashParams = (ConstraintLayout.LayoutParams) dashRecView.getLayoutParams();
        if (scale > 1.73f) {
            bottomParams.topToBottom = R.id.preview_view;
            bottomParams.height = 0;
            bottomContainer.setLayoutParams(bottomParams);
            dashParams.bottomToBottom = R.id.preview_view;
            dashParams.bottomToTop = -1;
            dashParams.topMargin = 0;
            dashParams.bottomMargin = 0;
            dashParams.dimensionRatio = "3:4";
            dashRecView.setLayoutParams(dashParams);
            // On tall screens with more than 2100px of height, the shutter grows to 72dp with a
            // 102dp top margin. Otherwise it stays at 54dp with a 68dp margin.
            if (ScreenUtils2.getScreenHeight(getContext()) > 2100) {
                int size = MediaFileUtils.dpToPx(72f);
                ViewGroup.MarginLayoutParams shootParams = (ViewGroup.MarginLayoutParams) shootView.getLayoutParams();
                shootParams.width = size;
                shootParams.height = size;
                shootParams.topMargin = MediaFileUtils.dpToPx(102f);
                shootView.setLayoutParams(shootParams);
                ViewGroup.MarginLayoutParams recParams = (ViewGroup.MarginLayoutParams) capturedRecycler.getLayoutParams();
                recParams.topMargin = MediaFileUtils.dpToPx(8f);
                capturedRecycler.setLayoutParams(recParams);
            } else {
                int size = MediaFileUtils.dpToPx(54f);
                ViewGroup.MarginLayoutParams shootParams = (ViewGroup.MarginLayoutParams) shootView.getLayoutParams();
                shootParams.width = size;
                shootParams.height = size;
                shootParams.topMargin = MediaFileUtils.dpToPx(68f);
                shootView.setLayoutParams(shootParams);
                ViewGroup.MarginLayoutParams recParams = (ViewGroup.MarginLayoutParams) capturedRecycler.getLayoutParams();
                recParams.topMargin = MediaFileUtils.dpToPx(6f);
                capturedRecycler.setLayoutParams(recParams);
            }
        } else {
            // -1 clears a ConstraintLayout constraint, undoing the anchors that the tall-screen
            // branch sets.
            bottomParams.topToBottom = -1;
            bottomParams.height = ScreenUtils2.dpToPxInt(getContext(), 160);
            bottomContainer.setLayoutParams(bottomParams);
            dashParams.bottomToBottom = -1;
            dashParams.bottomToTop = R.id.csl_bottom_container;
            dashParams.topMargin = ScreenUtils2.dpToPxInt(getContext(), 50);
            dashParams.bottomMargin = dashParams.topMargin;
            dashParams.dimensionRatio = null;
            dashRecView.setLayoutParams(dashParams);
            int size = MediaFileUtils.dpToPx(54f);
            ViewGroup.MarginLayoutParams shootParams = (ViewGroup.MarginLayoutParams) shootView.getLayoutParams();
            shootParams.width = size;
            shootParams.height = size;
            shootParams.topMargin = MediaFileUtils.dpToPx(68f);
            shootView.setLayoutParams(shootParams);
            ViewGroup.MarginLayoutParams recParams = (ViewGroup.MarginLayoutParams) capturedRecycler.getLayoutParams();
            recParams.topMargin = MediaFileUtils.dpToPx(6f);
            capturedRecycler.setLayoutParams(recParams);
        }
    }

    /**
     * Asks before leaving only when something has been captured and the user has not chosen "don't
     * show again". Otherwise the activity finishes straight away.
     */
    private void confirmExit() {
        if (adapter.getData().size() > 0 && !PreferenceUtil.getInstance().getBoolean("dont_show_exit_take_media")) {
            WwdzMediaNewTipsDialog dialog = WwdzMediaNewTipsDialog.newInstance();
            dialog.setContent("确定退出拍摄？");
            dialog.setGravity(Gravity.CENTER);
            dialog.setShowCheckBox(true);
            dialog.setCheckBoxText("下次不再提示");
            dialog.setCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The preference is written as soon as the checkbox changes, even if the
                    // dialog is then cancelled.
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
            dialog.setDismissOutSide(false);
            dialog.show(getContext());
        } else {
            finishActivity();
        }
    }

    /**
     * Returns to live camera mode. It unchecks every item, clears and hides the single preview,
     * resumes the camera and shows the camera control group again.
     */
    private void resetToCapture() {
        List<LocalMedia> data = adapter.getData();
        int count = data.size();
        for (int i = 0; i < count; i++) {
            LocalMedia media = data.get(i);
            if (media.isChecked()) {
                media.setChecked(false);
                adapter.notifyCheckedChanged(i);
            }
        }
        mode = 0;
        singlePreviewImage.setImageDrawable(null);
        singlePreviewImage.setVisibility(View.GONE);
        if (cameraManager != null) {
            cameraManager.resumeCamera();
        }
        previewGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Enters preview mode. It loads the item's path without a placeholder or error image, releases
     * the camera, and hides the camera controls, focus view, switch and flash.
     */
    private void showPreviewImage(LocalMedia media) {
        mode = 1;
        singlePreviewImage.setVisibility(View.VISIBLE);
        ImageLoader.RequestBuilder builder = ImageLoader.RequestBuilder.fromFragmentUrl(WwdzVideoCameraFragment.this, media.getPath());
        builder.clearPlaceholderAndError();
        ImageLoader.load(builder.build(), singlePreviewImage);
        if (cameraManager != null) {
            cameraManager.releaseCamera();
        }
        previewGroup.setVisibility(View.GONE);
        focusView.setVisibility(View.GONE);
        switchButton.setVisibility(View.GONE);
        flashCheckBox.setVisibility(View.GONE);
    }

    /**
     * The shutter is re-enabled before the limit check, so it is usable again even when the photo
     * is dropped because the strip is full.
     */
    private void onMediaCaptured(LocalMedia media) {
        // 拍摄成功，恢复快门按钮状态
        if (shootView != null) {
            shootView.setEnabled(true);
        }
        if (isCaptureLimitReached()) return;
        if (handler != null) {
            // Adds through the handler so that strip updates happen on the main looper. After
            // onDestroy sets handler to null, nothing is posted.
            handler.sendMessage(Message.obtain(handler, 1, media));
        }
    }

    private void updateConfirmButton() {
        int count = adapter.getItemCount();
        // INVISIBLE, not GONE, keeps the button's space in the layout. For 3 items the label reads
        // 确认(3).
        if (count == 0) {
            confirmView.setVisibility(View.INVISIBLE);
        } else {
            confirmView.setVisibility(View.VISIBLE);
            confirmView.setText(String.format(Locale.getDefault(), "确认(%1$d)", count));
        }
    }

    /**
     * The call order matters: views must exist before the camera manager takes them, and
     * capturedRecycler must be found before the strip is set up.
     */
    public void init() {
        initView();
        setupCameraManager();
        adjustLayoutForScreen();
        initRecyclerView();
        previewView.getPreviewStreamState().observe(getViewLifecycleOwner(), new Observer<PreviewView.StreamState>() {
            @Override
            public void onChanged(PreviewView.StreamState streamState) {
                WwdzVideoCameraFragment.this.streamState = streamState;
            }
        });
        // Posted so it runs after the preview view has been attached and laid out. It starts the
        // screen in camera mode with the camera resumed.
        previewView.post(resetRunnable = new Runnable() {
            @Override
            public void run() {
                if (cameraManager != null) {
                    resetToCapture();
                }
            }
        });
        // Back in preview mode returns to the camera. Otherwise it goes through the exit
        // confirmation. The callback is tied to this fragment's lifecycle.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (mode == 1) {
                    resetToCapture();
                } else {
                    confirmExit();
                }
            }
        });
    }

    /**
     * Runs on the UI thread through runOnUiThread. Any exception thrown here, including when
     * getActivity() returns null, is printed and swallowed. maxCount 0 means video only (258),
     * maxVideoCount 0 means photo only (257), and both non-zero means both (259). Example:
     * maxCount 9 and maxVideoCount 0 give the photo-only hint and 257.
     */
    public void updateHintText() {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (shootView != null) {
                        if (maxCount == 0) {
                            bottomInfoText.setText("长按拍摄视频");
                            shootView.setButtonFeatures(258);
                        } else if (maxVideoCount == 0) {
                            bottomInfoText.setText("轻触拍照");
                            shootView.setButtonFeatures(257);
                        } else {
                            bottomInfoText.setText("轻触拍照，长按拍摄视频");
                            shootView.setButtonFeatures(259);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the configured maximum and minimum video durations to the shutter, then refreshes the
     * hint. It does nothing to the shutter before initView has found it.
     */
    public void updateShootDuration() {
        long maxDuration = config.getMaxVideoDuration();
        long minDuration = config.getMinVideoDuration();
        if (shootView != null) {
            shootView.setDurations(maxDuration, minDuration);
            updateHintText();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The config must be read before init, because init builds the whole screen from it.
        super.onActivityCreated(savedInstanceState);
        readConfigArguments();
        init();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout. Views are looked up later, in initView, through getView().
        return inflater.inflate(R.layout.fragment_wwdz_video_camera, container, false);
    }

    @Override
    public void onDestroy() {
        // Releases the camera and removes every pending runnable and handler message. Setting
        // handler to null makes later onMediaCaptured calls skip posting.
        if (cameraManager != null) {
            cameraManager.release();
        }
        if (previewView != null) {
            previewView.removeCallbacks(resetRunnable);
        }
        MainThreadUtils.removeFromMainThread(focusHideRunnable);
        MainThreadUtils.removeFromMainThread(focusResetRunnable);
        resetRunnable = null;
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }
}
