/*
 * Watches a Screenshots folder under external storage with FileObserver. For each CREATE event it
 * hands the reported name to a ScreenShotCallback through ThreadUtils2.execute. As with any
 * FileObserver, events arrive only after startWatching is called.
 */
package com.torbenia.wwdz.util;

import android.os.Environment;
import android.os.FileObserver;
import android.util.Log;

import androidx.annotation.Nullable;

import com.torbenia.wwdz.wwdznet.util.ThreadUtils2;

import java.io.File;

/**
 * 截屏监听器
 * <p>
 * 利用 {@link FileObserver} 监听 Screenshots 目录下的 CREATE 事件。
 */
public class ScreenshotObserver extends FileObserver {

    /** SD 卡根目录路径，固定末尾带分隔符 */
    private static final String externalStorageRoot =
            Environment.getExternalStorageDirectory() + File.separator;

    /**
     * May be null; events are then only logged.
     */
    private final ScreenShotObserver.ScreenShotCallback listener;

    /**
     * @param path     存放截图的目录（相对于 SD 卡根目录）
     * @param listener 截屏回调
     */
    ScreenshotObserver(String path, ScreenShotObserver.ScreenShotCallback listener) {
        // 监听 <SD 卡根目录>/<path>/Screenshots/ 目录
        super(externalStorageRoot + path + File.separator + "Screenshots" + File.separator);
        Log.d("Create", "shot file path:"
                + externalStorageRoot + path + File.separator + "Screenshots" + File.separator);
        this.listener = listener;
    }

    @Override
    public void onEvent(int event, @Nullable String pathShot) {
        // Other event types are ignored. pathShot is the name FileObserver reports, relative to
        // the watched directory.
        if (event == FileObserver.CREATE) {
            Log.d("Create", "shot path:" + pathShot);
            if (listener != null) {
                // The callback is dispatched through ThreadUtils2.execute instead of being invoked
                // on FileObserver's event thread.
                ThreadUtils2.execute(new Runnable() {
                    @Override
                    public void run() {
                        listener.onShot(pathShot);
                    }
                });
            }
        }
    }
}
