/*
 * Uploads a local image or video file through OkHttpManager and reports either the response's data
 * string or an error message to an UploadCallback. uploadFile always posts a File to the image
 * endpoint with tag "-999". uploadFileWithTag picks one of four paths from fileType and type and
 * passes the video flag and the caller's tag on. uploadFileDefault and uploadFileByType just fill
 * in type 0 and that default tag. Each callback call is guarded by a null check, so a null
 * callback is allowed.
 */
package com.torbenia.wwdz.util;

import android.text.TextUtils;

import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.util.okhttp.OkHttpManager;
import com.torbenia.wwdz.util.okhttp.callback.JsonCallback2;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;

import java.io.File;

public class UploadPicUtil {

    private static UploadPicUtil instance;

    public static UploadPicUtil getInstance(){
        if( null == instance){
            instance = new UploadPicUtil();
        }

        return instance;
    }

    public void uploadFile(final Object file , final UploadCallback uploadCallback){
        try {
            // Any non-File object, null included, returns here without any callback.
            if( file instanceof File == false ){
                return;
            }

            OkHttpManager.getInstance().uploadPicOrVideo("/media/image/put" , (File)file ,false, "-999" , new JsonCallback2<ResponseData<String>>() {
                @Override
                public void onFailure(WwdzNetErrorType error, Throwable e) {
                    if( uploadCallback != null ){
                        uploadCallback.onError(getErrorMessage(error,e));
                    }
                }

                @Override
                public void onSuccess(ResponseData<String> response) {
                    if( uploadCallback != null ){
                        uploadCallback.onSuccess(response.getData());
                    }
                }
            });
        }catch (Exception e){
            LogConfig.logInfo("UploadPicUtil" + e.getMessage());
            if( uploadCallback != null ){
                uploadCallback.onError(e.getMessage());
            }
        }
    }
    public void uploadFileDefault(final String path , final int fileType , final int type ,final UploadCallback callback){
        uploadFileWithTag(path , fileType ,type ,callback, "-999");
    }
    public void uploadFileWithTag(final String path , final int fileType , final int type ,final UploadCallback callback, final Object tag){
        // An empty path fails at once with a "local file does not exist" message. A non-empty path
        // is not checked for an existing file.
        if (TextUtils.isEmpty(path)){
            if (callback != null){
                callback.onError("本地文件不存在");
            }
            return;
        }
        String path2 = "";
        // fileType 1 or 2 picks the endpoint family, and type 0 or 1 picks the /media or
        // /api/ctmedia prefix. For example, fileType 2 with type 1 gives
        // "/api/ctmedia/image/putVideo". Any other pair leaves path2 empty and ends in the "no
        // request path" error below.
        switch (fileType){
            case 1:
                switch (type) {
                    case 0:
                        path2 = "/media/image/put";
                        break;
                    case 1:
                        path2 = "/api/ctmedia/image/put";
                        break;
                }
                break;
            case 2:
                switch (type) {
                    case 0:
                        path2 = "/media/image/putVideo";
                        break;
                    case 1:
                        path2 = "/api/ctmedia/image/putVideo";
                        break;
                }
                break;
        }
        if (TextUtils.isEmpty(path2)){
            if (callback != null){
                callback.onError("未获取到请求路径");
            }
            return;
        }

        // fileType 2 is sent with the video flag set; the tag is passed through unchanged.
        OkHttpManager.getInstance().uploadPicOrVideo(path2 , new File(path),fileType == 2, tag, new JsonCallback2<ResponseData<String>>() {
            @Override
            public void onFailure(WwdzNetErrorType error, Throwable e) {
                if (callback != null){
                    callback.onError(getErrorMessage(error,e));
                }
            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                if( callback != null ){
                    callback.onSuccess(response.getData());
                }
            }
        });
    }
    public void uploadFileByType(final String path , final int fileType , final UploadCallback callback){
        // Always uses type 0, the /media paths, with the default tag "-999".
        uploadFileDefault(path , fileType ,0 ,callback);
    }
    public interface UploadCallback{
        /**
         * Receives the data field of the ResponseData returned by the upload.
         */
        void onSuccess(String url);
        void onError(String msg);
    }

}
