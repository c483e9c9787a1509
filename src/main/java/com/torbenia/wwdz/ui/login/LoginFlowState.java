package com.torbenia.wwdz.ui.login;

import com.torbenia.wwdz.ui.pending.PendingManager;

/**
 * State of the login flow shared by the login pages.
 * <ul>
 * <li>isGuideLogin: the login was opened from the start-up guide (it offers "skip" and goes to
 * the main page afterwards).</li>
 * <li>guideLoginDone: the guide login has finished.</li>
 * <li>pendingJump: after the guide login a jump url is being opened.</li>
 * </ul>
 */
public class LoginFlowState {

    public static boolean isGuideLogin;
    public static boolean guideLoginDone;
    public static boolean pendingJump;

    /**
     * A normal login succeeded: the action that asked for the login now runs.
     */
    public static void notifyLoginSuccess() {
        PendingManager.runPendingCallback();
    }
}
