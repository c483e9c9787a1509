// Stand-in for the Alibaba Cloud one-key (carrier number) login SDK: no carrier gateway here, so nobody is signed in and every token request fails.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The one-key login helper. There is no SIM card or carrier gateway, so getLoginToken and
 * accelerateLoginPage report a failure (on the main looper) unless a test has given a token
 * with setTestToken; then getLoginToken reports success with code "600000".
 */
public class PhoneNumberAuthHelper {
    /** The stand-in's own failure code: one-key login cannot work here. */
    static final String CODE_UNAVAILABLE = "-100";
    static final String MSG_UNAVAILABLE = "one-key login is not available (no carrier gateway)";
    static final String CODE_SUCCESS = "600000";

    private static PhoneNumberAuthHelper instance;
    private static String testToken;

    private TokenResultListener listener;
    private AuthUIConfig uiConfig;
    private String authRegisterViewName;
    private AuthRegisterViewConfig authRegisterViewConfig;
    private final Handler main = new Handler(Looper.getMainLooper());

    private PhoneNumberAuthHelper() {
    }

    /** The single helper; a non-null listener replaces the current one. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        if (listener != null) {
            instance.listener = listener;
        }
        return instance;
    }

    /** For tests: a token that getLoginToken hands out as signed in; null (the default) means not signed in. */
    public static void setTestToken(String token) {
        testToken = token;
    }

    public void setAuthSDKInfo(String secret) {
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.uiConfig = config;
    }

    public void addAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
        this.authRegisterViewName = name;
        this.authRegisterViewConfig = config;
    }

    public void removeAuthRegisterViewConfig() {
        authRegisterViewName = null;
        authRegisterViewConfig = null;
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    /** Fetching the number ahead fails: there is no carrier gateway. */
    public void accelerateLoginPage(int timeoutMillis, final PreLoginResultListener preListener) {
        if (preListener == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                preListener.onTokenFailed(CODE_UNAVAILABLE, MSG_UNAVAILABLE);
            }
        });
    }

    /** Reports failure to the current listener, or success when a test token is set. */
    public void getLoginToken(Context context, int timeoutMillis) {
        final String token = testToken;
        main.post(new Runnable() {
            @Override
            public void run() {
                TokenResultListener l = listener;
                if (l == null) {
                    return;
                }
                if (token != null) {
                    l.onTokenSuccess(json(CODE_SUCCESS, "success", token));
                } else {
                    l.onTokenFailed(json(CODE_UNAVAILABLE, MSG_UNAVAILABLE, null));
                }
            }
        });
    }

    private static String json(String code, String msg, String token) {
        try {
            JSONObject o = new JSONObject().put("code", code).put("msg", msg);
            if (token != null) {
                o.put("token", token);
            }
            return o.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
