/*
 * Uploads one log file whose path arrives in the "path_list_key" extra to "/media/image/putLog".
 * onHandleIntent runs on the IntentService worker thread and only posts the path as a what-0
 * message. The handler then starts the upload and, on success, logs the file name without its
 * directory or extension. Failures are ignored.
 */
package com.torbenia.wwdz.util;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.net.ResponseData;
import com.torbenia.wwdz.util.okhttp.OkHttpManager;
import com.torbenia.wwdz.util.okhttp.callback.JsonCallback2;
import com.torbenia.wwdz.wwdznet.WwdzNetErrorType;

import java.io.File;

/**上传日志文件到服务器*/
public class MyIntentService extends IntentService {

    public MyIntentService() {
        super("MyIntentService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            // A missing extra gives null, which the handler then skips as empty.
            String filePath = intent.getStringExtra("path_list_key");
            Message message = handler.obtainMessage();
            message.what = 0;
            message.obj = filePath;
            handler.sendMessage(message);
        }
    }

    /**
     * Created with the no-argument constructor, so the handler is bound to the Looper of the
     * thread constructing the service.
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                String filePath = (String) msg.obj;
                LogConfig.logInfo("文件名" + filePath);
                if (TextUtils.isEmpty(filePath)) {
                    return;
                }
                OkHttpManager.getInstance().uploadLogFile("/media/image/putLog", new File(filePath), "-999", new JsonCallback2<ResponseData<String>>() {
                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        // Takes the text between the last "/" and the last ".", so
                        // "/a/b/log_3.txt" logs "log_3".
                        LogConfig.logInfo("文件数量s" + filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf(".")));
                    }

                    @Override
                    public void onFailure(WwdzNetErrorType type, Throwable e) {

                    }

                });
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Passing null removes every pending message, so a path posted but not yet handled is
            // not uploaded.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
