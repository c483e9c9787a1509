package com.torbenia.wwdz.ui.account.direct.callback;

/**
 * Events of the one-key (carrier) login page, handled by AlyLoginHelper.
 */
public interface OneKeyAuthCallback {
    /** The carrier token was obtained; it is exchanged for a login. */
    void onToken(String token);

    /** The user chose to log out. */
    void onLogout();

    /** The page was closed and the normal login page should open. */
    void onCloseToLogin();

    /** The user switched to another login method. */
    void onSwitchLogin();

    /** The user chose WeChat login. */
    void onWechatLogin();

    /** Leave the login and go to the main page. */
    void onJumpMain();

    /** The login was cancelled. */
    void onCancelLogin();

    /** The flow finished. */
    void onFinish();

    /** The page was left without logging in. */
    void onExit();
}
