package com.torbenia.wwdz.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import backend.LocalBackend;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.account.activity.InventionCodeActivity;
import com.torbenia.wwdz.ui.account.model.UserInfoModel;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.PreferenceUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Account, invitation code: a short code or an unticked agreement binds nothing; a valid code is bound and stored. */
@RunWith(RobolectricTestRunner.class)
public class InvitationCodeTest {

    @BeforeClass
    public static void backend() throws Exception {
        LocalBackend.start();
    }

    @Test
    public void bindsInvitationCodeAndRefusesShortCodeOrNoAgreement() throws Exception {
        PreferenceUtil.getInstance().putBoolean("privacy_agree", true);
        AccountUtil.getInstance().saveToken("tk-invite");
        AccountUtil.getInstance().saveLoginStatus(0);
        AccountUtil.getInstance().saveUserInfo(GsonUtil.getGson().fromJson(
                "{\"userId\":\"u700\",\"unick\":\"新人\"}", UserInfoModel.class), false);

        InventionCodeActivity.goInventionCode();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        InventionCodeActivity page = Robolectric.buildActivity(InventionCodeActivity.class, open).setup().get();
        EditText code = page.findViewById(R.id.et_input_phone);
        CheckBox agree = page.findViewById(R.id.cb_agree_tip);
        assertTrue(agree.isChecked());

        code.setText("AB12");
        page.findViewById(R.id.tv_free_bind).performClick();
        agree.setChecked(false);
        code.setText("ABC123");
        page.findViewById(R.id.tv_free_bind).performClick();
        idle(10);
        assertFalse(page.isFinishing());
        assertFalse("ABC123".equals(AccountUtil.getInstance().getInvitationCode2()));

        agree.setChecked(true);
        page.findViewById(R.id.tv_free_bind).performClick();
        waitFor(page::isFinishing);
        assertEquals("ABC123", AccountUtil.getInstance().getInvitationCode2());
    }

    private static void idle(int times) throws Exception {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        boolean met = condition.call();
        for (int i = 0; i < 100 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            met = condition.call();
        }
        assertTrue("condition not met in 10 s", met);
    }
}
