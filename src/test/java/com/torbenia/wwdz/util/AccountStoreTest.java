package com.torbenia.wwdz.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import backend.LocalBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountStoreTest {

    @BeforeClass
    public static void backend() throws Exception {
        LocalBackend.start();
    }

    /**
     * Signing in the way the phone login's success path stores it (token, then login status 0) makes the
     * user signed in; the status is kept in the account table (MMKV stand-in).
     */
    @Test
    public void signInIsStoredInTheAccountTable() throws Exception {
        AccountUtil account = AccountUtil.getInstance();
        assertFalse(AccountUtil.isLogin());
        account.saveToken("token-tcore");
        // A token alone is not a sign-in.
        assertFalse(AccountUtil.isLogin());
        account.saveLoginStatus(0);
        assertTrue(AccountUtil.isLogin());
        // Kept in the account table of the MMKV stand-in.
        assertEquals(0, (int) PreferenceUtil.getInstance().getIntInStore(AccountUtil.TABLE_ACCOUNT,
                AccountUtil.KEY_LOGIN_STATUS, -1));
    }
}
