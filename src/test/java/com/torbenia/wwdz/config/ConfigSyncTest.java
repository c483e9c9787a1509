package com.torbenia.wwdz.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.torbenia.wwdz.wwdznet.WwdzNet;

import backend.LocalBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ConfigSyncTest {

    @BeforeClass
    public static void backend() throws Exception {
        LocalBackend.start();
    }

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
        for (int i = 0; i < 50 && !"on".equals(ConfigUtil2.getString(app, "tcore_config_flag", "off")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertEquals("on", ConfigUtil2.getString(app, "tcore_config_flag", "off"));
        // Only "true" reads as true.
        assertFalse(ConfigUtil2.getBoolean(app, "tcore_config_flag", false));
    }
}
