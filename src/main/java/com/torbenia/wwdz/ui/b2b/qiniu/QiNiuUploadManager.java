/*
 * Uploads one piece of data to QiNiu storage in two steps: start fetches an upload token from the
 * backend, and on success upload passes the data, token and options to the SDK's UploadManager.
 * All state is static and shared by every caller: the manager, the most recent request, the last
 * token, a cancel flag polled by the SDK and a token retry counter. Progress and completion events
 * from the SDK go to the listener of whichever request upload stored last. The expected order is
 * to build the request (which creates the manager) and then call start; reset raises the cancel
 * flag and clears the stored state.
 */
package com.torbenia.wwdz.ui.b2b.qiniu;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.king.zxing.util.LogUtils;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.torbenia.wwdz.util.ToastUtil;
import com.torbenia.wwdz.util.ImageUtils;
import com.torbenia.wwdz.wwdznet.WwdzNet;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetResponse;
import com.torbenia.wwdz.wwdznet.retrofit.WwdzObserver;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QiNiuUploadManager {
    private static UploadManager uploadManager;
    private static QiNiuRequest request = null;
    private static String token = null;
    // 是否取消
    private static boolean cancelled = false;
    // token重试标识
    private static int retryCount = 0;

    /**
     * The listener is read from the static request when the SDK calls back, not when the upload
     * began.
     */
    private static final UpCompletionHandler completionHandler = new UpCompletionHandler() {
        @Override
        public void complete(String key, ResponseInfo info, JSONObject response) {
            if (request != null) {
                if (request.listener != null) {
                    request.listener.complete(key, info, response);
                }
            }
            QiNiuUploadManager.log("==TAG== key:" + key + ";ResponseInfo:" + info +  ";\nJSONObject:" + response);
        }
    };

    /**
     * 重置
     */
    public static void reset() {
        // Raising the flag makes the cancellation signal of a running upload return true; start
        // clears it again.
        QiNiuUploadManager.setCancelled(true);
        // Within this class the counter goes back to zero only here, so a new token request after
        // a reset gets a full set of retries.
        QiNiuUploadManager.retryCount = 0;
        if (request != null) {
            request = null;
        }
        if (uploadManager != null) {
            uploadManager = null;
        }
    }

    // 构建上传选项
    public static UploadOptions buildUploadOptions(Map<String, String> params) {
        // Progress is forwarded to the current request's listener, and cancellation is polled from
        // the static flag, so setCancelled(true) or reset stops an upload in progress.
        return new UploadOptions(params, null, false,
                new UpProgressHandler() {
                public void progress(String key, double percent) {
                    if (request != null) {
                        if (request.listener != null) {
                            request.listener.progress(key, percent);
                        }
                    }
                    QiNiuUploadManager.log("key:" + key + ";percent:" + percent);

                }
                }, new UpCancellationSignal() {
                public boolean isCancelled() {
                    return cancelled;
                }
            });

    }

    /**
     * 请求上传token
     * @param request request
     */
    private static void requestToken(QiNiuRequest request) {
        Observable<WwdzNetResponse<String>> observable;
        // Videos need no body. Images are described by their width (sent under the key weight),
        // their height and their suffix.
        if (request.uploadType == QiNiuRequest.UploadType.UPLOAD_VIDEO) { // 视频类型
            observable = WwdzNet.getInstance().createService(IQiNiuUploadService.class).b2bUploadVideoToken();
        } else { // 图片类型
            Map<String, Object> params = new HashMap<>();
            // Byte-array data leaves input null, so the image token request is sent with an empty
            // map.
            File input = null;
            if (request.data instanceof File) {
                input = (File) request.data;
            }
            else if (request.data instanceof String) {
                input = new File((String)request.data);
            }
            if (input != null) {
                String fileName = input.getName();
                // The suffix is the text after the last dot: photo.jpg gives jpg. A name with no
                // dot gives lastIndexOf -1, so the whole name is used.
                String endSuffix = fileName.substring(fileName.lastIndexOf(".") + 1);
                Pair<Integer, Integer> pair = ImageUtils.getImageSize(input.getPath());
                // 图片宽高
                params.put("weight", pair.first);
                params.put("height", pair.second);
                params.put("imageSuffix", endSuffix);
                QiNiuUploadManager.log("图片宽：" + pair.first + "；高：" + pair.second  + "； 图片后缀：" + endSuffix);
            }
            observable = WwdzNet.getInstance().createService(IQiNiuUploadService.class).b2bUploadImageToken(params);
        }
        observable.subscribe(
                new WwdzObserver<WwdzNetResponse<String>>(null) {
                    @Override
                    public void onFailure(WwdzNetErrorType type, @Nullable WwdzNetResponse<String> response) {
                        // Each failure retries with the same request until the third. Failures one
                        // and two call requestToken again, and the third shows a toast and stops,
                        // so at most three token calls are made.
                        QiNiuUploadManager.retryCount++;
                        if (QiNiuUploadManager.retryCount >= 3) {
                            ToastUtil.showToastMessage("获取7牛token失败，请推出重试");

                        }
                        else {
                            requestToken(request);
                        }
                    }

                    @Override
                    public void onSuccess(@NonNull WwdzNetResponse<String> response) {
                        // The token is kept statically, and upload always reads this latest value.
                        QiNiuUploadManager.token = response.getData();
                        if (request.autoUpload) { // 自动上传
                            upload(request);
                        }

                    }
                });
    }

    /**
     * 初始化 uploadManager
     */
    public static void initUploadManager(QiNiuRequest request) {
        // The configuration is built on every call but used only while no manager exists. After
        // the first request, the settings of later requests have no effect until reset clears the
        // manager.
        Configuration configuration = new Configuration.Builder()
                .connectTimeout(request.connectTimeout) // 连接超时
                .useHttps(request.useHttps) // 是否使用https上传域名
                .resumeUploadVersion(request.resumeUploadVersion) // 设置分块上传版本
                .useConcurrentResumeUpload(request.useConcurrentResumeUpload) // 使用并发上传
                .concurrentTaskCount(request.concurrentTaskCount) // 并发上传线程数量
                .responseTimeout(request.responseTimeout) // 服务器响应超时时长
                .zone(FixedZone.zone0) // 设置区域，指定不同区域的上传域名
                .build();
        if (uploadManager == null) {
            uploadManager = new UploadManager(configuration);
        }
    }

    // log
    static void log(String msg) {
        LogUtils.d("QiNiuUploadManager --- >" + msg);
    }

    // 执行上传
    public static void upload(@Nullable QiNiuRequest request) {
        if (request == null) {
            return;
        }
        Map<String, String> params;
        // A map supplied by the caller is written to directly, so the x:fileName entry is added to
        // request.params itself.
        if (request.params != null) {
            params = request.params;
        }
        else {
            params = new HashMap<>();
        }
        params.put("x:fileName", request.fileName);
        // The request is stored before the put calls so that progress and completion callbacks
        // reach this request's listener.
        QiNiuUploadManager.request = request;
        // 上传文件
        if (request.data instanceof File) { // 直接上传文件
            // The key argument is passed as null. Data of any type other than File, String or
            // byte[] starts no upload and produces no callback.
            uploadManager.put((File) request.data, null, token, completionHandler, buildUploadOptions(params));
        }
        else if (request.data instanceof String) { // 依据文件路径上传文件
            uploadManager.put((String) request.data, null, token, completionHandler, buildUploadOptions(params));
        }
        else if (request.data instanceof byte[]) { // 依据字节流上传文件
            uploadManager.put((byte[]) request.data, null, token, completionHandler, buildUploadOptions(params));
        }
    }

    // 取消状态
    public static void setCancelled(boolean cancelled) {
        QiNiuUploadManager.cancelled = cancelled;
    }

    // 设置了request直接上传;若request.autoUpload=false，则数据需自行调用upload方法上传数据
    public static void start(QiNiuRequest request) {
        // Clearing the flag first matters because reset leaves it raised, and the SDK would
        // otherwise treat the new upload as cancelled.
        setCancelled(false); // 清除取消状态
        requestToken(request);
    }
}
