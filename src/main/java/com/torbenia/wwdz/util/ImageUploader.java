package com.torbenia.wwdz.util;

import java.io.File;

/**
 * Upload of one picture or video file to the media service; the server's URL comes back through
 * UploadCallback. The requests themselves are UploadPicUtil's (same routes); this class keeps the
 * onSuccess/onFailure callback the community, suggestion, shop and identity pages are written
 * against.
 */
public class ImageUploader {

    private static volatile ImageUploader instance;

    public static ImageUploader getInstance() {
        if (instance == null) {
            synchronized (ImageUploader.class) {
                if (instance == null) {
                    instance = new ImageUploader();
                }
            }
        }
        return instance;
    }

    /** Uploads a picture file on the /media image route. */
    public void upload(File file, UploadCallback callback) {
        UploadPicUtil.getInstance().uploadFile(file, wrap(callback));
    }

    /** fileType 1 = picture, 2 = video; /media routes. */
    public void upload(String path, int fileType, UploadCallback callback) {
        UploadPicUtil.getInstance().uploadFileByType(path, fileType, wrap(callback));
    }

    /** fileType 1 = picture, 2 = video; type 0 = /media routes, 1 = /api/ctmedia routes. */
    public void upload(String path, int fileType, int type, UploadCallback callback) {
        UploadPicUtil.getInstance().uploadFileDefault(path, fileType, type, wrap(callback));
    }

    private static UploadPicUtil.UploadCallback wrap(final UploadCallback callback) {
        return new UploadPicUtil.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                if (callback != null) {
                    callback.onSuccess(url);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }
        };
    }

    public interface UploadCallback {
        void onSuccess(String url);

        void onFailure(String msg);
    }
}
