/*
 * Carries two int options, which login page variant to show and whether the login page is skipped,
 * each meant to hold one of the constants declared here. It is Serializable, so instances can be
 * written with Java serialization.
 */
package com.torbenia.wwdz.ui.account.model;

import java.io.Serializable;

public class LoginOptionsModel implements Serializable {

    public static final int PAGE_OPTIONS_DEFAULT = 1;
    public static final int PAGE_OPTIONS_A = 2;
    public static final int PAGE_OPTIONS_B = 3;
    public static final int PAGE_OPTIONS_C = 4;
    public static final int PAGE_OPTIONS_D = 5;

    public static final int SKIP_LOGIN_TRUE = 1;
    public static final int SKIP_LOGIN_FALSE = 2;

    /**
     * Both fields start at 0, which matches none of the constants, until a setter assigns a value.
     */
    private int loginPageOption;
    private int skipLoginPageOption;

    public int getLoginPageOption() {
        return loginPageOption;
    }

    public void setLoginPageOption(int loginPageOption) {
        this.loginPageOption = loginPageOption;
    }

    public int getSkipLoginPageOption() {
        return skipLoginPageOption;
    }

    public void setSkipLoginPageOption(int skipLoginPageOption) {
        this.skipLoginPageOption = skipLoginPageOption;
    }
}
