/*
 * Contract for the one-key login UI that AlyLoginHelper drives: init with a context and listener,
 * then show, hide, pause or destroy it.
 */
package com.torbenia.wwdz.ui.account.direct;

import android.content.Context;

import com.torbenia.wwdz.ui.account.direct.callback.OneKeyAuthCallback;

public interface DirectLoginController {

    void init(Context context, OneKeyAuthCallback listener);

    void show();

    void hide();

    void pause();

    void destroy();
}
