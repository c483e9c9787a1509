/*
 * Installs the screen as the process-wide default uncaught-exception handler in onCreate and keeps
 * the handler it replaced. On a crash it reports the throwable to Bugly and hands it to that saved
 * handler. On destroy it restores the saved handler, or, when a later screen has taken over,
 * splices itself out of the chain of saved handlers. It also answers event code 5001 in
 * receiveEvent and gives empty tracking defaults.
 */
package com.torbenia.wwdz.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.bugly.crashreport.CrashReport;
import com.torbenia.tracker.interfaces.IPageDataTrack;
import com.torbenia.wwdz.message.EventMessage;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 基类 Activity
 *
 */
public abstract class BaseLiveActivity extends CommonBaseActivity implements IPageDataTrack, Thread.UncaughtExceptionHandler {
    /**
     * The handler that was the default when this screen was created; it may be another
     * BaseLiveActivity.
     */
    protected Thread.UncaughtExceptionHandler defaultExceptionHandler;
    protected WeakReference<Thread.UncaughtExceptionHandler> weakHandler;

    @Override
    public String getPageTitle() {
        return "";
    }

    @Nullable
    @Override
    public Map<String, Object> getTrackDataMap() {
        return null;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weakHandler = new WeakReference<>(this);
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The weak reference resolves to this, since the running activity is strongly held here.
        Thread.setDefaultUncaughtExceptionHandler(weakHandler.get());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Puts the previous handler back when the screen goes away, if one existed and this
        // screen is still the installed handler; otherwise unlinks this screen from the chain.
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current == this) {
            if (null != defaultExceptionHandler) {
                Thread.setDefaultUncaughtExceptionHandler(defaultExceptionHandler);
            }
        } else {
            // Walks the saved handlers from newest to oldest. With A created, then B, then A
            // destroyed, the default is B and B's saved handler is A, so B's saved handler becomes
            // what A had saved.
            while (current instanceof BaseLiveActivity && current != this) {
                BaseLiveActivity next = (BaseLiveActivity) current;
                if (next.defaultExceptionHandler == this) {
                    next.defaultExceptionHandler = defaultExceptionHandler;
                    break;
                }
                current = next.defaultExceptionHandler;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 处理eventbus消息，登录成功后初始化一些数据
     * 具体子类重写
     */
    @Override
    protected void receiveEvent(EventMessage eventMessage) {
        // Any other code is ignored here.
        switch (eventMessage.getCode()) {
            case 5001:
                toggleReceiveLoginEventbus(true);
                onMessage2(eventMessage);
                break;
            default:
                break;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // 自行处理bugly捕获异常的上报
        CrashReport.postCatchedException(throwable);
        // The saved handler is reinstalled before it is called, so this screen is out of the chain
        // while the crash is handled further; with no saved handler, the report is the only step.
        if (null != defaultExceptionHandler) {
            Thread.setDefaultUncaughtExceptionHandler(defaultExceptionHandler);
            defaultExceptionHandler.uncaughtException(thread, throwable);
        }

    }
}
