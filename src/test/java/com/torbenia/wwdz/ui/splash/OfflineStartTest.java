package com.torbenia.wwdz.ui.splash;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.torbenia.wwdz.AppTestBase;
import com.torbenia.wwdz.ui.MainActivity;
import com.torbenia.wwdz.ui.MainNewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;

/** The start with the backend unreachable (its own class: the app reads the backend's address once per process). */
@RunWith(RobolectricTestRunner.class)
public class OfflineStartTest extends AppTestBase {
    /** In place of AppTestBase's backend: the app's network points at a closed loopback port. */
    @BeforeClass
    public static void backend() throws Exception {
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("wwdz.env.url", "http://127.0.0.1:" + closed.getLocalPort());
        }
    }

    @Test
    public void startWithNoNetworkReachesMainScreenWithItsNetworkError() throws Exception {
        signIn("1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity main = startNext();
        assertTrue(main instanceof MainActivity || main instanceof MainNewActivity);
        assertTrue(waitFor(() -> texts(main.getWindow().getDecorView()).contains("网络开小差了，请稍后再试")));
    }
}
