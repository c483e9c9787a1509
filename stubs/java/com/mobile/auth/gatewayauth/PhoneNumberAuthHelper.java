// Stand-in for the Alibaba Cloud one-key (carrier number) login SDK: no carrier gateway here, so nobody is signed in and every token request fails.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The one-key login helper. There is no SIM card or carrier gateway, so getLoginToken and
 * accelerateLoginPage report a failure (on the main looper).
 */
public class PhoneNumberAuthHelper {
    /** The stand-in's own failure code: one-key login cannot work here. */
    static final String CODE_UNAVAILABLE = "-100";
    static final String MSG_UNAVAILABLE = "one-key login is not available (no carrier gateway)";

    private static PhoneNumberAuthHelper instance;

    private TokenResultListener listener;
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

    public void setAuthSDKInfo(String secret) {
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    /** The login page's look: there is no login page here to apply it to. */
    public void setAuthUIConfig(AuthUIConfig config) {
    }

    /** Extra views on the login page: there is no login page here. */
    public void addAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
    }

    public void removeAuthRegisterViewConfig() {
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

    /** Reports failure to the current listener. */
    public void getLoginToken(Context context, int timeoutMillis) {
        main.post(new Runnable() {
            @Override
            public void run() {
                TokenResultListener l = listener;
                if (l == null) {
                    return;
                }
                l.onTokenFailed(json(CODE_UNAVAILABLE, MSG_UNAVAILABLE));
            }
        });
    }

    private static String json(String code, String msg) {
        try {
            return new JSONObject().put("code", code).put("msg", msg).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
