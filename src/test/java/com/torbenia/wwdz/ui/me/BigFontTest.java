package com.torbenia.wwdz.ui.me;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.torbenia.wwdz.R;
import com.torbenia.wwdz.ui.bigFont.BigFontSettingActivity;
import com.torbenia.wwdz.ui.config.ConfigUtil;
import com.torbenia.wwdz.ui.me.activity.SettingActivity;
import com.torbenia.wwdz.view.bigFont.FontSizeConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Me tab, big font: with the server's big-font switch on, Settings' font row opens the font page; "large" turns big
 * fonts on, "standard" back off.
 */
@RunWith(RobolectricTestRunner.class)
public class BigFontTest extends AppTestBase {
    @Test
    public void settingsFontRowOpensFontPageAndSwitchesSize() throws Exception {
        signIn("tk-font", "{\"userId\":\"u910\",\"unick\":\"字体\"}");

        // The big-font switch is a server setting: the client config turns it on (ConfigUtil.loadAPPConfig, as at start).
        backend.answer("/activity/client/get", "{\"androidAb\":{\"bigFontSwitch\":\"true\"}}");
        ConfigUtil.getInstance().loadAPPConfig(RuntimeEnvironment.getApplication());
        waitFor(() -> FontSizeConfig.getInstance().isBigFontEnabled());
        assertTrue(FontSizeConfig.getInstance().isBigFontEnabled());

        SettingActivity.goSetting();
        SettingActivity settings = startNext(SettingActivity.class);
        idle(5);
        settings.findViewById(R.id.view_mine_bigFont).performClick();
        idle(5);
        BigFontSettingActivity page = startNext(BigFontSettingActivity.class);
        assertFalse(FontSizeConfig.getInstance().isLargeFontSelected());

        TextView large = page.findViewById(R.id.large);
        large.performClick();
        assertTrue(FontSizeConfig.getInstance().isLargeFontSelected());
        page.findViewById(R.id.standard).performClick();
        assertFalse(FontSizeConfig.getInstance().isLargeFontSelected());
    }

}
