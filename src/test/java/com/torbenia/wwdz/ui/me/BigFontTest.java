package com.torbenia.wwdz.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import backend.LocalBackend;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.account.model.UserInfoModel;
import com.torbenia.wwdz.ui.bigFont.BigFontSettingActivity;
import com.torbenia.wwdz.ui.config.ConfigUtil;
import com.torbenia.wwdz.ui.me.activity.SettingActivity;
import com.torbenia.wwdz.util.AccountUtil;
import com.torbenia.wwdz.util.GsonUtil;
import com.torbenia.wwdz.util.PreferenceUtil;
import com.torbenia.wwdz.view.bigFont.FontSizeConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Me tab, big font: with the server's big-font switch on, Settings' font row opens the font page; "large" turns big
 * fonts on, "standard" back off.
 */
@RunWith(RobolectricTestRunner.class)
public class BigFontTest {

    private static LocalBackend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = LocalBackend.start();
    }

    @Test
    public void settingsFontRowOpensFontPageAndSwitchesSize() throws Exception {
        PreferenceUtil.getInstance().putBoolean("privacy_agree", true);
        AccountUtil.getInstance().saveToken("tk-font");
        AccountUtil.getInstance().saveLoginStatus(0);
        AccountUtil.getInstance().saveUserInfo(GsonUtil.getGson().fromJson(
                "{\"userId\":\"u910\",\"unick\":\"字体\"}", UserInfoModel.class), false);

        // The big-font switch is a server setting: the client config turns it on (ConfigUtil.loadAPPConfig, as at start).
        backend.answer("/activity/client/get", "{\"androidAb\":{\"bigFontSwitch\":\"true\"}}");
        ConfigUtil.getInstance().loadAPPConfig(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 50 && !FontSizeConfig.getInstance().isBigFontEnabled(); i++) {
            idle();
        }
        assertTrue(FontSizeConfig.getInstance().isBigFontEnabled());

        SettingActivity.goSetting();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        idle();
        settings.findViewById(R.id.view_mine_bigFont).performClick();
        idle();
        Intent font = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BigFontSettingActivity.class.getName(), font.getComponent().getClassName());
        BigFontSettingActivity page = Robolectric.buildActivity(BigFontSettingActivity.class, font).setup().get();
        assertFalse(FontSizeConfig.getInstance().isLargeFontSelected());

        TextView large = page.findViewById(R.id.large);
        large.performClick();
        assertTrue(FontSizeConfig.getInstance().isLargeFontSelected());
        page.findViewById(R.id.standard).performClick();
        assertFalse(FontSizeConfig.getInstance().isLargeFontSelected());
    }

    private static void idle() throws Exception {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}
