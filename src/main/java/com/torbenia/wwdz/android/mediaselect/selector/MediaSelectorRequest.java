/*
 * Builds and launches a media picking request. Setter calls store options on a
 * MediaSelectorConfig.Builder, and each launch method builds a config from it, asks for the
 * permissions it needs, then starts MediaSelectorActivity with the config as an extra.
 * launchForResult returns the outcome through the activity or fragment result. launchWithCallback
 * instead hands a listener to MediaSelectorActivity through its static sCallback field.
 * showSelectDialog first lets the user pick camera or album, then sets the open type and calls
 * launchForResult. When the open type is 1 and a custom camera listener is set, that listener
 * receives the config and the activity is not started.
 */
package com.torbenia.wwdz.android.mediaselect.selector;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.wwdz.picture.model.MediaSelectorConfig;
import com.torbenia.wwdz.android.mediaselect.R;
import com.torbenia.wwdz.android.mediaselect.listener.CustomCameraListener;
import com.torbenia.wwdz.android.mediaselect.listener.SelectResultListener;
import com.torbenia.wwdz.android.mediaselect.listener.TrackDialogListener;
import com.torbenia.wwdz.android.mediaselect.dialog.WwdzSelectDialog;
import com.torbenia.wwdz.android.mediaselect.permission.PermissionHelper;
import com.torbenia.wwdz.android.mediaselect.permission.PermissionUtils;
import com.torbenia.wwdz.android.mediaselect.selector.mode.SelectModeValues;

import java.lang.ref.WeakReference;

public class MediaSelectorRequest {
    /**
     * Holds every option set so far; each launch builds from its state at that moment, so setters
     * must be called before the launch they should affect.
     */
    private MediaSelectorConfig.Builder configBuilder;
    /**
     * Optional; when null, dialog show and button clicks are not reported.
     */
    private TrackDialogListener trackListener;
    /**
     * When set, launches with open type 1 go to this listener instead of the built-in selector.
     */
    private CustomCameraListener customCameraListener;
    /**
     * Null for activity-only requests; when present, the selector is started from the fragment
     * rather than the activity.
     */
    private Fragment fragment;
    private Activity activity;


    public MediaSelectorRequest(Activity activity) {
        this(activity, null);
    }

    public MediaSelectorRequest(Fragment fragment) {
        // getActivity() is null for a fragment that is not attached, and every launch method then
        // logs and returns without doing anything.
        this(fragment.getActivity(), fragment);
    }

    public MediaSelectorRequest(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        this.configBuilder = new MediaSelectorConfig.Builder();
        // Seeds the builder with the shared UI defaults; a null default config leaves the
        // builder's own values in place.
        DefaultSelectorUIConfig defaultUiConfig = MediaSelectorUtils.getDefaultUiConfig();
        if (defaultUiConfig != null) {
            // A zero color or resource id is treated as unset and is not copied, so a 0 default
            // never overrides the builder.
            if (defaultUiConfig.getMainColor() != 0) {
                this.configBuilder.setUiMainColor(defaultUiConfig.getMainColor());
            }
            if (defaultUiConfig.getPopAlbumSelectIcon() != 0) {
                this.configBuilder.setUiPopAlbumSelectIcon(defaultUiConfig.getPopAlbumSelectIcon());
            }
            if (defaultUiConfig.getPreviewSelectCheckSelectorRes() != 0) {
                this.configBuilder.setUiPreviewSelectCheckSelectorRes(defaultUiConfig.getPreviewSelectCheckSelectorRes());
            }
        }
    }

    private Activity getActivity() {
        return activity;
    }

    private Fragment getFragment() {
        return fragment;
    }

    /**
     * Open type 0 (album) needs only STORAGE, and 1 (camera) needs CAMERA, plus MICROPHONE
     * outside image mode. Any other open
     * type falls through to choose mode: image mode asks STORAGE and CAMERA, and every other mode
     * also asks MICROPHONE.
     */
    private String[] getRequiredPermissions(MediaSelectorConfig config) {
        // 打开相册只需要读写权限，打开相机需要摄像机权限，非图片模式还需要麦克风权限
        if (config.getOpenType() == 0) {
            return new String[]{"STORAGE"};
        } else if (config.getOpenType() == 1) {
            if (config.getChooseMode() == SelectModeValues.getModeImage()) {
                return new String[]{"CAMERA"};
            }
            return new String[]{"CAMERA", "MICROPHONE"};
        }


        // Reached only for open types other than 0 and 1, where permissions depend on choose mode
        // alone.
        if (config.getChooseMode() == SelectModeValues.getModeImage()) {
            return new String[]{"STORAGE", "CAMERA"};
        } else {
            return new String[]{"STORAGE", "CAMERA", "MICROPHONE"};
        }
    }


    // -------selectDialog------------
    private void onDialogCameraClick(int requestCode, View dialogView) {
        // The track event fires before the launch, so a click is reported even if permissions are
        // later denied.
        if (trackListener != null) {
            trackListener.onTrackDialogCamera(dialogView);
        }
        // The dialog choice overrides any open type set earlier and stays on the builder for later
        // launches from this request.
        setOpenType(1);
        launchForResult(requestCode);
    }

    private void onDialogAlbumClick(int requestCode, View dialogView) {
        if (trackListener != null) {
            trackListener.onTrackDialogAlbum(dialogView);
        }
        // Album choice sets open type 0, so the launch asks for STORAGE only.
        setOpenType(0);
        launchForResult(requestCode);
    }

    // 是否显示相机入口
    public MediaSelectorRequest setShowCameraItem(boolean showCameraItem) {
        this.configBuilder.setShowCameraItem(showCameraItem);
        return this;
    }

    // 是否显示原图选项
    public MediaSelectorRequest setShowOriginImgControl(boolean showOriginImgControl) {
        this.configBuilder.setShowOriginImgControl(showOriginImgControl);
        return this;
    }

    // 监听选择弹框动作
    public MediaSelectorRequest setTrackListener(TrackDialogListener trackListener) {
        this.trackListener = trackListener;
        return this;
    }

    // 是否使用自定义相机
    public MediaSelectorRequest setUseCustomCamera(boolean useCustomCamera) {
        this.configBuilder.setUseCustomCamera(useCustomCamera);
        return this;
    }

    public MediaSelectorRequest setChooseMode(int chooseMode) {
        this.configBuilder.setChooseMode(chooseMode);
        return this;
    }

    public MediaSelectorRequest setCompleteOriginalImage(boolean isCompleteOriginalImage) {
        this.configBuilder.setCompleteOriginalImage(isCompleteOriginalImage);
        return this;
    }

    public MediaSelectorRequest setCompressMode(int compressMode) {
        this.configBuilder.setCompressMode(compressMode);
        return this;
    }

    public MediaSelectorRequest setCustomCameraListener(CustomCameraListener customCameraListener) {
        this.customCameraListener = customCameraListener;
        return this;
    }

    /**
     * 强制重新编码，只针对heic格式情况下生效
     */
    public MediaSelectorRequest setForceCompressHeic(boolean isForceCompressHeic) {
        this.configBuilder.setForceCompressHeic(isForceCompressHeic);
        return this;
    }

    // 是否压缩
    public MediaSelectorRequest setCompress(boolean isCompress) {
        this.configBuilder.setCompress(isCompress);
        return this;
    }


    // 支持gif的预览
    public MediaSelectorRequest setGif(boolean isGif) {
        this.configBuilder.setGif(isGif);
        return this;
    }

    // 是否选择单个资源
    public MediaSelectorRequest setSingle(boolean isSingle) {
        this.configBuilder.setSingle(isSingle);
        return this;
    }

    // 最大的数量
    public MediaSelectorRequest setMaxCount(int maxCount) {
        this.configBuilder.setMaxCount(maxCount);
        return this;
    }

    // 最大持续时长
    public MediaSelectorRequest setMaxVideoDuration(int maxVideoDuration) {
        this.configBuilder.setMaxVideoDuration(maxVideoDuration);
        return this;
    }

    // 最小视频压缩限制
    public MediaSelectorRequest setMinVideoCompressSize(long minVideoCompressSize) {
        this.configBuilder.setMinVideoCompressSize(minVideoCompressSize);
        return this;
    }

    // 最小持续时长
    public MediaSelectorRequest setMinVideoDuration(int minVideoDuration) {
        this.configBuilder.setMinVideoDuration(minVideoDuration);
        return this;
    }

    // 打开方式：相册：0，相机：1
    public MediaSelectorRequest setOpenType(int openType) {
        // Values other than 0 and 1 fall through to the choose-mode rules in
        // getRequiredPermissions.
        this.configBuilder.setOpenType(openType);
        return this;
    }

    public void launchForResult(int requestCode) {
        final Activity activity = getActivity();
        if (getActivity() == null) {
            Log.e("WwdzRequestManager", "当前activity不存在");
            return;
        }
        if (configBuilder == null) {
            Log.e("WwdzRequestManager", "当前configBuilder不存在");
            return;
        }
        // The callback below may run later, after the permission prompt, and it uses this config
        // rather than rebuilding.
        final MediaSelectorConfig config = configBuilder.build();
        if (config == null) {
            Log.e("WwdzRequestManager", "当前config不存在");
            return;
        }
        // Example: open type 1 in image mode asks for CAMERA only, while open type 1 in any other
        // mode adds MICROPHONE.
        PermissionHelper.requestPermissions(activity, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                // A custom camera listener takes effect only for open type 1; open type 0 always
                // starts MediaSelectorActivity.
                if (config.getOpenType() == 1 && customCameraListener != null) {
                    customCameraListener.onJumpCustomCamera(config);
                } else {
                    final Intent intent = new Intent(activity, MediaSelectorActivity.class);
                    // The whole config travels under the key extra_value_config.
                    intent.putExtra("extra_value_config", config);
                    Fragment fragment = getFragment();
                    // Starting from the fragment delivers the result to the fragment with the same
                    // requestCode instead of to the activity.
                    if (fragment != null) {
                        fragment.startActivityForResult(intent, requestCode);
                    } else {
                        activity.startActivityForResult(intent, requestCode);
                    }
                }
            }

            @Override
            public void onDenied() {

            }
        }, getRequiredPermissions(config));
    }

    /**
     * Follows the same checks and permission step as launchForResult, but returns the result
     * through the listener instead of an activity result.
     */
    public void launchWithCallback(final SelectResultListener listener) {
        final Activity activity = getActivity();
        if (getActivity() == null) {
            Log.e("WwdzRequestManager", "当前activity不存在");
            return;
        }
        if (configBuilder == null) {
            Log.e("WwdzRequestManager", "当前configBuilder不存在");
            return;
        }
        final MediaSelectorConfig config = configBuilder.build();
        if (config == null) {
            Log.e("WwdzRequestManager", "当前config不存在");
            return;
        }

        PermissionHelper.requestPermissions(activity, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                if (config.getOpenType() == 1 && customCameraListener != null) {
                    customCameraListener.onJumpCustomCamera(config);
                } else {
                    // The listener goes into a static field on MediaSelectorActivity, so only one
                    // is held at a time and a later launch replaces it.
                    MediaSelectorActivity.sCallback = new WeakReference<>(listener).get();
                    final Intent intent = new Intent(activity, MediaSelectorActivity.class);
                    intent.putExtra("extra_value_config", config);
                    Fragment fragment = getFragment();
                    if (fragment != null) {
                        // Started without a request code; the selection comes back through the
                        // stored listener.
                        fragment.startActivity(intent);
                    } else {
                        activity.startActivity(intent);
                    }
                }
            }

            @Override
            public void onDenied() {

            }
        }, getRequiredPermissions(config));

    }


    /**
     * 打开弹窗，让用户选择 拍照上传/从相册选择
     */
    public void showSelectDialog(final int requestCode) {
        final Activity activity = getActivity();
        if (getActivity() == null) {
            Log.e("WwdzRequestManager", "当前activity不存在");
            return;
        }
        if (configBuilder == null) {
            Log.e("WwdzRequestManager", "当前configBuilder不存在");
            return;
        }
        final MediaSelectorConfig config = configBuilder.build();
        if (config == null) {
            Log.e("WwdzRequestManager", "当前config不存在");
            return;
        }
        String firstDesc;
        String secondDesc;
        // Button text precedence is configured text first, then choose mode. Video mode shows the
        // record-video string, and image mode and every other mode show take-photo.
        if (!TextUtils.isEmpty(config.getFirstDialogBtnText())) {
            firstDesc = config.getFirstDialogBtnText();
        } else if (config.getChooseMode() == SelectModeValues.getModeImage()) {
            firstDesc = activity.getString(R.string.take_photo);
        } else if (config.getChooseMode() == SelectModeValues.getModeVideo()) {
            firstDesc = activity.getString(R.string.record_video);
        } else {
            firstDesc = activity.getString(R.string.take_photo);
        }
        if (!TextUtils.isEmpty(config.getSecondDialogBtnText())) {
            secondDesc = config.getSecondDialogBtnText();
        } else {
            // Any non-empty configured second text replaces the default album label.
            secondDesc = activity.getString(R.string.select_from_album);
        }
        final WwdzSelectDialog selectDialog = WwdzSelectDialog.newInstance();
        selectDialog.setFirstText(firstDesc);
        selectDialog.setSecondText(secondDesc);
        // Both buttons capture the same requestCode, so either choice ends in launchForResult with
        // it.
        selectDialog.setCameraListener((View view) -> {
            onDialogCameraClick(requestCode, view);
        });
        selectDialog.setAlbumListener((View view) -> {
            onDialogAlbumClick(requestCode, view);
        });
        selectDialog.showDialog(getActivity());
        // The show event is reported after showDialog returns.
        if (trackListener != null) {
            trackListener.onTrackDialogShow();
        }
    }

    public MediaSelectorRequest setSerialNumber(int serialNumber) {
        configBuilder.setSerialNumber(serialNumber);
        return this;
    }


}
