package com.torbenia.wwdz.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import backend.LocalBackend;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.account.model.UserInfoModel;
import com.torbenia.wwdz.ui.me.activity.FloatWindowSettingActivity;
import com.torbenia.wwdz.ui.me.activity.SettingActivity;
import com.torbenia.wwdz.ui.me.view.MineCommonHroView;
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

/**
 * Float window setting: Settings' float-window row opens the page; the switches the server offers are shown
 * on, and turning the service float off is stored for the user. Routed (one test in this class: see AccountLoginTest).
 */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowSettingTest {
    private static LocalBackend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = LocalBackend.start();
    }

    @Test
    public void settingsRowOpensFloatPageAndServiceSwitchIsStored() throws Exception {
        PreferenceUtil.getInstance().putBoolean("privacy_agree", true);
        AccountUtil.getInstance().saveToken("tk-float");
        AccountUtil.getInstance().saveLoginStatus(0);
        AccountUtil.getInstance().saveUserInfo(GsonUtil.getGson().fromJson(
                "{\"userId\":\"u930\",\"unick\":\"浮窗\"}", UserInfoModel.class), false);
        // The server offers the service float but not the auction-record float.
        backend.answer("/trade/auctionrecord/anchor",
                "{\"viewType\":4,\"detail\":{\"serviceSwitch\":true,\"auctionSwitch\":false}}");

        SettingActivity.goSetting();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        settings.findViewById(R.id.view_mine_float_manager).performClick();
        Intent floatPage = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FloatWindowSettingActivity.class.getName(), floatPage.getComponent().getClassName());
        FloatWindowSettingActivity page = Robolectric.buildActivity(FloatWindowSettingActivity.class, floatPage).setup().get();

        MineCommonHroView service = page.findViewById(R.id.view_mine_service_float_switch);
        MineCommonHroView auction = page.findViewById(R.id.view_mine_auction_float_switch);
        CheckBox serviceBox = service.findViewById(R.id.cb_common_switch);
        waitFor(() -> service.getVisibility() == View.VISIBLE && auction.getVisibility() == View.GONE);
        assertTrue(serviceBox.isChecked());

        serviceBox.performClick();
        assertFalse(serviceBox.isChecked());
        assertFalse(PreferenceUtil.getInstance().getBooleanOrDefault("float_exclusive_service_switch_u930", true));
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
