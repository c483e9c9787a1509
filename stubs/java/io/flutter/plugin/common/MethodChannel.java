// Stand-in for the Flutter method channel. There is no Dart side: a channel keeps its handler in
// its messenger under its name, and invokeMethod delivers the call, on the main thread, to the
// handler registered under the same name on the same messenger (notImplemented when there is none).
package io.flutter.plugin.common;

import android.os.Handler;
import android.os.Looper;

public class MethodChannel {
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        synchronized (messenger.handlers) {
            if (handler == null) {
                messenger.handlers.remove(name);
            } else {
                messenger.handlers.put(name, handler);
            }
        }
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(final String method, final Object arguments, final Result callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                MethodCallHandler handler;
                synchronized (messenger.handlers) {
                    handler = messenger.handlers.get(name);
                }
                Result result = callback != null ? callback : new Result() {
                    @Override
                    public void success(Object r) {
                    }

                    @Override
                    public void error(String code, String message, Object details) {
                    }

                    @Override
                    public void notImplemented() {
                    }
                };
                if (handler == null) {
                    result.notImplemented();
                } else {
                    handler.onMethodCall(new MethodCall(method, arguments), result);
                }
            }
        });
    }
}
