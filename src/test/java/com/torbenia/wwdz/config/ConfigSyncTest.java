package com.torbenia.wwdz.config;

import com.torbenia.wwdz.AppTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torbenia.wwdz.wwdznet.WwdzNet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigSyncTest extends AppTestBase {
    /**
     * A newer config version announced by the gateway (as ConfigSyncInterceptor passes it on) makes the app
     * fetch the config, and its values are then read through ConfigUtil2 (needs data-tcore.json's entry).
     */
    @Test
    public void newerVersionFetchesConfigValues() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConfigCenter.getInstance(app);
        assertEquals("off", ConfigUtil2.getString(app, "tcore_config_flag", "off"));

        WwdzNet.getInstance().getListener().onMessage(String.valueOf(System.currentTimeMillis()));
        waitFor(() -> "on".equals(ConfigUtil2.getString(app, "tcore_config_flag", "off")));
        assertEquals("on", ConfigUtil2.getString(app, "tcore_config_flag", "off"));
        // Only "true" reads as true.
        assertFalse(ConfigUtil2.getBoolean(app, "tcore_config_flag", false));
    }

    /**
     * A key the config does not hold gives each caller its own default, not the first caller's.
     */
    @Test
    public void missingKeyGivesEachCallersDefault() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("a", ConfigUtil2.getString(app, "absent_config_key", "a"));
        assertEquals("b", ConfigUtil2.getString(app, "absent_config_key", "b"));
        assertTrue(ConfigUtil2.getBoolean(app, "absent_config_key", true));
    }
}
