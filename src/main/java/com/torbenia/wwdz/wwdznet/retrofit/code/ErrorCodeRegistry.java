/*
 * Keeps one shared table from integer error codes to handlers and routes each code to its handler.
 * The private constructor fills the table with the eight built-in handlers. register adds more,
 * but refuses a handler when one of its codes is already taken. dispatch looks up a code and
 * returns the handler's result, or true when no handler claims the code.
 */
package com.torbenia.wwdz.wwdznet.retrofit.code;

import android.util.SparseArray;

import com.torbenia.wwdz.wwdznet.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ErrorCodeRegistry {
    /**
     * Keyed by error code; one handler may sit under several keys, as ParamsErrorHandler does with
     * its two codes.
     */
    private SparseArray<ErrorCodeHandler> handlers = new SparseArray<>();

    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance call, so construction runs
     * once without explicit locking.
     */
    private static class InstanceHolder {
        private static final ErrorCodeRegistry INSTANCE = new ErrorCodeRegistry();
    }

    public static ErrorCodeRegistry getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private ErrorCodeRegistry() {
        List<ErrorCodeHandler> values = new ArrayList<>();
        ParamsErrorHandler paramsHandler = new ParamsErrorHandler();
        values.add(paramsHandler);
        TokenErrorHandler tokenErrorHandler = new TokenErrorHandler();
        values.add(tokenErrorHandler);
        TimeErrorHandler timeErrorHandler = new TimeErrorHandler();
        values.add(timeErrorHandler);
        ApiErrorHandler apiErrorHandler = new ApiErrorHandler();
        values.add(apiErrorHandler);
        SignErrorHandler signErrorHandler = new SignErrorHandler();
        values.add(signErrorHandler);
        ServiceErrorHandler serviceErrorHandler = new ServiceErrorHandler();
        values.add(serviceErrorHandler);
        AppVersionErrorHandler appVersionErrorHandler = new AppVersionErrorHandler();
        values.add(appVersionErrorHandler);
        SystemErrorHandler systemErrorHandler = new SystemErrorHandler();
        values.add(systemErrorHandler);

        // Later puts overwrite earlier ones for the same key, and unlike register no repeat check
        // is made here, so a code shared by two built-in handlers would go to the one added last.
        for (ErrorCodeHandler handler : values) {
            int[] vals = handler.getErrorCode();
            for (int val : vals) {
                handlers.put(val, handler);
            }
        }
    }

    public boolean register(ErrorCodeHandler handler) {
        if (handler == null) {
            return false;
        }

        int[] keys = handler.getErrorCode();
        // Codes are checked and stored one at a time. With codes {900, 901} where 901 is already
        // taken, 900 is stored, then the log line is written and false is returned.
        for (int key : keys) {
            ErrorCodeHandler val = handlers.get(key);
            if (val != null) {
                LogUtil.error("WwdzNet", "add code error, have repeat code");
                return false;
            }

            handlers.put(key, handler);
        }
        return true;
    }

    /**
     * Unclaimed codes yield true. A claimed code yields whatever handle returns, which is false
     * for every built-in handler shown.
     */
    public boolean dispatch(int code, String url, String method) {
        ErrorCodeHandler handler = handlers.get(code);
        if (handler == null) {
            return true;
        }

        return handler.handle(url, method);
    }
}
