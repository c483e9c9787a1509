/*
 * Lets web content pick images by camera or album and upload them, then reports the outcome back
 * through the event bus. A select call stores the success and error callback names in this
 * singleton's fields, then shows a chooser. On the activity path, the camera choice may first show
 * a permission tip and request the camera permission. Both pickers start with request code 2335.
 * After selection, upLoadImage runs either the concurrent or the legacy upload task.
 * onUploadResult then posts event 1106 carrying the collected URLs and the callback names stored
 * at that moment.
 */
package com.torbenia.wwdz.ui.webview;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.message.EventBusUtils;
import com.torbenia.wwdz.message.EventMessage;
import com.torbenia.wwdz.permission.PermissionCallback;
import com.torbenia.wwdz.permission.PermissionResult;
import com.torbenia.wwdz.permission.PermissionUtil;
import com.torbenia.wwdz.tracker.TrackUtil;
import com.torbenia.wwdz.ui.shop.dialog.SelectePhotoDialog;
import com.torbenia.wwdz.ui.shop.task.MediaUploadTask;
import com.torbenia.wwdz.ui.shop.task.NewUploadMediaAsyncTask;
import com.torbenia.wwdz.ui.shop.task.UploadResult;
import com.torbenia.wwdz.ui.shop.task.UploadResultCallback;
import com.torbenia.wwdz.ui.shop.task.UploadTaskParams;
import com.torbenia.wwdz.url.WebUrls;
import com.torbenia.wwdz.util.MediaPickUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.util.ValueUtils;
import com.torbenia.wwdz.util.WwdzConfigHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class UploadImageUtil {
    /**
     * 懒加载单例实例化uploadImageUtil
     */
    private static UploadImageUtil uploadImageUtil = null;

    /**
     * web回调相关
     */
    private String success;
    /**
     * Both names are overwritten by every select call and read only when an upload result arrives,
     * so overlapping requests report to the names of the most recent call.
     */
    private String error;


    /**
     * Creates the shared instance on first use; every caller then shares the callback names stored
     * on it.
     */
    public static UploadImageUtil getInstance() {
        if (uploadImageUtil == null) {
            uploadImageUtil = new UploadImageUtil();
        }
        return uploadImageUtil;
    }

    /**
     * 选择取图方式
     */
    public void selecteDialog(Activity activity, int maxSelNum, boolean isCompress, String cbJs, String errorJs) {
        success = cbJs;
        error = errorJs;
        SelectePhotoDialog dialog = SelectePhotoDialog.newInstance();
        // The activity path runs the camera choice through requestCameraPermission, while the
        // fragment path below opens the camera directly.
        dialog.setCameraClickListener(view -> requestCameraPermission(activity, cbJs, errorJs, maxSelNum, view));
        dialog.setAlbumClickListener(view -> onActivityAlbumSelected(activity, maxSelNum, isCompress, cbJs, errorJs, view));
        dialog.showDialog(activity);
    }

    public void selecteDialog(Fragment fragment, int maxSelNum, boolean isCompress, String cbJs, String errorJs) {
        success = cbJs;
        error = errorJs;
        SelectePhotoDialog dialog = SelectePhotoDialog.newInstance();
        dialog.setCameraClickListener(view -> onFragmentCameraSelected(fragment, cbJs, errorJs, maxSelNum, view));
        dialog.setAlbumClickListener(view -> onFragmentAlbumSelected(fragment, maxSelNum, isCompress, cbJs, errorJs, view));
        // The chooser is shown with the fragment's context rather than an activity.
        dialog.showDialog(fragment.getContext());
    }

    private void onFragmentAlbumSelected(Fragment fragment, int maxSelNum, boolean isCompress, String cbJs, String errorJs, View view) {
        selecteFromAlbum(fragment, maxSelNum, isCompress, cbJs, errorJs);
    }

    private void onFragmentCameraSelected(Fragment fragment, String cbJs, String errorJs, int maxSelNum, View view) {
        selectFromCamera(fragment, cbJs, errorJs, maxSelNum);
    }

    private void onActivityAlbumSelected(Activity activity, int maxSelNum, boolean isCompress, String cbJs, String errorJs, View view) {
        selecteFromAlbum(activity, maxSelNum, isCompress, cbJs, errorJs);
    }

    /**
     * 相机
     */
    private void requestCameraPermission(Activity activity, String cbJs, String errorJs, int maxSelNum, View view) {
        String[] cameraPermission = new String[]{Manifest.permission.CAMERA};
        // Reads when the camera tip was last shown, keyed by the joined permission names; the
        // default 0 counts as never shown, so the first call always shows it.
        Long timeMillis = PreferenceUtil.getInstance().getLongOrDefault(ValueUtils.joinStrings(cameraPermission), 0L);
        // 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms, i.e. two days. A tip last shown three days ago
        // gives true; one shown yesterday gives false, and the camera opens at once with no
        // permission request made here.
        boolean showTip = timeMillis != null && System.currentTimeMillis() - timeMillis > 2 * 24 * 60 * 60 * 1000;
        if (showTip) {
            Dialog localDialog = null;
            try {
                final StringBuilder tMsg = new StringBuilder();
                // Walks only the first permission, the single camera entry.
                for (int i = 0; i < 1; i++) {
                    String permission = PermissionUtil.getPermissionDescription(cameraPermission[i]);
                    if (!TextUtils.isEmpty(permission) && !tMsg.toString().contains(permission)) tMsg.append(permission);
                }
                if (!TextUtils.isEmpty(tMsg)) {
                    // Drops the last character of the collected description before it is shown.
                    String msg = tMsg.substring(0, tMsg.length() - 1);
                    // The tip dialog sits at the top of the screen while the permission request
                    // runs, and the callback dismisses it.
                    localDialog = new Dialog(activity, R.style.CommentDialog);
                    View layoutView = LayoutInflater.from(activity).inflate(R.layout.webview_permission_dialog, null);
                    TextView tvDesc = layoutView.findViewById(R.id.tvContent);
                    tvDesc.setText(msg);
                    localDialog.setContentView(layoutView);
                    localDialog.getWindow().setGravity(Gravity.TOP);
                    // The timestamp is saved only when a tip was actually shown, which restarts
                    // the two-day window.
                    localDialog.show();
                    // 缓存数据
                    PreferenceUtil.getInstance().putLong(ValueUtils.joinStrings(cameraPermission), System.currentTimeMillis());
                }
                // The dialog reference is copied to a final local so the callback can dismiss it;
                // it stays null when no description was found.
                final Dialog finalLocalDialog = localDialog;
                PermissionUtil.requestPermissions(activity, cameraPermission, new PermissionCallback() {
                    WeakReference softReference;

                    @Override
                    public void onResult(boolean allHasPermission, List<PermissionResult> results) {
                        try {
                            if (finalLocalDialog != null) finalLocalDialog.dismiss();
                        } catch (Exception e) {
                        }
                        if (softReference == null)
                            softReference = new WeakReference(activity);
                        if (allHasPermission) {
                            selectFromCamera(activity, cbJs, errorJs, maxSelNum);
                        } else {
                            PermissionUtil.showDeniedDialog((Activity) softReference.get(), results);
                        }
                    }
                });
            } catch (Exception e) {
                // If building the tip or requesting the permission throws, the tip is closed and
                // nothing is opened.
                if (localDialog != null)
                    localDialog.dismiss();
            }
        } else {
            selectFromCamera(activity, cbJs, errorJs, maxSelNum);
        }
    }

    /**
     * 相机(String cbJs, String errorJs)
     */
    public void selectFromCamera(Activity activity, String cbJs, String errorJs, int maxSelNum) {
        success = cbJs;
        error = errorJs;
        // The camera and album pickers, for both activities and fragments, all start with request
        // code 2335.
        MediaPickUtil.openCameraSelectorForResult(activity, maxSelNum, 2335);
    }

    public void selectFromCamera(Fragment fragment, String cbJs, String errorJs, int maxSelNum) {
        success = cbJs;
        error = errorJs;
        MediaPickUtil.openCameraSelectorFromFragmentForResult(fragment, maxSelNum, 2335);
    }


    /**
     * 相册
     */
    public void selecteFromAlbum(Activity activity, int maxSelectNum, boolean isCompress, String cbJs, String errorJs) {
        success = cbJs;
        error = errorJs;
        photoFromAblum(activity, maxSelectNum, isCompress);
    }

    public void selecteFromAlbum(Fragment fragment, int maxSelectNum, boolean isCompress, String cbJs, String errorJs) {
        success = cbJs;
        error = errorJs;
        photoFromAblum(fragment, maxSelectNum, isCompress);
    }

    public void photoFromAblum(Activity activity, int maxSelectNum, boolean isOriginal) {
        // Makes sure the album output directory exists before the picker writes into it.
        String albumDir = WebUrls.zipAlbumDir;
        File file = new File(albumDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Original-quality images are requested only when the caller asks for them and the remote
        // switch "imageOriginalControl" (off by default) is on.
        MediaPickUtil.pickVideosWithOptions(activity, maxSelectNum, false, 2335, albumDir,
                (isOriginal && WwdzConfigHelper.switchEnable("imageOriginalControl", false)));
    }

    public void photoFromAblum(Fragment fragment, int maxSelectNum, boolean isOriginal) {
        String albumDir = WebUrls.zipAlbumDir;
        File file = new File(albumDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        MediaPickUtil.pickVideosFragmentWithOptions(fragment, maxSelectNum, false, 2335, albumDir,
                (isOriginal && WwdzConfigHelper.switchEnable("imageOriginalControl", false)));
    }


    /**
     * Sets the image and cover endpoints and their type labels on the params before either task
     * runs, so both tasks upload to the same places.
     */
    public void upLoadImage(UploadTaskParams params, Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        params.setUploadUrl("/media/image/put");
        params.setExtra("image");
        params.setCoverUploadUrl("/media/image/putVideo");
        params.setDescription("video");
        // The selected list is kept so the result handler can compare its size against the number
        // of returned URLs.
        List images = params.getMediaList();
        UploadResultCallback callback = result -> onUploadResult(dialog, images, result);
        // 上传掐开关
        // 新的上传方法，支持多文件并发上传
        if (WwdzConfigHelper.switchEnable("concurrentUpload", true)) {
            // Used while the "concurrentUpload" switch is on, which is its default; this path
            // never gets the progress dialog, though onUploadResult still dismisses it.
            NewUploadMediaAsyncTask task = new NewUploadMediaAsyncTask(context, params);
            task.setCallback(callback);
            task.run();
        } else {
            MediaUploadTask task = new MediaUploadTask(dialog);
            task.setListener(callback);
            // A new cached thread pool is created for every legacy upload.
            task.executeOnExecutor(Executors.newCachedThreadPool(), params);
        }
    }

    /**
     * Keeps only non-empty URLs and reports code 1001 when their count equals the number selected,
     * or 5011 otherwise. For example, 3 selected with one empty URL gives 2 ≠ 3, so 5011 is sent
     * with the 2 good URLs still attached. A null result gives an empty list, which is a failure
     * unless nothing was selected.
     */
    private void onUploadResult(ProgressDialog dialog, List images, UploadResult result) {
        List<String> imageList = new ArrayList<>();
        if (result != null) {
            for (String url : result.getUrls()) {
                if (!TextUtils.isEmpty(url)) {
                    imageList.add(url);
                }
            }
        }
        try {
            // Dismissal is wrapped because the dialog may never have been shown or its window may
            // be gone.
            dialog.dismiss();
        } catch (Exception e) {
        }
        PhotoJSCallJavaBean callJavaBean = new PhotoJSCallJavaBean();
        callJavaBean.setImageList(imageList);
        JavaCallJSBean<PhotoJSCallJavaBean> jsCallJavaBean = new JavaCallJSBean<>();
        if (images.size() != imageList.size()) {
            jsCallJavaBean.setCode(5011);
            jsCallJavaBean.setMessage("上传图片失败");
        } else {
            jsCallJavaBean.setCode(1001);
            jsCallJavaBean.setMessage("上传图片成功");
        }
        jsCallJavaBean.setData(callJavaBean);
        // Uses whatever callback names are stored at the time the result arrives, not at the time
        // of upload.
        jsCallJavaBean.setSuccessMethod(success);
        jsCallJavaBean.setErrorMethod(error);
        // Event 1106 carries the result for whichever subscriber runs the JavaScript callback.
        EventMessage<JavaCallJSBean> message = new EventMessage<>(1106);
        message.setData(jsCallJavaBean);
        EventBusUtils.postEvent(message);
    }

    public static void uploadLog(String cate, Map<String, Object> error) {
        try {
            // The caller's map itself gets the "type" entry before reporting; any failure,
            // including a null map, is swallowed.
            Map<String, Object> params = error;
            params.put("type", cate);
            TrackUtil.get().report().uploadAndroidTrack("上传图片失败", params);
        } catch (Throwable t) {
        }
    }
}
