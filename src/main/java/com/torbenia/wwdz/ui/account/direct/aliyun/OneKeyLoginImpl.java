package com.torbenia.wwdz.ui.account.direct.aliyun;

import android.content.Context;

import com.torbenia.wwdz.ui.account.direct.DirectAuthHelper;
import com.torbenia.wwdz.ui.account.direct.DirectAuthProvider;
import com.torbenia.wwdz.ui.account.direct.DirectLoginController;
import com.torbenia.wwdz.ui.account.direct.callback.DirectResultCallback;
import com.torbenia.wwdz.ui.account.direct.callback.OneKeyAuthCallback;

/**
 * One-key login on top of the carrier auth provider (type 1, AliYunAuth): init attaches the
 * provider (which pre-fetches the number), show opens the authorization page and hands the token
 * to the listener, hide closes the page, destroy releases the provider.
 */
public class OneKeyLoginImpl implements DirectLoginController {

    private static final int PROVIDER_TYPE = 1;

    private DirectAuthProvider authProvider;
    private OneKeyAuthCallback listener;

    @Override
    public void init(Context context, OneKeyAuthCallback listener) {
        this.listener = listener;
        if (authProvider == null) {
            authProvider = DirectAuthHelper.createAuthProvider(PROVIDER_TYPE);
        }
        if (authProvider != null && context != null) {
            authProvider.attach(context);
        }
    }

    @Override
    public void show() {
        if (authProvider == null) {
            return;
        }
        // An empty source requests the page in login (not binding) mode.
        authProvider.requestToken("", new DirectResultCallback() {
            @Override
            public void onResult(String code) {
                if (listener != null) {
                    listener.onToken(code);
                }
            }
        });
    }

    @Override
    public void hide() {
        if (authProvider == null) {
            return;
        }
        authProvider.reset();
        authProvider.start();
    }

    @Override
    public void pause() {
        if (authProvider != null) {
            authProvider.reset();
        }
    }

    @Override
    public void destroy() {
        if (authProvider != null) {
            authProvider.destroy();
        }
        listener = null;
    }
}
