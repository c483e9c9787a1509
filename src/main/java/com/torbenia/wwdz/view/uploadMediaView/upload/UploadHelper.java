/*
 * Static helpers that send one SelectPhotoAdapter item to the UploadPicUtil singleton. If the item
 * already carries a server path, they report success at once and make no request. When a file is
 * uploaded, the compressed copy is used if it exists, otherwise the original local file.
 */
package com.torbenia.wwdz.view.uploadMediaView.upload;

import android.text.TextUtils;

import com.torbenia.wwdz.util.UploadPicUtil;
import com.torbenia.wwdz.view.uploadMediaView.SelectPhotoAdapter;

/**
 * 上传辅助类
 * 
 */
public class UploadHelper {

    /**
     * 单张图片上传（默认类型）
     * @param item 图片Item
     * @param callback 回调
     */
    public static void uploadItem(SelectPhotoAdapter.SelectPhotoItem item, UploadPicUtil.UploadCallback callback) {
        uploadItemOfType(item, callback, 0);
    }

    /**
     * 上传指定类型的图片
     *
     * @param item 图片Item
     * @param callback 回调
     * @param uploadType 将要上传的类型
     */
    public static void uploadItemOfType(SelectPhotoAdapter.SelectPhotoItem item, UploadPicUtil.UploadCallback callback, int uploadType) {
        // 如果已经上传，直接回调
        if (!TextUtils.isEmpty(item.getServerPath())) {
            // An item that is already uploaded has its status set to 333 before its stored server
            // path is handed to onSuccess.
            item.setUploadStatus(333);
            callback.onSuccess(item.getServerPath());
            return;
        }
        
        // A null or empty compressed path falls back to the item's local path.
        String path = TextUtils.isEmpty(item.getCompressPath()) ? item.getLocalPath() : item.getCompressPath();
        UploadPicUtil.getInstance().uploadFileDefault(path, 1, uploadType, callback);
    }

    /**
     * 上传（如果需要）
     * 如果已经上传，只回调成功
     *
     * @param item 图片Item
     * @param callback 回调
     */
    public static void uploadItemIfNeeded(SelectPhotoAdapter.SelectPhotoItem item, UploadPicUtil.UploadCallback callback) {
        // A null item returns silently, so the callback is never invoked.
        if (item == null) return;
        // 已有 serverPath，直接回调
        if (!TextUtils.isEmpty(item.getServerPath())) {
            // Unlike uploadItemOfType, this shortcut leaves the item's upload status unchanged.
            callback.onSuccess(item.getServerPath());
            return;
        }
        String path = TextUtils.isEmpty(item.getCompressPath()) ? item.getLocalPath() : item.getCompressPath();
        // Goes through uploadFileByType with the fixed value 2, not through uploadFileDefault.
        UploadPicUtil.getInstance().uploadFileByType(path, 2, callback);
    }
}
