package com.torbenia.wwdz.screenshot;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Environment;

import com.torbenia.wwdz.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ScreenShotHelperTest extends AppTestBase {
    /** A screenshot saved while the host activity lives reaches the helper's callback with its file name. */
    @Test
    public void screenshotReachesTheCallback() throws Exception {
        // The phone's two screenshot folders.
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Screenshots").mkdirs();
        File shots = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/Screenshots");
        shots.mkdirs();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] shot = new String[1];
        ScreenShotHelper helper = ScreenShotHelper.create(activity);
        helper.setCallback(imgPath -> shot[0] = imgPath);
        helper.start();
        try {
            new File(shots, "shot1.png").createNewFile();
            waitFor(() -> shot[0] != null);
            assertEquals("shot1.png", shot[0]);
        } finally {
            helper.stop();
        }
    }
}
